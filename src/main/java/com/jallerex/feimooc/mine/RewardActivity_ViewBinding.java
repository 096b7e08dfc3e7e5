/*
 * Connects RewardActivity's @BindView fields to the views of its layout and clears them again. The
 * one-argument constructor looks the views up from the activity window's decor view. unbind nulls
 * every field it set and may run only once.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain all nine ids.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // emptyView is a plain View, so it needs no type check.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyBtn = Utils.findRequiredViewAsType(source, R.id.empty_btn, "field 'emptyBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lookBtn = Utils.findRequiredViewAsType(source, R.id.look_btn, "field 'lookBtn'", TextView.class);
    target.nothingLayout = Utils.findRequiredViewAsType(source, R.id.nothing_layout, "field 'nothingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.emptyView = null;
    target.emptyTitle = null;
    target.emptyBtn = null;
    target.refreshLayout = null;
    target.lookBtn = null;
    target.nothingLayout = null;
  }
}
