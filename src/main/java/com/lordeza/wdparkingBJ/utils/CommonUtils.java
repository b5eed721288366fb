/*
 * Opens the soft keyboard, either for a focusable view or, failing that, by toggling it on for
 * whichever field takes focus next.
 */
package com.lordeza.wdparkingBJ.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 弹出软键盘: view 能取得焦点时给它焦点并弹出, 否则(如还没显示的弹窗布局)直接切出软键盘,
     * 由之后取得焦点的输入框接收输入
     */
    public static void showSoftInput(Context context, View view) {
        // A null context or a missing input service does nothing.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (view != null && view.isFocusable() && view.requestFocus()) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // The forced toggle needs no target view; if the keyboard is already showing, a toggle
            // closes it instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
