/*
 * Connects a HomeCategoryAdapter ColumnViewHolder's recyclerView field to the FRecyclerView with
 * id recycle_view_column. unbind clears it again.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeCategoryAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter.ColumnViewHolder target;

  @UiThread
  public HomeCategoryAdapter$ColumnViewHolder_ViewBinding(HomeCategoryAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or is not an FRecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_column, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryAdapter.ColumnViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
