// Stand-in for the FrescoImageView library (lib.lhh.fiv.library, not served): a Fresco SimpleDraweeView
// that loads an image URL with a placeholder resource. Fresco must be initialised first (the app does it
// in WDParkingApplication). An empty URL or the text "null" shows only the placeholder.
package lib.lhh.fiv.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageView extends SimpleDraweeView {

    private String mThumbnailUrl;
    private int mDefaultResID;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the image at url, with defaultResID as placeholder (and as the image when url is empty).
     */
    public void loadView(String url, int defaultResID) {
        mDefaultResID = defaultResID;
        if (defaultResID != 0) {
            getHierarchy().setPlaceholderImage(defaultResID);
        }
        if (url == null || url.trim().isEmpty() || "null".equals(url.trim())) {
            mThumbnailUrl = null;
            setImageURI(null);
        } else {
            mThumbnailUrl = url.trim();
            setImageURI(Uri.parse(mThumbnailUrl));
        }
    }

    /** The URL given to the last loadView, null when it showed only the placeholder. */
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public int getDefaultResID() {
        return mDefaultResID;
    }
}
