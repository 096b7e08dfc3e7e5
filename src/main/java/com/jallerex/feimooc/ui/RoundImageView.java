/*
 * Reuses CircleImageView's clipping with a fixed 10dp corner radius in place of the circle.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Description:圆角图片（登录页的标志），圆角 10dp
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(int width, int height) {
        // At density 3, 10dp is 30px; a view 40px tall caps it at 20, half the short side.
        return Math.min(10 * getResources().getDisplayMetrics().density, Math.min(width, height) / 2f);
    }
}
