/*
 * Assigns OrderUnpaidFragment's recycler view, refresh layout and empty layout from a root view,
 * and nulls them again on unbind.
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

public class OrderUnpaidFragment_ViewBinding implements Unbinder {
  private OrderUnpaidFragment target;

  @UiThread
  public OrderUnpaidFragment_ViewBinding(OrderUnpaidFragment target, View source) {
    this.target = target;

    // Views are located by id within source. The two typed lookups also check the class, so a
    // missing or mismatched view makes binding fail immediately.
    target.mOrderUnpaidRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_unpaid_recycler_view, "field 'mOrderUnpaidRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderUnpaidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind meets null and throws. Clearing
    // the fields releases the fragment's hold on the old views.
    this.target = null;

    target.mOrderUnpaidRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
