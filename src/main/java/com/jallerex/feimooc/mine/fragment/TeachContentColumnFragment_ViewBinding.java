/*
 * Connects the three view fields of TeachContentColumnFragment to views in its inflated layout and
 * later clears them. The list and refresh layout are looked up by id and expected class, and the
 * empty view is looked up as a plain View. A missing view fails in the constructor. unbind nulls
 * the fields and may run only once per binding.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeachContentColumnFragment_ViewBinding implements Unbinder {
  private TeachContentColumnFragment target;

  @UiThread
  public TeachContentColumnFragment_ViewBinding(TeachContentColumnFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachContentColumnFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
