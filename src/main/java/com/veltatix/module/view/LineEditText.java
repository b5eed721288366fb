/*
 * EditText that first draws itself normally, then draws a horizontal line near its bottom edge.
 * The line uses the box border color and a width taken from resources.
 */
package com.veltatix.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.veltatix.module.R;

public class LineEditText extends EditText{
	private Paint mPaint ;
	private Context context ;
	private int paintColor ;
	/**
	 * The initial value is replaced from resources on every draw.
	 */
	private float paintSize = 2.0f;
	
	/**
	 * This is the only constructor, and it requires attrs, which suits inflation from layout XML.
	 */
	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		mPaint =new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Color and stroke width are read from resources on each draw, before the line is painted.
		paintColor = context.getResources().getColor(R.color.box_border_color);
		mPaint.setColor(paintColor);
		paintSize = context.getResources().getDimension(R.dimen.DIMEN_2PX);
		// The line runs from x=0 to width-1 at 5px above the bottom. For example, a view 100px
		// tall gets its line at y=95.
		mPaint.setStrokeWidth(paintSize);
        //四个值分别是x,y轴的初始坐标和终点坐标
		canvas.drawLine(0, getHeight()-5, getWidth()-1, this.getHeight()-5, mPaint);
		
	}
	
}
