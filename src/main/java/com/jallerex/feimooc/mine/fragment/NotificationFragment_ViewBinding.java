/*
 * Binds NotificationFragment's recycler view, refresh layout and empty layout from a root view,
 * and releases them on unbind.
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

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Lookups are by id within source. The first two also require the given class, so a missing
    // view or one of the wrong type fails during binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycle_view, "field 'mRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw. Nulling the fields lets the
    // fragment drop its view references.
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
