/*
 * attach builds a resizer for an activity and sets up a global layout listener on the first child
 * of android.R.id.content. That listener then keeps the instance reachable. On each layout pass
 * resizeContent measures the visible frame height. Only when that height differs from the last one
 * seen does it set the child's height: to the visible height when the gap below it is over a
 * quarter of the available height, and to the full available height otherwise. It then requests a
 * new layout.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

// Shrinks the activity's content view to the visible area while the soft keyboard is shown.
public class SoftKeyboardResizer {
    private Activity activity;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    public static void attach(Activity activity) {
        // The instance is not stored; only the listener added in the constructor refers to it.
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Needs a child already in the content frame, so setContentView must run before attach.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    resizeContent();
                }
            });
        // The child's parent is the content FrameLayout, so its layout params are cast to
        // FrameLayout.LayoutParams.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always resizes. Skipping passes
        // with an unchanged height stops requestLayout from setting off another resize.
        if (visibleHeight != lastVisibleHeight) {
            int availableHeight = contentView.getRootView().getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Rect rect = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                // On KitKat and later the status bar height (the visible frame's top) is taken
                // from the root height.
                availableHeight -= rect.top;
            }
            int keyboardHeight = availableHeight - visibleHeight;
            // Example: a root of 1920 with top 60 gives 1860 available. A visible height of 1060
            // means a keyboard of 800, which is over 465, so the height becomes 1060. A visible
            // height of 1860 means a keyboard of 0, so the height becomes 1860.
            if (keyboardHeight > availableHeight / 4) {
                contentLayoutParams.height = availableHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = availableHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame excludes the area covered by the keyboard, so its height shrinks while
        // the keyboard is open.
        return rect.bottom - rect.top;
    }
}
