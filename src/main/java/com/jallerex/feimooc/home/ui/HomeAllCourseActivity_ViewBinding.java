/*
 * Connects HomeAllCourseActivity's six annotated fields to their views by id when ButterKnife.bind
 * runs. unbind sets the fields back to null and throws if it is called a second time.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class HomeAllCourseActivity_ViewBinding implements Unbinder {
  private HomeAllCourseActivity target;

  @UiThread
  public HomeAllCourseActivity_ViewBinding(HomeAllCourseActivity target) {
    // Uses the decor view so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAllCourseActivity_ViewBinding(HomeAllCourseActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes its lookup fail, and the message names the
    // field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAllCourseActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;
    target.rightImgLayout = null;
  }
}
