/*
 * Six-digit input made of six TextView boxes in a horizontal row, with a transparent, cursorless
 * EditText over the same area that actually receives the digits. Every text change, typed or set
 * by setCount, goes through afterTextChanged to onContentChanged. That method redraws the boxes
 * and compares the new length with lastLength to fire the delete and complete callbacks. The
 * editable flag is shared by the box colours, the keyboard and the value passed to inputComplete,
 * so setCount sets it before changing the text.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 泊位号输入框: 一排 6 个格子, 每格显示一位; 输入由覆盖在格子上的透明 EditText 接收。
 * <p>
 * 输满 6 位时回调 {@link InputCompleteListener#inputComplete(boolean)}, 参数为当前是否可编辑;
 * 删除一位时回调 {@link InputCompleteListener#deleteContent(boolean)}。
 * {@link #setCount(String, boolean)} 直接填入一个泊位号(扫码结果 / 续时带入), 并设定能否再编辑。
 */
public class NumberInputView extends RelativeLayout {

    /**
     * 泊位号位数
     */
    public static final int COUNT = 6;

    private static final int BOX_COLOR = Color.parseColor("#CCCCCC");
    private static final int BOX_ACTIVE_COLOR = Color.parseColor("#528DE6");

    private final TextView[] boxes = new TextView[COUNT];
    private EditText editText;
    private InputCompleteListener inputCompleteListener;
    /**
     * Also decides the box colours, whether a click opens the keyboard, and the value handed to
     * inputComplete.
     */
    private boolean editable = true;
    /**
     * Length seen at the previous change; a shorter new length counts as a deletion.
     */
    private int lastLength;

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(4);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(44), 1);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text, no cursor and no long press leave the boxes as the only visible sign
        // of input.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The LengthFilter stops typing beyond six digits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onContentChanged(s.toString());
            }
        });
        // Uses the same 44 dp height as the boxes, so the EditText covers the row it lies over.
        LayoutParams elp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        addView(editText, elp);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        // Gives the boxes their first backgrounds, with the first box highlighted.
        refreshBoxes("");
    }

    private void onContentChanged(String content) {
        refreshBoxes(content);
        int length = content.length();
        if (inputCompleteListener != null) {
            // Fires once per change however many digits were removed, so setCount replacing six
            // digits with two gives one deleteContent call; the argument is always true.
            if (length < lastLength) {
                inputCompleteListener.deleteContent(true);
            }
            // Fires on every change that leaves six digits, including setCount with a full number,
            // and passes whether editing is allowed.
            if (length == COUNT) {
                inputCompleteListener.inputComplete(editable);
            }
        }
        lastLength = length;
    }

    private void refreshBoxes(String content) {
        for (int i = 0; i < COUNT; i++) {
            boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(editable ? Color.WHITE : Color.parseColor("#F2F2F2"));
            bg.setCornerRadius(dp(4));
            // The highlighted box is the next one to fill, clamped to the last: 3 digits highlight
            // index 3, and 6 digits keep index 5. Nothing is highlighted when the view is not
            // editable.
            bg.setStroke(dp(1), editable && i == Math.min(content.length(), COUNT - 1) ? BOX_ACTIVE_COLOR : BOX_COLOR);
            boxes[i].setBackgroundDrawable(bg);
        }
    }

    private void showKeyboard() {
        // A locked view ignores clicks instead of opening the keyboard.
        if (!editable) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private int dp(int value) {
        // The cast truncates, so 44 dp at density 2.75 gives 121 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的泊位号
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * 填入泊位号(超出 6 位的部分丢弃), 并设定之后能否编辑; 填满 6 位时回调 inputComplete(editable)
     */
    public void setCount(String content, boolean editable) {
        // Set before setText so that the afterTextChanged pass already sees the new flag for
        // colours and inputComplete.
        this.editable = editable;
        editText.setEnabled(editable);
        // When not editable, the EditText can no longer take focus, so the keyboard cannot open on
        // it.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        String text = content == null ? "" : content.trim();
        if (text.length() > COUNT) {
            // Truncating here keeps the selection index below within the text length.
            text = text.substring(0, COUNT);
        }
        editText.setText(text);
        editText.setSelection(text.length());
    }

    public interface InputCompleteListener {
        /**
         * 输满 6 位
         *
         * @param iseable 输入框当前是否可编辑
         */
        void inputComplete(boolean iseable);

        /**
         * 删除了一位
         */
        void deleteContent(boolean isDelete);
    }
}
