/*
 * EditText limited to six digits that hides its own text and instead draws six square boxes with
 * one digit centred in each. onDraw reads the current text on every pass, so the boxes follow
 * typing without extra state.
 */
package com.lordeza.wdparkingBJ.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 短信验证码输入框: 一行 6 个方格, 每格一位数字(CustomDialog 的 smsCode 模式)
 * <p>
 * 本身就是只收数字、最多 6 位的输入框, 文字画在方格里; getEditContent() 取输入的内容
 */
public class NumberInputView2 extends EditText {

    private static final int COUNT = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public NumberInputView2(Context context) {
        super(context);
        init();
    }

    public NumberInputView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberInputView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.TRANSPARENT);
        // 文字自己画在格子里
        setTextColor(Color.TRANSPARENT);
        float density = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1 px, and about 1 dp on denser screens.
        mBoxPaint.setStrokeWidth(Math.max(1f, density));
        mBoxPaint.setColor(Color.parseColor("#CCCCCC"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        // A minimum height of 44 dp leaves room for the boxes.
        setMinHeight((int) (44 * density));
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a super.onDraw call, the built-in text and background drawing is skipped. Sizes
        // are taken inside the padding, and nothing is drawn until both are positive.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The gap is one sixth of a box slot: width 360 gives a gap of 10 and boxes of (360 − 50)
        // / 6 ≈ 51.7, capped by the height.
        float gap = width / (COUNT * 6f);
        float box = Math.min((width - gap * (COUNT - 1)) / COUNT, height);
        float total = box * COUNT + gap * (COUNT - 1);
        // Centres the row when the height caps the boxes: height 40 at width 360 gives a total of
        // 290 and a left offset of 35.
        float left = getPaddingLeft() + (width - total) / 2f;
        float top = getPaddingTop() + (height - box) / 2f;
        String content = getEditContent();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < COUNT; i++) {
            float l = left + i * (box + gap);
            mRect.set(l, top, l + box, top + box);
            canvas.drawRect(mRect, mBoxPaint);
            if (i < content.length()) {
                // The baseline puts the midpoint of ascent and descent on the box centre, so the
                // digit sits vertically centred.
                float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(content.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }
}
