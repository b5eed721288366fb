/*
 * Builds a rounded alert dialog in code: a message line, a divider, and a row of negative and
 * positive buttons separated by a vertical line. builder() must run first, because it creates
 * every view and the Dialog that the setters write to. The setters record which parts were used,
 * and show() turns those flags into visibility just before showing. If no button was set, show
 * adds a "确定" positive button, so there is always at least one.
 */
package com.veltatix.module.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS 风格的提示框: new CustomDialog(context).builder().setMsg(..).setNegativeButton(..)
 * .setPositiveButton(..).setCancelable(..).show()
 * 点按钮先回调再关闭
 */
public class CustomDialog {

    private static final int COLOR_BUTTON = Color.parseColor("#037BFF");
    private static final int COLOR_LINE = Color.parseColor("#C6C6C6");

    /**
     * These stay null until builder() runs, so calling a setter or show before it throws a
     * NullPointerException.
     */
    private Context context;
    private Dialog dialog;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    /**
     * Set by the setters and read by show to decide what is visible.
     */
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public CustomDialog builder() {
        LinearLayout lLayout_bg = new LinearLayout(context);
        lLayout_bg.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // 8dp rounded corners on the white background.
        bg.setCornerRadius(dp(8));
        lLayout_bg.setBackgroundDrawable(bg);

        txt_msg = new TextView(context);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setTextColor(Color.BLACK);
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_msg.setPadding(dp(15), dp(15), dp(15), dp(15));
        txt_msg.setVisibility(View.GONE);
        lLayout_bg.addView(txt_msg);

        View line = new View(context);
        line.setBackgroundColor(COLOR_LINE);
        // A 1px horizontal line between the message and the buttons, always shown.
        lLayout_bg.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn_neg = button();
        btn_pos = button();
        img_line = new View(context);
        img_line.setBackgroundColor(COLOR_LINE);
        img_line.setVisibility(View.GONE);
        // With equal weights, a hidden (GONE) button gives its share to the other, which then
        // fills the row.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(43), 1));
        // A 1px vertical divider, shown only when both buttons are.
        buttons.addView(img_line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(43), 1));
        lLayout_bg.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content width is 85% of the screen width: a 1080px screen gives 918px.
        dialog.setContentView(lLayout_bg, new LinearLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded corners show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public CustomDialog setMsg(String msg) {
        showMsg = true;
        txt_msg.setText(msg);
        return this;
    }

    public CustomDialog setCancelable(boolean cancel) {
        // Controls whether the back key closes the dialog.
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(text);
        // A null listener just dismisses the dialog; calling this again replaces the earlier click
        // handler.
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CustomDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText(text);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            // This sets showPosBtn, so the default button passes the visibility step below.
            setPositiveButton("确定", null);
        }
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider is visible only when both buttons are.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private Button button() {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(COLOR_BUTTON);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Hidden until a setter marks the button used and show applies the flag.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float dp) {
        // Converts dp to pixels with the screen density: at density 2, dp(43) gives 86.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
