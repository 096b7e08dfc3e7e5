// Replacement for CanRefresh (com.canyinghao:canrefresh): pull-down refresh / pull-up load-more container.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 竖直容器：内容视图（id 名 can_content_view，或唯一/中间的子视图）在顶部再往下拉时回调 onRefresh，
 * 在底部再往上拉时回调 onLoadMore。可选的 can_refresh_header / can_refresh_footer 子视图只在刷新、加载期间显示。
 */
public class CanRefreshLayout extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View header, content, footer;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            String name = idName(child);
            if ("can_refresh_header".equals(name)) header = child;
            else if ("can_refresh_footer".equals(name)) footer = child;
            else if ("can_content_view".equals(name)) content = child;
        }
        if (content == null && getChildCount() > 0) {
            content = getChildAt(getChildCount() == 3 ? 1 : 0);
        }
        if (content != null && content.getLayoutParams() instanceof LayoutParams) {
            // 内容占满剩余高度，底部出现时不被挤出屏幕
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    private String idName(View v) {
        if (v.getId() == NO_ID) return null;
        try {
            return getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** 刷新结束（收起头部） */
    public void refreshComplete() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    /** 加载更多结束（收起底部） */
    public void loadMoreComplete() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    private boolean canPull(int direction) {
        // direction -1: 内容已在顶部（不能再向上滚）；1: 内容已在底部
        return content == null || !content.canScrollVertically(direction);
    }

    /** 竖直拖动超过 touchSlop，且方向上内容已到头、对应功能打开时，开始拖动 */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (!dragging && !refreshing && !loadingMore && Math.abs(dy) > touchSlop) {
            dragging = (dy > 0 && refreshEnabled && refreshListener != null && canPull(-1))
                    || (dy < 0 && loadMoreEnabled && loadMoreListener != null && canPull(1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop * 3) {
                        startRefresh();
                    } else if (dy < -touchSlop * 3) {
                        startLoadMore();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        if (!refreshEnabled || refreshListener == null || refreshing) return;
        refreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        refreshListener.onRefresh();
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || loadMoreListener == null || loadingMore) return;
        loadingMore = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore();
    }
}
