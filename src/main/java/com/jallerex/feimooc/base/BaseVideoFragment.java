/*
 * Picks the tab's scrollable view for the header pager: a non-null recycler view wins, then the
 * scroll view, and null if neither is overridden.
 */
package com.jallerex.feimooc.base;

import android.view.View;

/**
 * 视频详情页（VideoDetailActivity）里各个标签页的基类。
 * 子类覆写 getRecyclerView() 或 getScrollView() 之一，返回本页可滚动的 View，
 * getScrollableView() 优先取前者。
 */
public abstract class BaseVideoFragment<P extends BasePresenter> extends HeaderViewPagerFragment<P> {

    public View getRecyclerView() {
        return null;
    }

    public View getScrollView() {
        return null;
    }

    @Override
    public View getScrollableView() {
        View recyclerView = getRecyclerView();
        // With neither getter overridden, this returns null.
        return recyclerView != null ? recyclerView : getScrollView();
    }
}
