/*
 * Image button with a transparent background that dims to 0.3 alpha while pressed and while
 * disabled, and returns to full opacity on release or when re-enabled.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * 透明背景的图片按钮, 按下/不可用时半透明(与 CRelativeLayout 一致)
 */
public class CImageButton extends ImageButton {

    private final float mOpacityNormal = 1f;
    private final float mOpacityPressed = .3f;

    public CImageButton(Context context) {
        this(context, null);
    }

    public CImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled button uses the same 0.3 alpha as the pressed state.
        setAlpha(enabled ? mOpacityNormal : mOpacityPressed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button keeps its dimmed alpha, because touches never change it.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(mOpacityPressed);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancel restores the alpha too, so an interrupted press does not leave the
                    // button dimmed.
                    setAlpha(mOpacityNormal);
                    break;
                default:
                    break;
            }
        }
        // Passing every event on to ImageButton keeps normal click handling; this method only
        // changes alpha.
        return super.onTouchEvent(event);
    }
}
