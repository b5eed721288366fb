/*
 * Wraps one Dialog that is built lazily from dialog_loading and reused for every show; each show
 * updates only the message text. show returns early while the owning Activity is finishing, and
 * cancel does nothing until a dialog has been built.
 */
package com.veltatix.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.veltatix.module.R;

/**
 * 网络请求加载框(布局 dialog_loading: rl_loading / loading_pb / progress_text)
 * <p>
 * context 为 null 或不是 Activity(无窗口)时不显示; cancel() 可在任意线程调用
 */
public class LoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mProgressText;

    public LoadingDialog(Context context) {
        this.mContext = context;
    }

    public boolean isShowing() {
        // Stays false until the first successful show.
        return mDialog != null && mDialog.isShowing();
    }

    public void show(String msg) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Built on the first show only; later calls reuse the same dialog and the same text view.
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_loading);
            // Outside taps do not close it; the back key still cancels it, since cancelable is
            // left at the Dialog default.
            mDialog.setCanceledOnTouchOutside(false);
            Window window = mDialog.getWindow();
            if (window != null) {
                // The window background is made transparent, so only the layout's own drawing is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mProgressText = (TextView) mDialog.findViewById(R.id.progress_text);
        }
        // If the layout has no progress_text, the dialog still shows, just without a message.
        if (mProgressText != null) {
            mProgressText.setText(TextUtils.isEmpty(msg) ? "" : msg);
        }
        mDialog.show();
    }

    public void cancel() {
        if (mDialog != null) {
            // Dialog.cancel/dismiss 会切换到创建它的线程
            mDialog.cancel();
        }
    }
}
