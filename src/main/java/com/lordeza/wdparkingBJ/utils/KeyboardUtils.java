/*
 * Shows and hides the soft keyboard. Both close paths resolve a view and pass it to hide, which
 * uses that view's window token, so any view in the right window will do.
 */
package com.lordeza.wdparkingBJ.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开与关闭
 */
public class KeyboardUtils {

    /**
     * 让输入框取得焦点并弹出软键盘
     */
    public static void openKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus is requested first so the input method has a focused field to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭输入框的软键盘(输入框为空时关闭当前焦点的)
     */
    public static void closeKeyboard(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        View view = editText;
        // The current-focus fallback works only when context is an Activity; otherwise, with no
        // field, nothing happens.
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }
        hide(context, view);
    }

    /**
     * 关闭页面当前焦点的软键盘
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            // With nothing focused, the decor view still carries the window token needed to close
            // the keyboard.
            view = activity.getWindow().peekDecorView();
        }
        hide(activity, view);
    }

    private static void hide(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
