/*
 * A FrameLayout that, while running, paints a translucent rectangle over its background whose
 * width grows every 100 ms and wraps back to zero, driven by a Runnable that reposts itself on the
 * view's handler. start and stop switch the running flag and the queued callback, and detaching
 * from the window also stops it.
 */
package com.jallerex.feimooc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 音频播放面板的容器：start() 后背景上有一层半透明的进度在循环走动，表示正在播放；stop() 停下。
 */
public class ProgressLayout extends FrameLayout {

    private static final int STEP_MS = 100;
    private static final int STEPS = 100;
    private final Paint paint = new Paint();
    private boolean running = false;
    private int step = 0;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // step cycles through 0..STEPS inclusive, so one sweep of 101 frames lasts about 10.1
            // s; at 100 the rectangle fills the width, then it restarts at 0.
            step = (step + 1) % (STEPS + 1);
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; clearing this flag lets the overlay be drawn.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#33FFFFFF"));
    }

    public void start() {
        if (!running) {
            running = true;
            step = 0;
            // Removing before posting leaves only one ticker queued, so the animation cannot speed
            // up.
            removeCallbacks(ticker);
            postDelayed(ticker, STEP_MS);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(ticker);
        // One more redraw so the overlay, painted only while running, disappears at once.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued ticks are dropped on detach so the Runnable stops reposting for a view no longer
        // in a window.
        running = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Width is step / STEPS of the view, e.g. step 25 on a 400 px view draws 100 px; drawn
            // in onDraw, it sits over the background but under the child views.
            canvas.drawRect(0, 0, getWidth() * step / (float) STEPS, getHeight(), paint);
        }
    }
}
