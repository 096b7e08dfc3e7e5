/*
 * Draws a stroked, optionally rounded rectangle around a TextView's text. The constructor reads
 * border width, radius, color and a follow-the-text-color flag from XML attributes, then forces a
 * minimum padding so the text clears the border. onDraw lets TextView paint the text first and
 * then strokes the border over it, re-reading the text color on each draw when the flag is set.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.jallerex.feimooc.R;

/**
 * BorderTextView
 * 自定义TextView，显示边框
 */
public class BorderTextView extends TextView {

    /**
     * Defaults are in dp and are converted to pixels with the screen density, so a 1 dp border is
     * 2 px at density 2; the zero radius gives square corners.
     */
    public static final float DEFAULT_BORDER_WIDTH = 1.0f;
    public static final float DEFAULT_CORNER_RADIUS = 0.0f;
    public static final float DEFAULT_HORIZONTAL_PADDING = 6.0f;
    public static final float DEFAULT_VERTICAL_PADDING = 2.0f;

    private int borderWidth;
    private int cornerRadius;
    private int borderColor;
    private boolean useTextColor;

    private Paint paint = new Paint();
    private RectF borderRect;


    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BORDER_WIDTH, metrics);
        cornerRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_CORNER_RADIUS, metrics);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        borderWidth = a.getDimensionPixelSize(R.styleable.BorderTextView_btv_border_width, borderWidth);
        cornerRadius = a.getDimensionPixelSize(R.styleable.BorderTextView_btv_corner_radius, cornerRadius);
        // This opaque black default only shows when btv_use_text_color is false, because that flag
        // defaults to true and onDraw then replaces the color with the text color.
        borderColor = a.getColor(
                R.styleable.BorderTextView_btv_border_color, 0xff000000);
        useTextColor = a.getBoolean(
                R.styleable.BorderTextView_btv_use_text_color, true);
        a.recycle();
        borderRect = new RectF();

        // Fall back to a default padding on each side where none is set
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HORIZONTAL_PADDING,
                metrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HORIZONTAL_PADDING,
                metrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_VERTICAL_PADDING,
                metrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_VERTICAL_PADDING,
                metrics) : getPaddingBottom();
        // A padding of 0 cannot be kept: any side left at 0 gets the default, so at density 2 the
        // sides get 12 px and the top and bottom get 4 px, while sides already set pass through
        // unchanged.
        setPadding(paddingLeft,
                paddingTop, paddingRight,
                paddingBottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        // Checked on every draw, so the border follows setTextColor and state-dependent text
        // colors without any extra hook.
        if (useTextColor && borderColor != getCurrentTextColor()) {
            borderColor = getCurrentTextColor();
        }
        paint.setColor(borderColor);
        // A stroke is centered on its path, so insetting left and top by half the width keeps that
        // half of the line inside the view; with a 2 px border in a 100 by 40 view the rect runs
        // from (1, 1) to (98, 38).
        borderRect.left = borderRect.top = 0.5f * borderWidth;
        borderRect.right = getMeasuredWidth() - borderWidth;
        borderRect.bottom = getMeasuredHeight() - borderWidth;
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Converts with the scaled density and truncates, so 14 sp at a scaled density of 2.5 gives 35
     * px.
     */
    public int convertSpToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public int convertDpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

}
