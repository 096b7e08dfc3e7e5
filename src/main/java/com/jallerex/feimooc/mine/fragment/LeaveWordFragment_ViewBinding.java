/*
 * Fills LeaveWordFragment's three bound view fields from a root view, and clears them again on
 * unbind.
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

public class LeaveWordFragment_ViewBinding implements Unbinder {
  private LeaveWordFragment target;

  @UiThread
  public LeaveWordFragment_ViewBinding(LeaveWordFragment target, View source) {
    this.target = target;

    // Each view is looked up by id inside source, and the typed lookups also check the view's
    // class. A missing or mismatched view fails here, not at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycle_view, "field 'mRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveWordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind sees null and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
