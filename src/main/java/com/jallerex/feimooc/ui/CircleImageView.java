/*
 * Clips an ImageView's drawing to a rounded rectangle that covers the whole view, with the corner
 * radius chosen by an overridable method.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Description:圆形图片（头像）：图片裁成内切圆显示
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 裁剪的圆角半径，圆形为短边的一半 */
    protected float cornerRadius(int width, int height) {
        // A 100x100 view gets radius 50, which is a circle; a 200x100 view also gets 50, which
        // gives a capsule shape.
        return Math.min(width, height) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = cornerRadius(getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip limited to the image itself, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
