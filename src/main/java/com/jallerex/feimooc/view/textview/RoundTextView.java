/*
 * Draws its background as a GradientDrawable built from a fill colour, a stroke and a corner
 * radius. The constructor reads these from layout attributes and applies them at once. The
 * chaining setters only change fields, so the new values show only after a later apply() or
 * applyStyle() rebuilds the drawable. Stroke width is kept in dp and turned into pixels in
 * apply().
 */
package com.jallerex.feimooc.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jallerex.feimooc.R;

/**
 * 圆角 TextView：背景是填充色 + 描边 + 圆角。
 * set 方法只记下数值，调用 apply() / applyStyle() 后才生效；布局里的属性在构造时就生效。
 * 描边宽度和圆角以 dp 计。
 */
public class RoundTextView extends AppCompatTextView {

    private int solidColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth = 0;
    /**
     * -1 means no radius was given; apply() then uses 100 dp instead.
     */
    private float cornerRadius = -1;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
            solidColor = a.getColor(R.styleable.RoundTextView_rtv_solidColor, solidColor);
            strokeColor = a.getColor(R.styleable.RoundTextView_rtv_strokeColor, strokeColor);
            strokeWidth = a.getDimensionPixelSize(R.styleable.RoundTextView_rtv_strokeWidth, 0);
            cornerRadius = a.getDimension(R.styleable.RoundTextView_rtv_cornerRadius, -1);
            a.recycle();
            // 布局里给的描边宽度已是像素
            strokeWidth = Math.round(strokeWidth / getResources().getDisplayMetrics().density);
        }
        apply();
    }

    public RoundTextView setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public RoundTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public RoundTextView setStrokeWidth(int strokeWidthDp) {
        this.strokeWidth = strokeWidthDp;
        return this;
    }

    public void applyStyle() {
        apply();
    }

    /**
     * 圆角未设置时取高度的一半（两头半圆）。
     */
    public void apply() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(Math.round(strokeWidth * density), strokeColor);
        // A layout radius from getDimension is already in pixels and is used as it is; without one
        // it is 100 dp, for example 300 px at density 3.
        drawable.setCornerRadius(cornerRadius >= 0 ? cornerRadius : 100 * density);
        // Each call builds a new drawable, so setter changes appear only once this runs.
        setBackground(drawable);
    }
}
