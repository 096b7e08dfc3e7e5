/*
 * Wraps Glide 3 image loading behind one lazily created instance. The load methods differ only in
 * their placeholder, error drawable and bitmap transformations. Rounded and circular shapes come
 * from the nested RoundTransform, which paints the source through a BitmapShader into a pooled
 * bitmap. downloadImage lets Glide fetch the file and copies it on a background thread into a
 * picture folder. It then reports the copy, or null, on the main thread through mainHandler.
 */
package com.jallerex.feimooc.utils.ImageLoade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jallerex.feimooc.Listener.DownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片加载工具类（Glide 3）。单例，通过 getInstance() 取得。
 * 占位图与出错图都是浅灰色块。
 */
public class GlideUtils {

    /** 占位 / 出错时的颜色 */
    private static final int PLACEHOLDER_COLOR = 0xFFF2F2F2;

    /** loadRoundImage 的默认圆角半径（dp） */
    private static final int DEFAULT_RADIUS_DP = 5;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile GlideUtils instance;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /** 直接加载，不设占位图 */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 同 loadImage */
    public void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** 加载时与出错时显示占位色 */
    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        // The placeholder and the error state each get their own drawable from placeholder().
        Glide.with(context).load(url)
                .placeholder(placeholder())
                .error(placeholder())
                .into(imageView);
    }

    /** 裁成圆形（头像） */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs first to fill the target, then radius -1 makes RoundTransform cut out
        // the largest centred circle.
        Glide.with(context).load(url)
                .placeholder(placeholder())
                .error(placeholder())
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, -1))
                .into(imageView);
    }

    /** 居中裁剪并加默认圆角 */
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        loadRoundImageWithRadius(context, url, imageView, DEFAULT_RADIUS_DP);
    }

    /** 居中裁剪并加圆角，radius 单位 dp */
    public void loadRoundImageWithRadius(Context context, String url, ImageView imageView, int radius) {
        // Converts dp to pixels: the default 5dp gives 10px at density 2 and 15px at density 3.
        float px = radius * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url)
                .placeholder(placeholder())
                .error(placeholder())
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, px))
                .into(imageView);
    }

    /** 加载并回调结果，listener 返回 false 时仍由 Glide 把图片放进 imageView */
    public void loadImageWithListener(Context context, String url, ImageView imageView,
                                      RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    /**
     * 下载图片到应用的外部图片目录（不可用时用内部缓存目录）下的 fileName，
     * 完成后在主线程回调文件，失败回调 null。
     */
    public void downloadImage(Context context, String url, final String fileName, final DownloadCallback callback) {
        // The application context ties the request to the application's lifetime rather than to a
        // screen that may close before the download ends.
        final Context appContext = context.getApplicationContext();
        Glide.with(appContext).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(final File resource, GlideAnimation<? super File> glideAnimation) {
                // Glide delivers onResourceReady on the main thread, so the file copy runs on a
                // new thread to keep disk writes off it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An existing file with the same name is overwritten, since
                        // FileOutputStream truncates it.
                        File target = new File(imageDir(appContext), fileName);
                        // result is null when the copy fails, so the callback gets null for both
                        // load failures and copy failures.
                        final File result = copy(resource, target) ? target : null;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null callback is allowed; the download and copy still happen.
                                if (callback != null) {
                                    callback.onDownloaded(result);
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (callback != null) {
                    callback.onDownloaded(null);
                }
            }
        });
    }

    private static Drawable placeholder() {
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    private static File imageDir(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // cache directory is used in that case.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            // A failure while closing is ignored, so it cannot replace the copy's result.
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 圆角变换；radius 小于 0 时裁成圆形（取短边为直径）。
     */
    private static class RoundTransform extends BitmapTransformation {

        /**
         * A negative value means a circle; zero or more is a corner radius in bitmap pixels, and
         * zero gives plain square corners.
         */
        private final float radius;

        RoundTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            if (source == null) {
                return null;
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int left = 0;
            int top = 0;
            // In the circle case the centred square is taken, so a 300x200 source gives size 200,
            // left 50 and top 0.
            if (radius < 0) {
                int size = Math.min(width, height);
                left = (width - size) / 2;
                top = (height - size) / 2;
                width = size;
                height = size;
            }
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            // Glide 3's pool returns null when it has no bitmap of that size and config, so a new
            // one is created.
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shader is shifted by -left and -top so the centred square lands at the canvas
            // origin; in the 300x200 example the source's column 50 is drawn at x 0.
            if (left != 0 || top != 0) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setTranslate(-left, -top);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            RectF rect = new RectF(0, 0, width, height);
            // For the circle, r is half the square's side, so a 200px square gets radius 100.
            float r = radius < 0 ? width / 2f : radius;
            canvas.drawRoundRect(rect, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 puts this id in its cache key, so each radius gets its own cached result;
            // the circle's id is "GlideUtils.RoundTransform(-1.0)".
            return "GlideUtils.RoundTransform(" + radius + ")";
        }
    }
}
