/*
 * Custom soft keyboard view that turns key presses into text events for a caller. It registers
 * itself as its own action listener, so every key reaches onKey or onText and is forwarded to the
 * single IOnKeyboardListener. Delete becomes onDeleteKeyEvent, done or cancel hides the view
 * without telling the listener, and any other negative code is dropped.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 车牌键盘(省份简称 R.xml.province / 数字字母 R.xml.num_or_letters)
 * <p>
 * 按键的 code 是字符本身的 Unicode 值(如 京 = 20140, A = 65), 删除键是 Keyboard.KEYCODE_DELETE(-5),
 * 完成键是 Keyboard.KEYCODE_DONE(-4, 只收起键盘); 输入通过 IOnKeyboardListener 交给调用方
 */
public class XKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Receives insert and delete events; while it is null, typed characters and deletes are
     * discarded, but done and cancel still hide the view.
     */
    private IOnKeyboardListener mOnKeyboardListener;

    public XKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Key preview popups are switched off, and the view listens to its own keys; both
        // constructors run this.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.mOnKeyboardListener = listener;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mOnKeyboardListener != null) {
                mOnKeyboardListener.onDeleteKeyEvent();
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            setVisibility(GONE);
        } else if (primaryCode > 0) {
            if (mOnKeyboardListener != null) {
                // Character.toChars keeps a code point above 0xFFFF as a surrogate pair, so each
                // key yields one whole character; code 66 becomes "B".
                mOnKeyboardListener.onInsertKeyEvent(new String(Character.toChars(primaryCode)));
            }
        }
    }

    /**
     * Keys defined with output text deliver a whole string here; null or empty text is ignored,
     * and anything else reaches the listener as one insert.
     */
    @Override
    public void onText(CharSequence text) {
        if (mOnKeyboardListener != null && text != null && text.length() > 0) {
            mOnKeyboardListener.onInsertKeyEvent(text.toString());
        }
    }

    /**
     * Press, release and swipe gestures need no handling; these empty methods only satisfy
     * OnKeyboardActionListener.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }
}
