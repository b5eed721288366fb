/*
 * Vertical picker that draws the selected string in the middle row, with up to two neighbours
 * above and below, each smaller and fainter with distance from the centre. Dragging adds to
 * moveOffset, and whenever it passes half a row the selection moves one item and the offset shifts
 * back by a row. Release or cancel resets the offset to zero and reports the current item through
 * onSelect.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: 竖直排列一组文字, 中间一行为选中项; 上下拖动换选中项, 松手时回调 onSelect
 */
public class PickerView extends View {

    /**
     * 中间选中项上下各显示的行数
     */
    private static final int SIDE_ROWS = 2;

    private final List<String> data = new ArrayList<>();
    /**
     * Index into data; setData and setSelected keep it in range, and it becomes 0 when a shorter
     * list replaces the data.
     */
    private int selected;
    private onSelectListener selectListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastDownY;
    /**
     * Pixel shift of all rows from their rest position, positive downward; release always resets
     * it.
     */
    private float moveOffset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Keeps the current index while it is still valid, otherwise falls back to 0; with empty
        // data, getTime returns "".
        if (selected >= data.size()) {
            selected = 0;
        }
        invalidate();
    }

    /**
     * 选中第 position 项(不回调)
     */
    public void setSelected(int position) {
        if (position >= 0 && position < data.size()) {
            selected = position;
            moveOffset = 0;
            invalidate();
        }
    }

    /**
     * 当前选中项的文字, 没有数据时为 ""
     */
    public String getTime() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : "";
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float rowHeight() {
        // The five visible rows share the height; before layout, 36 dp is used instead.
        float h = getHeight() > 0 ? getHeight() / (2f * SIDE_ROWS + 1) : 0;
        return h > 0 ? h : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height fits five 36 dp rows, and resolveSize lets an exact or smaller parent
        // limit it.
        int defHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())
                * (2 * SIDE_ROWS + 1));
        int height = resolveSize(defHeight, heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        for (int i = -SIDE_ROWS; i <= SIDE_ROWS; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * row + moveOffset;
            // Scale falls with distance over three rows, with a floor of 0.4. With a row of 100
            // and no drag, the next row gets 1 − 100/300 ≈ 0.67, text size 40 and alpha about 102.
            float scale = Math.max(0.4f, 1f - Math.abs(y - centerY) / (row * (SIDE_ROWS + 1)));
            paint.setTextSize(row * 0.6f * scale);
            // Only the centre row keeps a full-opacity colour, whatever its scale.
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.argb((int) (255 * scale * 0.6f), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(data.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                // Claiming DOWN is what makes the move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastDownY holds the previous event's Y, so each move adds only the new distance.
                moveOffset += event.getY() - lastDownY;
                lastDownY = event.getY();
                float row = rowHeight();
                // With a row of 100, a drag of 130 downward moves one item up and leaves an offset
                // of 30. At the first or last item the loop stops, and the offset keeps growing
                // until release.
                while (moveOffset > row / 2 && selected > 0) {
                    selected--;
                    moveOffset -= row;
                }
                while (moveOffset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveOffset = 0;
                invalidate();
                // Called on every release or cancel, even when the selection did not change.
                if (selectListener != null) {
                    selectListener.onSelect(getTime());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
