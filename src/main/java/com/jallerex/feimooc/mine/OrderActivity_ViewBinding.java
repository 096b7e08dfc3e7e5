/*
 * Looks up the back image, tab layout and view pager in a root view and stores them in the
 * matching fields of an OrderActivity. Clicks on the back image reach the activity's onViewClicked
 * through a debouncing listener. The one-argument constructor uses the activity window's decor
 * view as the root. unbind clears those fields and the back view's listener, and throws if it is
 * called a second time.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Keeps the back view so unbind can still detach its click listener after the activity's field
   * has been set to null.
   */
  private View inneractivityorderviewback;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImgView' and method 'onViewClicked'");
    target.mBackImgView = Utils.castView(view, R.id.back, "field 'mBackImgView'", ImageView.class);
    inneractivityorderviewback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A null target means unbind has already run on this binding, so a second call fails here
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImgView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listener is removed from the view kept in this binding, because target.mBackImgView was
    // nulled a few lines above.
    inneractivityorderviewback.setOnClickListener(null);
    inneractivityorderviewback = null;
  }
}
