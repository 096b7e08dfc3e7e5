package com.jallerex.feimooc.base;

import com.jallerex.feimooc.view.header_viewpager.HeaderScrollContainer;

/**
 * 放在 HeaderViewPager 下方 ViewPager 里的 Fragment。
 * 切换页面时把当前页交给 HeaderViewPager.setCurrentScrollableContainer(..)，
 * 由 getScrollableView() 告诉它本页可滚动的 View。
 */
public abstract class HeaderViewPagerFragment<P extends BasePresenter> extends BaseFragment<P>
        implements HeaderScrollContainer.ScrollableContainer {
}
