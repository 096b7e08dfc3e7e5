/*
 * Connects HomeMoreTeacherActivity's annotated fields to views found by id and routes taps on the
 * back area to its onClick. unbind undoes both, so the activity no longer holds the views.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMoreTeacherActivity_ViewBinding implements Unbinder {
  private HomeMoreTeacherActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewBackImgLayout;

  @UiThread
  public HomeMoreTeacherActivity_ViewBinding(HomeMoreTeacherActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoreTeacherActivity_ViewBinding(final HomeMoreTeacherActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onClick'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    viewBackImgLayout = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps before forwarding one to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreTeacherActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;

    viewBackImgLayout.setOnClickListener(null);
    viewBackImgLayout = null;
  }
}
