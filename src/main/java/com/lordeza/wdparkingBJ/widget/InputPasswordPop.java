/*
 * A popup window built from an inflated password layout and sized to the full display width, with
 * content height. It is focusable and closes on touches outside it. Its cancel button dismisses
 * it. The constructor also asks CommonUtils to show the soft keyboard for the inflated view.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.CommonUtils;

public class InputPasswordPop extends PopupWindow {
    private ImageButton ib_cancel;
    private NumberInputView niv_password;

    private View mMenuView;
    public InputPasswordPop(BaseActivity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's content view has no layout params from a
        // container.
        mMenuView = inflater.inflate(R.layout.layout_input_password_pop, null);
        CommonUtils.showSoftInput(activity,mMenuView);
        ib_cancel = (ImageButton) mMenuView.findViewById(R.id.img_cancel);
        niv_password = (NumberInputView) mMenuView.findViewById(R.id.niv_password);
        //取消//
        ib_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });


        this.setContentView(mMenuView);
        // The width is the display width in pixels at construction time.
        this.setWidth(activity.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setOutsideTouchable(true);
        // A BitmapDrawable with no bitmap is set as the background, together with
        // setOutsideTouchable.
        this.setBackgroundDrawable(new BitmapDrawable());

    }



    @Override
    public void dismiss() {
        // Calls the PopupWindow dismiss with no other action.
        super.dismiss();
    }
}
