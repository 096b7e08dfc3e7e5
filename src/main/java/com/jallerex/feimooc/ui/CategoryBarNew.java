/*
 * Draws a horizontal bar inset 12 px from each side: first a full rounded rectangle in the
 * progress color, then a rounded rectangle in the background color whose right edge scales with
 * the progress. startAnimation switches drawing from progress to a counter that a Timer raises by
 * one every 100 ms until it reaches progress. Attaching or detaching the view starts or stops that
 * timer, while the flag and the count are kept.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jallerex.feimooc.R;

import java.util.Timer;
import java.util.TimerTask;

public class CategoryBarNew extends View {
    private Context context;
    /**
     * PADDING and cornerRadius are raw pixels and are not scaled by density.
     */
    private static final int PADDING = 12;
    private float cornerRadius = 8;
    private static final int DEFAULT_MAX_PROGRESS = 100;
    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#FFD0DAA3");
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#FFFFFFFF");

    private int progress = 0;
    /**
     * No setter changes this, so the fraction is always out of 100.
     */
    private int maxProgress = DEFAULT_MAX_PROGRESS;
    private int animatedProgress = 0;
    private int progressColor;
    private int backgroundColor;

    private Timer progressTimer;
    private boolean animationRequested;
    private Paint paint;

    public CategoryBarNew(Context context) {
        this(context, null);
    }

    public CategoryBarNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        final TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.CategoryBarNew, defStyleAttr, 0);
        progressColor = styledAttributes.getColor(R.styleable.CategoryBarNew_progress_color, DEFAULT_PROGRESS_COLOR);
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        styledAttributes.recycle();

        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pPaddingAll = PADDING * 2;
        int backgroundWidth = getWidth() - pPaddingAll;
        int progressWidth;
        RectF progressRect = new RectF(PADDING, 0, getWidth() - PADDING, getHeight());
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        paint.setColor(backgroundColor);
        // With a 224 px wide view the drawable width is 200, so progress 30 gives 200 * 30 / 100 =
        // 60; this value becomes the rect's right edge as an absolute x, not as an offset from the
        // left inset.
        progressWidth = backgroundWidth * (animationRequested ? animatedProgress : getProgress()) / (maxProgress);
        progressRect.right = progressWidth;
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate(); // update onDraw(), so the progress would be changed.
    }

    /**
     * synchronized with onDetachedFromWindow so the null check and timer creation cannot
     * interleave with cancelling; a second call while a timer runs only sets the flag.
     */
    public synchronized void startAnimation() {
        animationRequested = true;
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread, hence postInvalidate rather than invalidate. The
                    // count only rises, so going from 0 to 50 takes about 5 s, and lowering
                    // progress later leaves the count where it was.
                    if (animatedProgress < progress) {
                        animatedProgress++;
                    }
                    CategoryBarNew.this.postInvalidate();
                }
            }, 0, 100);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels and drops the timer, so a bar that was animating needs a new one here;
        // animatedProgress is kept, and the animation resumes from it.
        if (animationRequested) {
            startAnimation();
        }
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        super.onDetachedFromWindow();
    }

}
