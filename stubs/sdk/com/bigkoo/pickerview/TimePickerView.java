// Stand-in for Android-PickerView 3.x's com.bigkoo.pickerview.TimePickerView (Builder API). The real one
// draws wheel views in a bottom sheet; this one shows a dialog with one NumberPicker per enabled field
// (setType: year, month, day, hours, minutes, seconds) and the buttons "取消" / "确定". "确定" hands the
// picked time, kept inside setRangDate's range, to OnTimeSelectListener.onTimeSelect(date, button).
// Only what the app calls: Builder(Context, OnTimeSelectListener).setType(boolean[]).setRangDate(Calendar,
// Calendar).setDate(Calendar).build(); setDate(Calendar), show(), dismiss(), isShowing().
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.type = builder.type;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        if (builder.date != null) {
            setDate(builder.date);
        }
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        clamp(this.date);
        if (dialog != null) {
            updatePickers();
        }
    }

    public void show() {
        if (dialog == null) {
            // This view shows itself in a plain Dialog; the library's 3.x picker, unless set up as
            // a dialog, adds its own layout to the activity's decor view and slides it in at the
            // bottom of the screen.
            dialog = new Dialog(context);
            dialog.setContentView(createContent());
        }
        updatePickers();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View createContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date picked = readPickers().getTime();
                if (listener != null) {
                    listener.onTimeSelect(picked, submit);
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    date = readPickers();
                    updatePickers();
                }
            });
            pickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            wheels.addView(label);
        }
        root.addView(wheels);
        return root;
    }

    /**
     * The time the pickers show; fields without a picker keep date's value (seconds 0 if hidden).
     */
    private Calendar readPickers() {
        Calendar c = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                if (FIELDS[i] == Calendar.SECOND) {
                    c.set(Calendar.SECOND, 0);
                }
                continue;
            }
            int value = pickers[i].getValue();
            if (FIELDS[i] == Calendar.MONTH) {
                value -= 1;
            }
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                value = Math.min(value, max);
            }
            c.set(FIELDS[i], value);
        }
        c.set(Calendar.MILLISECOND, 0);
        clamp(c);
        return c;
    }

    private void updatePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker p = pickers[i];
            if (p == null) {
                continue;
            }
            int min;
            int max;
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                    max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = date.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            p.setMinValue(min);
            p.setMaxValue(Math.max(min, max));
            int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            p.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private void clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            c.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && c.after(endDate)) {
            c.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hours, minutes, seconds are shown.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * The range the picked time is kept in; either end may be null (open).
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
