package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * LinearLayout shown at alpha 0.3 while pressed or disabled and at 1 otherwise.
 */
public class CLinearLayout extends LinearLayout {

	private final float mOpacityNormal = 1f;
	private final float mOpacityPressed = .3f;
	private final float mOpacityDisabled = .3f;

	public CLinearLayout(Context context) {
		this(context, null);
	}

	public CLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CLinearLayout(final Context context, final AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Make sure we're clickable.
		setClickable(true);

		// Listen for touch events.
		setOnTouchListener(onTouchChangeOpacityListener);

		// Check for a disabled state.
		if (!isEnabled()) {
			// Applies the disabled alpha to a view that is already disabled when it is
			// constructed.
			setCustomAlpha(mOpacityDisabled);
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		// Alpha is set before super.setEnabled, so it is reapplied even when the enabled state
		// does not change.
		if (enabled) {
			// Enabled: ensure opacity.
			setCustomAlpha(mOpacityNormal);
		} else {
			// Disabled: change opacity.
			setCustomAlpha(mOpacityDisabled);
		}
		super.setEnabled(enabled);
	}

	private void setCustomAlpha(float v) {
		ViewHelper.setAlpha(this, v);
	}

	/**
	 * on touch listener that changes the opacity
	 */
	private View.OnTouchListener onTouchChangeOpacityListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Touches on a disabled view leave its alpha at the disabled value.
			if (isEnabled()) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					setCustomAlpha(mOpacityPressed);
					break;
				// UP and CANCEL both restore full alpha, so a cancelled gesture does not leave the
				// view dimmed.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					setCustomAlpha(mOpacityNormal);
					break;
				}
			}

			// false so we allow the view to continue processing events.
			return false;
		}

	};

}
