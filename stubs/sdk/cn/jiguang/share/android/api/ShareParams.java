// Stand-in for the JShare SDK's ShareParams: what to share (type 2 = an image file).
package cn.jiguang.share.android.api;

public class ShareParams {

    int shareType;
    String imagePath;

    public ShareParams() {
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
