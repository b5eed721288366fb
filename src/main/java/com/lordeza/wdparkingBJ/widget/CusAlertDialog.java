/*
 * Centered dialog with a title, a message, cancel and confirm buttons, and a close icon. Text
 * given to the setters is kept in fields and pushed to the views by refresh, which does nothing
 * until onCreate has found the views; onCreate then applies whatever was set before show. Each of
 * the three controls dismisses the dialog and then calls its own listener method.
 */
package com.lordeza.wdparkingBJ.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;

/**
 * 提示框: 标题 + 内容 + 取消/确定按钮 + 右上角关闭; 点击任一按钮关闭并回调
 */
public class CusAlertDialog extends Dialog {

    private String title;
    private String content;
    private String btnCancelTxt;
    private String btnConfirmTxt;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnCancel;
    private TextView btnConfirm;

    private OnDialogClickListener onDialogClickListener;

    public CusAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cus_alert);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The transparent window background leaves only the layout's own drawing visible
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog width is four fifths of the screen width, for example 864 px on a 1080 px
            // wide screen.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_alert_title);
        tvContent = (TextView) findViewById(R.id.tv_alert_content);
        btnCancel = (TextView) findViewById(R.id.btn_alert_cancel);
        btnConfirm = (TextView) findViewById(R.id.btn_alert_confirm);
        ImageView imgClose = (ImageView) findViewById(R.id.img_alert_close);
        // Applies text set before show, since those earlier setter calls found no views to update.
        refresh();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first and then notifies; with no listener, the button only closes the
                // dialog.
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClick();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick();
                }
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogClickListener != null) {
                    onDialogClickListener.onImgCancelClick();
                }
            }
        });
    }

    /** 把设置的文字显示到视图上(show 之前设置的在 onCreate 里生效) */
    private void refresh() {
        // tvTitle is assigned only in initView, so before onCreate this returns and the values
        // wait in the fields.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        // A null title hides the title view entirely instead of leaving an empty line.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        // Null button text leaves the layout's own label in place, while a null content clears the
        // message.
        if (btnCancelTxt != null) {
            btnCancel.setText(btnCancelTxt);
        }
        if (btnConfirmTxt != null) {
            btnConfirm.setText(btnConfirmTxt);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setContent(String content) {
        this.content = content;
        refresh();
    }

    public void setBtnCancelTxt(String btnCancelTxt) {
        this.btnCancelTxt = btnCancelTxt;
        refresh();
    }

    public void setBtnConfirmTxt(String btnConfirmTxt) {
        this.btnConfirmTxt = btnConfirmTxt;
        refresh();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Has one method for each control: the cancel button, the close icon and the confirm button.
     */
    public interface OnDialogClickListener {
        void onCancelClick();

        void onImgCancelClick();

        void onConfirmClick();
    }
}
