/*
 * Connects OrderPaidFragment's recycler view, refresh layout and empty layout to views found under
 * a root view, and disconnects them on unbind.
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

public class OrderPaidFragment_ViewBinding implements Unbinder {
  private OrderPaidFragment target;

  @UiThread
  public OrderPaidFragment_ViewBinding(OrderPaidFragment target, View source) {
    this.target = target;

    // Each field is found by id under source. The typed calls also enforce FRecyclerView and
    // SmartRefreshLayout, so binding fails at once if a view is absent or of another class.
    target.mOrderPaidRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_paid_recycler_view, "field 'mOrderPaidRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before the fields are cleared, so calling unbind twice throws
    // instead of silently doing nothing.
    this.target = null;

    target.mOrderPaidRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
