/*
 * Connects the three view fields of FavColumnFragment to views found by id in the inflated layout,
 * and clears them again on unbind. Every lookup is required, so a missing id or a view of the
 * wrong type makes the constructor throw instead of leaving a field null.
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

public class FavColumnFragment_ViewBinding implements Unbinder {
  private FavColumnFragment target;

  @UiThread
  public FavColumnFragment_ViewBinding(FavColumnFragment target, View source) {
    this.target = target;

    target.mColumnRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycle_view, "field 'mColumnRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw rather than run again.
    this.target = null;

    target.mColumnRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
