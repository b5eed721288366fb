/*
 * A centred dialog that shows a title and either a password field or a NumberInputView2 with a
 * text line, chosen by the type string. setTitle and setType only store values, which initView
 * reads once in onCreate, so they must be called before the dialog is first shown. Confirm passes
 * the content of whichever input is visible to the listener without closing the dialog. Cancel and
 * every dismiss call notify the listener.
 */
package com.lordeza.wdparkingBJ.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.utils.StringUtil;

public class CustomDialog extends Dialog{
    private TextView tvTitle,btnConfirm,tvText;
    private EditText edtPassword;
    private ImageButton imgCancel;
    private NumberInputView2 numberInputView;
    private String title;
    private String type;
    private Context mContext;

    private OnDialogClickListener onDialogClickListener;
    public CustomDialog(@NonNull Context context) {
        super(context);
        // Kept for onCreate, which casts it to Activity, so the context passed in must be an
        // Activity.
        this.mContext = context;
    }

    public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.view_dialog);
        WindowManager m = ((Activity)mContext).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is four fifths of the display: 1080px gives 864px.
        lp.width = d.getWidth()*4/5;
        getWindow().setAttributes(lp);

        initView();

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtPassword = (EditText) findViewById(R.id.edt_str);
        imgCancel = (ImageButton) findViewById(R.id.img_cancel);
        btnConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvText = (TextView) findViewById(R.id.tv_text);
        numberInputView = (NumberInputView2) findViewById(R.id.inputnum);
        tvTitle.setText(title);

        // Any type other than "password" or "smsCode" keeps the visibilities from view_dialog.
        if (StringUtil.equals(type,"password")) {
            edtPassword.setVisibility(View.VISIBLE);
            numberInputView.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
        } else if (StringUtil.equals(type,"smsCode")) {
            edtPassword.setVisibility(View.GONE);
            numberInputView.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);
        }


        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onImgCancelClick();
                }
                // onImgCancelClick fires first, then dismiss() calls onDismiss, so a cancel
                // reports both, in that order.
                CustomDialog.this.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays empty when neither input is visible.
                String content = "";
                if (edtPassword.getVisibility() == View.VISIBLE) {
                    content = edtPassword.getText().toString();
                } else if (numberInputView.getVisibility() == View.VISIBLE) {
                    content = numberInputView.getEditContent();
                }
                if (onDialogClickListener != null) {
                    onDialogClickListener.onConfirmClick(content);
                }

            }
        });

    }
    /**
     * An overload of Dialog's setTitle(CharSequence) that only stores the value, so a call after
     * creation does not change the shown title.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
    @Override
    public void dismiss() {
        // Every dismiss, whether from cancel or from other code, reports onDismiss before the
        // dialog closes.
        if (onDialogClickListener != null) {
            onDialogClickListener.onDismiss();
        }
        super.dismiss();
    }

    public interface  OnDialogClickListener {
        void onConfirmClick(String content);
        void onImgCancelClick();
        void onDismiss();
    }
}
