/*
 * ListView that sizes its height to fit every row, so inside a ScrollView it shows all items at
 * once.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 全部展开的 ListView(放在 ScrollView 里时显示所有条目, 自身不滚动)
 */
public class CusListview extends ListView {

    public CusListview(Context context) {
        super(context);
    }

    public CusListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911) is the largest size a MeasureSpec can
        // carry, since its top two bits hold the mode; ListView then measures all of its children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
