/*
 * Vertical layout that scrolls itself to collapse its first child, the header, before inner
 * content scrolls. onMeasure derives maxY, the furthest this layout may scroll, from the header
 * height minus topOffset, or zero while location is true. It also makes the layout taller by maxY.
 * Interception decides when a vertical drag belongs to this view, onTouchEvent turns it into
 * scrollBy, and scrollTo clamps every scroll to 0..maxY and reports it to the listener.
 */
package com.jallerex.feimooc.view.header_viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可折叠的纵向布局：第一个子 View 是头部，其余（标签栏、ViewPager 等）是内容。
 * 上滑时先把整个布局向上滚，直到头部只剩 topOffset 高；再往上交给内容自己滚。
 * 下拉时只有内容已在顶部才把头部拉回来。每次滚动回调 onScroll(当前滚动距离, 最大滚动距离)。
 * location 为 true 时头部固定展开、不能折叠（例如正在播放时）；改了之后要 requestLayout()。
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final HeaderScrollContainer scrollContainer = new HeaderScrollContainer();
    /**
     * Minimum finger travel in pixels before a drag is taken over from the children.
     */
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private int topOffset = 0;
    private int maxY = 0;
    private boolean location = false;
    /**
     * downY is where the gesture started and decides interception; lastY is the previous point
     * used for incremental scroll steps.
     */
    private float downY;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(HeaderScrollContainer.ScrollableContainer container) {
        scrollContainer.setCurrentScrollableContainer(container);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 头部折叠后仍露出的高度（像素），一般是标题栏的高度。
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        // maxY is recomputed only in onMeasure, so a changed value takes effect after the next
        // measure pass.
        this.location = location;
    }

    /**
     * 头部还固定着，需要放开并重新布局时为 true。
     */
    public boolean needRelocate() {
        return location;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int headHeight = 0;
        if (getChildCount() > 0) {
            // Measuring the header with an UNSPECIFIED height gives its full natural height,
            // however tall this layout is allowed to be.
            measureChildWithMargins(getChildAt(0), widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            headHeight = getChildAt(0).getMeasuredHeight();
        }
        // Example: a 600px header with topOffset 150 gives maxY 450, and a 1200px viewport is
        // measured as 1650px. A topOffset larger than the header clamps maxY to 0.
        maxY = location ? 0 : Math.max(0, headHeight - topOffset);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 内容区比可见区域高出 maxY，头部折叠后内容正好填满剩下的空间
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY));
        }
        // Pulls the scroll back into range when maxY shrank, for example after location became
        // true.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reports after every layout so the listener sees the current maxY.
        notifyScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getY();
                // dy is measured from the down point and is positive when the finger moves up.
                // lastY is reset when the drag is claimed, so the first scroll step does not
                // include the slop distance.
                if (Math.abs(dy) > touchSlop && canScrollSelf(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 20px gives dy 20 and scrolls the layout up by 20; scrollBy
                // goes through the clamping scrollTo.
                int dy = (int) (lastY - ev.getY());
                lastY = ev.getY();
                scrollBy(0, dy);
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    /**
     * dy > 0 为上滑：头部还没折叠完就自己滚；dy < 0 为下拉：内容在顶部且头部没完全展开时自己滚。
     */
    private boolean canScrollSelf(float dy) {
        if (dy > 0) {
            return getScrollY() < maxY;
        }
        // Pulling down is claimed only while the header is partly collapsed and the tracked
        // content cannot scroll further up; no tracked view counts as at the top.
        return getScrollY() > 0 && scrollContainer.isTop();
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored. With maxY 450, y 500 becomes 450 and y -20 becomes 0. The listener is
        // notified even when the position did not change.
        int target = Math.max(0, Math.min(y, maxY));
        if (target != getScrollY()) {
            super.scrollTo(0, target);
        }
        notifyScroll();
    }

    private void notifyScroll() {
        if (onScrollListener != null) {
            onScrollListener.onScroll(getScrollY(), maxY);
        }
    }
}
