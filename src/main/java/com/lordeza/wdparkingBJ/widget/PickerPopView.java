/*
 * Pops up an hour and minute picker from the bottom of a given view as soon as it is built. The
 * hour list is 0 to 12 and the minute list is 00 or 30. Confirm passes the chosen strings to an
 * OnPopViewClick listener, if one is set, and then closes the popup. Every way of closing it
 * restores the host window's alpha through the dismiss listener.
 */
package com.lordeza.wdparkingBJ.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PickerPopView {


    private PickerView pvHour;
    private PickerView pvMinute;
    private TextView imgConfirm;
    private TextView imgCancel;
    private Context mContext;
    private String selectHour;
    private String selectMinute;
    private View popView;
    private View rootView;
    PopupWindow popupWindow;

    /**
     * The popup is already showing when the constructor returns. initRootView must run first,
     * since initView looks up its views inside popView. The context must be an Activity.
     */
    public PickerPopView(Context context, View rootView) {
        mContext = context;
        this.rootView = rootView;
        initRootView();
        initView();
    }

    private void initRootView() {
        popView = View.inflate(mContext, R.layout.view_pop_picker, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims the window to 0.7 before showing. Only the dismiss listener set in initView brings
        // it back to 1.
        setBackground(0.7f);
        popupWindow.setAnimationStyle(R.style.pop_in_out_animation);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        imgConfirm = (TextView) popView.findViewById(R.id.img_confirm);
        imgCancel = (TextView) popView.findViewById(R.id.img_cancel);
        pvHour = (PickerView) popView.findViewById(R.id.pv_hour);
        pvMinute = (PickerView) popView.findViewById(R.id.pv_minute);

        List<String> hour = new ArrayList<>();
        // The condition is <= 12, so this builds 13 entries, "0" through "12".
        for (int i = 0; i <= 12; i++) {
            hour.add("" + i);
        }
        pvHour.setData(hour);
        pvHour.setSelected(0);
        // selectHour changes only when the user scrolls this picker. Otherwise it stays null until
        // confirm fills it in.
        pvHour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectHour = text;
            }
        });
        List<String> minute = new ArrayList<>();
        // Only two minute choices are offered, the whole hour and the half hour.
        minute.add("00");
        minute.add("30");

        pvMinute.setData(minute);
        pvMinute.setSelected(0);
        pvMinute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectMinute = text;
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm just closes the popup.
                if (popViewClick != null) {
                    // 未滑动选择时取选择器当前显示的值
                    if (StringUtil.isEmpty(selectHour)) {
                        selectHour = pvHour.getTime();
                    }
                    if (StringUtil.isEmpty(selectMinute)) {
                        selectMinute = pvMinute.getTime();
                    }
                    popViewClick.onConfirmClick(selectHour, selectMinute);
                }
                popupWindow.dismiss();
            }
        });
        // Restoring alpha here, rather than in each button, covers cancel, confirm and any other
        // dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1f);
            }
        });
    }

    private void setBackground(float darkAlpha){
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = darkAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);

    }

    /**
     * The popup is already shown by the constructor, so this must be set before the user presses
     * confirm.
     */
    OnPopViewClick popViewClick;

    public void setPopViewClick(OnPopViewClick onPopViewClick) {
        popViewClick = onPopViewClick;
    }

    /**
     * It receives the picker strings as shown, for example "3" and "30".
     */
    public interface OnPopViewClick {
        void onConfirmClick(String hour, String minute);
    }
}
