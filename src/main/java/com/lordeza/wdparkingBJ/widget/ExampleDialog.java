/*
 * Centered dialog built from the dialog_example layout. Each of its two controls dismisses the
 * dialog and then notifies an optional listener, and the confirm control passes an empty string.
 */
package com.lordeza.wdparkingBJ.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;

/**
 * 行驶证拍照示例弹窗: 示例图 + 拍照说明, "去拍照" 回调 onConfirmClick, 右上角关闭回调 onImgCancelClick
 */
public class ExampleDialog extends Dialog {

    private OnDialogClickListener onDialogClickListener;

    public ExampleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_example);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is four fifths of the screen, for example 576 px on a 720 px screen; the
            // window height is left unchanged.
            lp.width = dm.widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
        ImageButton imgCancel = (ImageButton) findViewById(R.id.img_example_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_example_confirm);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dialog closes even when no listener is set.
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onImgCancelClick();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick("");
                }
            }
        });
    }

    /**
     * The listener may be set before or after show, because the click handlers read the field at
     * click time.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        /**
         * 确认(去拍照); 本弹窗没有输入框, editInput 为空串
         */
        void onConfirmClick(String editInput);

        void onImgCancelClick();
    }
}
