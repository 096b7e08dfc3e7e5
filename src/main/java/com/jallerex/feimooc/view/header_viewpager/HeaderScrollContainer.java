package com.jallerex.feimooc.view.header_viewpager;

import android.view.View;

/**
 * HeaderViewPager 当前跟踪的可滚动内容。
 * 页面（Activity / Fragment）实现 ScrollableContainer，告诉 HeaderViewPager 哪个 View 在滚动；
 * 只有这个 View 滚到顶部时，下拉才会把头部拉回来。
 */
public class HeaderScrollContainer {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * 没有可滚动 View 时当作在顶部。
     */
    boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
