/*
 * Row of input cells that holds one character per cell and is filled only through method calls.
 * mPassword has one slot per cell and is always filled from the left: every writer appends at the
 * first null, removes the last filled slot, or rewrites from slot 0, so getLength and getPassWord
 * can stop at the first null. Every change runs refresh to redraw all cells and then notifies the
 * listener. Tapping the row or any cell asks the listener for input without changing the content.
 */
package com.lordeza.wdparkingBJ.widget.commonInput;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;

/**
 * 格子输入框(车牌号): 一行 gpvPasswordLength 个格子, 每格一个字符
 * <p>
 * 不弹系统软键盘, 由调用方的自定义键盘(XKeyboardView)通过 appendPassword / deletePassword 输入.
 * 点击本控件、每次输入或删除后, 用 OnPasswordChangedListener.beforeInput(下一个要输入的格子序号)
 * 通知调用方切换/显示键盘(序号等于格子数时表示已填满); 填满时再回调 onInputFinish.
 * 默认以圆点显示内容, togglePasswordVisibility() 切换为明文.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    /**
     * Used when the layout gives no length, or gives zero or a negative number.
     */
    private static final int DEFAULT_LENGTH = 6;
    private static final String DOT = "\u25CF";

    /**
     * mCells and mPassword have the same length, fixed in init; cell i displays slot i.
     */
    private TextView[] mCells;
    /**
     * Each slot is either null or a single code point held as a String.
     */
    private String[] mPassword;
    private boolean mPasswordVisible = false;
    private PasswordType mPasswordType = PasswordType.NUMBER;
    private OnPasswordChangedListener mListener;

    private int mTextColor = Color.parseColor("#333333");
    private float mTextSizeSp = 18;
    private int mGridColor = Color.WHITE;
    private int mLineColor = Color.parseColor("#CCCCCC");

    public GridPasswordView(Context context) {
        super(context);
        init(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int length = DEFAULT_LENGTH;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridPasswordView);
            length = ta.getInt(R.styleable.GridPasswordView_gpvPasswordLength, DEFAULT_LENGTH);
            mTextColor = ta.getColor(R.styleable.GridPasswordView_gpvTextColor, mTextColor);
            mGridColor = ta.getColor(R.styleable.GridPasswordView_gpvGridColor, mGridColor);
            mLineColor = ta.getColor(R.styleable.GridPasswordView_gpvLineColor, mLineColor);
            ta.recycle();
        }
        // With zero cells, requestInput would report -1, so any length of zero or less falls back
        // to the default.
        if (length <= 0) {
            length = DEFAULT_LENGTH;
        }
        setOrientation(HORIZONTAL);
        setClickable(true);
        mPassword = new String[length];
        mCells = new TextView[length];
        float density = getResources().getDisplayMetrics().density;
        // 3dp gap, applied as a left margin to every cell except the first, so the row has no
        // outer gap.
        int margin = (int) (3 * density);
        for (int i = 0; i < length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(mTextColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
            cell.setMinHeight((int) (40 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(mGridColor);
            // The border is at least 1px: density 1.5 gives 1px and density 3 gives 3px.
            bg.setStroke(Math.max(1, (int) density), mLineColor);
            bg.setCornerRadius(3 * density);
            cell.setBackgroundDrawable(bg);
            // Width 0 with weight 1 splits the row width equally among all cells.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = i == 0 ? 0 : margin;
            // A cell with its own click listener takes the tap before the row does, so each cell
            // also routes its click to requestInput.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestInput();
                }
            });
            addView(cell, lp);
            mCells[i] = cell;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInput();
            }
        });
    }

    /**
     * 请求输入: 通知调用方下一个格子的序号(已填满时为最后一格, 以便删除)
     */
    private void requestInput() {
        if (mListener != null) {
            // Unlike notifyChanged, this clamps the index: with 7 cells all filled, getLength
            // gives 7 and the listener receives 6.
            int index = getLength();
            mListener.beforeInput(index >= mPassword.length ? mPassword.length - 1 : index);
        }
    }

    /** 格子数 */
    public int getPasswordLength() {
        return mPassword.length;
    }

    /**
     * Counts slots up to the first null; because slots are filled from the left, this is both the
     * number of characters entered and the index of the next empty cell.
     */
    private int getLength() {
        int count = 0;
        for (String s : mPassword) {
            if (s == null) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * Rewrites every cell from mPassword: empty for null, the character itself when visible, and
     * DOT otherwise.
     */
    private void refresh() {
        for (int i = 0; i < mCells.length; i++) {
            String s = mPassword[i];
            mCells[i].setText(s == null ? "" : (mPasswordVisible ? s : DOT));
        }
    }

    /**
     * Calls run in a fixed order: onTextChanged with the full text, then beforeInput with the
     * unclamped length (equal to the cell count when full), then onInputFinish only for an insert
     * that filled the last cell, so a delete never reports finish.
     */
    private void notifyChanged(boolean inserted) {
        String psw = getPassWord();
        int length = getLength();
        if (mListener != null) {
            mListener.onTextChanged(psw);
            mListener.beforeInput(length);
            if (inserted && length == mPassword.length) {
                mListener.onInputFinish(psw);
            }
        }
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!mPasswordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        refresh();
    }

    @Override
    public void setPasswordType(PasswordType type) {
        mPasswordType = type;
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 在第一个空格子填入 text(取第一个字符); 已填满时忽略
     */
    @Override
    public void appendPassword(String text) {
        // Null or empty text changes nothing and fires no callbacks.
        if (text == null || text.length() == 0) {
            return;
        }
        int index = getLength();
        // Once all cells are filled, further input is dropped without callbacks.
        if (index >= mPassword.length) {
            return;
        }
        // offsetByCodePoints(0, 1) keeps a surrogate pair whole; "AB" stores only "A".
        mPassword[index] = text.substring(0, text.offsetByCodePoints(0, 1));
        refresh();
        notifyChanged(true);
    }

    /**
     * 删除最后一个字符
     */
    @Override
    public void deletePassword() {
        int index = getLength() - 1;
        // Nothing is left to delete, so no callbacks fire and beforeInput is not sent.
        if (index < 0) {
            return;
        }
        mPassword[index] = null;
        refresh();
        // false keeps onInputFinish from firing after a delete.
        notifyChanged(false);
    }

    @Override
    public String getPassWord() {
        // Concatenates the filled slots in order; for 6 cells holding A, B, C, this returns "ABC".
        StringBuilder sb = new StringBuilder();
        for (String s : mPassword) {
            if (s == null) {
                break;
            }
            sb.append(s);
        }
        return sb.toString();
    }

    @Override
    public void clearPassword() {
        // Clearing fires only onTextChanged(""); neither beforeInput nor onInputFinish is sent.
        for (int i = 0; i < mPassword.length; i++) {
            mPassword[i] = null;
        }
        refresh();
        if (mListener != null) {
            mListener.onTextChanged("");
        }
    }

    @Override
    public void setPassword(String password) {
        for (int i = 0; i < mPassword.length; i++) {
            mPassword[i] = null;
        }
        if (password != null) {
            int i = 0;
            int offset = 0;
            // Splits by code point, one per slot, and drops characters beyond the cell count: 6
            // cells given "ABCDEFGH" hold "ABCDEF", and onInputFinish receives "ABCDEF".
            while (offset < password.length() && i < mPassword.length) {
                int next = password.offsetByCodePoints(offset, 1);
                mPassword[i++] = password.substring(offset, next);
                offset = next;
            }
        }
        refresh();
        // Unlike append and delete, no beforeInput is sent here.
        if (mListener != null) {
            String psw = getPassWord();
            mListener.onTextChanged(psw);
            if (getLength() == mPassword.length) {
                mListener.onInputFinish(psw);
            }
        }
    }

    public interface OnPasswordChangedListener {
        /**
         * 将要输入第 index 个格子(从 0 起; 等于格子数表示已填满), 返回 true 表示已准备好输入
         */
        boolean beforeInput(int index);

        /**
         * Receives the whole current text after every change.
         */
        void onTextChanged(String psw);

        /**
         * Receives the complete text when appendPassword or setPassword fills the last cell.
         */
        void onInputFinish(String psw);
    }
}
