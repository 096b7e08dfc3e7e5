/*
 * Shows an image clipped to a circle inside a border ring, with a colored arc over the ring that
 * sweeps clockwise from the top in proportion to progress. Every image setter stores a bitmap and
 * calls updateShader, which builds a BitmapShader, configures the three paints and computes the
 * radii and the arc rectangle from the view size. updateMatrix then center-crops the bitmap into
 * the inner circle. Updates that arrive before the constructor body finishes are deferred through
 * initialized and pendingUpdate. When status icons are enabled, the current Status picks one of
 * four preloaded icons to show in place of any image set from outside.
 */
package com.jallerex.feimooc.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jallerex.feimooc.R;

public class CircleProgressView extends ImageView {
    private static final int UNIT_ONE = 1;
    private static final int DEFAULT_BORDER_WIDTH = 2;
    private static final int DEFAULT_PADDING = 2;

    /**
     * Only center crop is allowed, since updateMatrix always scales the bitmap to cover the inner
     * circle.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int DEFAULT_BORDER_COLOR = Color.parseColor("#FFE0DBD5");
    private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#FFEF9528");

    private Context context;
    private int maxProgress = 100;
    private int progress = 0;

    private final RectF innerRect = new RectF();
    private final RectF outerRect = new RectF();
    private RectF progressRect;
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private boolean showStatusIcon = false;
    private int borderColor = DEFAULT_BORDER_COLOR;
    /**
     * The constructor overwrites this with the cpv_progress_color attribute or
     * DEFAULT_PROGRESS_COLOR.
     */
    private int progressColor = DEFAULT_BORDER_COLOR;

    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private int ringWidth = DEFAULT_PADDING;

    private int bitmapHeight;
    private int bitmapWidth;

    private float borderRadius;
    private float imageRadius;
    private Bitmap waitingBitmap;
    private Bitmap downloadingBitmap;
    private Bitmap pauseBitmap;
    private Bitmap waitingBitmapAlt;

    private BitmapShader shader;
    private Bitmap bitmap;
    /**
     * ImageView's constructor may call setImageDrawable before this class's field initializers and
     * constructor body run. initialized is still false at that point, so updateShader only sets
     * pendingUpdate, and the work is redone once the attributes are known.
     */
    private boolean initialized;
    private boolean pendingUpdate;

    /**
     * This constructor passes no attributes, so every styled value takes its default.
     */
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass directly because the override below only validates the value and
        // never passes it on.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CircleProgressView, defStyleAttr, 0);

        borderWidth = a.getDimensionPixelSize(
                R.styleable.CircleProgressView_cpv_border_width, DEFAULT_BORDER_WIDTH);
        ringWidth = a.getDimensionPixelSize(
                R.styleable.CircleProgressView_cpv_progress_ring_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(
                R.styleable.CircleProgressView_cpv_border_color, DEFAULT_BORDER_COLOR);
        progressColor = a.getColor(
                R.styleable.CircleProgressView_cpv_progress_color, DEFAULT_PROGRESS_COLOR);
        showStatusIcon = a.getBoolean(
                R.styleable.CircleProgressView_cpv_show_status_icon, false);

        a.recycle();

        // From here on updateShader runs fully, and a request left pending by the superclass
        // constructor is replayed with the attribute values just read.
        initialized = true;
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
        if (showStatusIcon) {
            loadStatusBitmaps();
            // setImageBitmap goes through updateShader, whose status switch then selects the icon
            // for the initial End status.
            setImageBitmap(waitingBitmap);
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other type throws; passing CENTER_CROP does nothing because it is already set.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Order matters: the full border circle is drawn first, then the arc on the same radius
        // and stroke width so it covers part of the ring, and finally the image disc on top.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        // Progress 25 of 100 gives 90 degrees; the arc starts at -90, which is the top, and sweeps
        // clockwise to the right side.
        float progressAngle = 1.0f * getProgress() / getMaxProgrss() * 360;
        canvas.drawArc(progressRect, -90, progressAngle, false, progressPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * @return the color of the border.
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Set the color of the border
     *
     * @param borderColor The new color.
     */
    public void setBorderColor(int borderColor) {
        // Only the border paint changes, so no shader rebuild is needed; an equal color skips the
        // redraw.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * @return the width of the border.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the width of the border
     *
     * @param borderWidth The new width.
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // The width changes both radii and the image inset, so the whole shader setup is
        // recomputed.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The bitmap kept for the shader is derived from the drawable; if conversion yields null,
        // updateShader returns early and the previous shader setup stays.
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable the superclass just loaded for the resource id.
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * Transform drawable to bitmap
     *
     * @param drawable The drawable need to transform.
     * @return the bitmap, or null if the drawable is null or out of memory.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                // A ColorDrawable is rendered into a single pixel, which the shader's clamping
                // then stretches over the whole circle.
                if (drawable instanceof ColorDrawable)
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                else
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    private void updateShader() {

        // With status icons on, the status bitmap overrides whatever the image setters stored, so
        // setStatus decides the picture; End and Wating use bitmaps loaded from the same drawable
        // resource.
        if (showStatusIcon) {
            switch (status) {
                case End:
                    bitmap = waitingBitmap;
                    break;
                case Starting:
                    bitmap = downloadingBitmap;
                    break;
                case Pause:
                    bitmap = pauseBitmap;
                    break;
                case Wating:
                    bitmap = waitingBitmapAlt;
                    break;
            }
        }

        // The status choice above runs before this check; only the paint and geometry work waits
        // for the constructor.
        if (!initialized) {
            pendingUpdate = true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        outerRect.set(0, 0, getWidth(), getHeight());
        // A 100 by 80 view with a 2 px border gives a border radius of min(39, 49) = 39, an inner
        // rect of (2, 2, 98, 78) and an image radius of min(38, 48) = 38, so the image stops at
        // the inner edge of the stroke.
        borderRadius = Math.min((outerRect.height() - borderWidth) / 2.0f,
                (outerRect.width() - borderWidth) / 2.0f);
        innerRect.set(borderWidth, borderWidth, outerRect.width() - borderWidth, outerRect.height()
                - borderWidth);
        imageRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateMatrix();

        // getWidth() / 2 is integer division; for the 100 by 80 view the arc bounds are (11, 1,
        // 89, 79), a square with the border radius, so the arc follows the border circle.
        progressRect = new RectF(getWidth() / 2 - borderRadius, getHeight() / 2 - borderRadius,
                getWidth() / 2 + borderRadius, getHeight() / 2 + borderRadius);

        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0, dy = 0;
        int borderOffset = borderWidth;
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying: a bitmap relatively wider than the inner
        // rect is scaled to its height and centered horizontally; otherwise it is scaled to its
        // width and centered vertically.
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // For a 200 by 100 bitmap in a 96 by 76 inner rect, scale is 0.76 and dx is (96 - 152) / 2
        // = -28. Adding 0.5 and casting truncates toward zero, giving -27, and the border offset
        // then shifts the image inside the stroke.
        shaderMatrix.postTranslate(borderOffset + (int) (dx + 0.5f), borderOffset
                + (int) (dy + 0.5f));

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public int getMaxProgrss() {
        return maxProgress;
    }

    public void setMaxProgrss(int max) {
        // Does not redraw; the new maximum shows on the next invalidate, for example from
        // setProgress.
        this.maxProgress = max;
    }

    public enum Status {
        End, Starting, Pause, Wating
    }

    private Status status = Status.End;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        // The shader is rebuilt even when status icons are off, in which case the new status has
        // no visible effect.
        updateShader();
    }

    private void loadStatusBitmaps() {
        // Relies on the context field set in the constructor; each drawable is converted to a
        // bitmap once here and reused by updateShader.
        waitingBitmap = toBitmap(context.getResources().getDrawable(R.drawable.ic_waiting_without_cricle));
        downloadingBitmap = toBitmap(context.getResources().getDrawable(R.drawable.ic_downloading_without_cricle));
        pauseBitmap = toBitmap(context.getResources().getDrawable(R.drawable.ic_pause_without_cricle));
        waitingBitmapAlt = toBitmap(context.getResources().getDrawable(R.drawable.ic_waiting_without_cricle));
    }
}
