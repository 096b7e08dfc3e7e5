/*
 * Fills the @BindView fields of HomeMoreColumnActivity by looking up each view id in a root view
 * and casting it to the field type. unbind later sets those same fields back to null.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeMoreColumnActivity_ViewBinding implements Unbinder {
  private HomeMoreColumnActivity target;

  @UiThread
  public HomeMoreColumnActivity_ViewBinding(HomeMoreColumnActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoreColumnActivity_ViewBinding(HomeMoreColumnActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the field string when the id is absent or
    // the view has another type, so the layout must contain all nine views.
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleLeftTv = Utils.findRequiredViewAsType(source, R.id.subtitle_left_tv, "field 'subtitleLeftTv'", TextView.class);
    target.subtitleRightLayout = Utils.findRequiredViewAsType(source, R.id.subtitle_right_layout, "field 'subtitleRightLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.moreDownImg = Utils.findRequiredViewAsType(source, R.id.more_down_img, "field 'moreDownImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreColumnActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.subtitleLeftTv = null;
    target.subtitleRightLayout = null;
    target.recycleView = null;
    target.refreshLayout = null;
    target.titleLayout = null;
    target.orderType = null;
    target.moreDownImg = null;
  }
}
