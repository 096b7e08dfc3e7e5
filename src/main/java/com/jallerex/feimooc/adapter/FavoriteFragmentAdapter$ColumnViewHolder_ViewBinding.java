/*
 * Binds the FRecyclerView with id recycle_view_column to the recyclerView field of
 * FavoriteFragmentAdapter.ColumnViewHolder, and nulls that field on unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class FavoriteFragmentAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private FavoriteFragmentAdapter.ColumnViewHolder holder;

  @UiThread
  public FavoriteFragmentAdapter$ColumnViewHolder_ViewBinding(
      FavoriteFragmentAdapter.ColumnViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the item_home_column row lacks this id or the view is not an FRecyclerView; the
    // holder constructor uses the field right after binding.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_column,
        "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragmentAdapter.ColumnViewHolder holder = this.holder;
    // Unbinding twice throws instead of passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.recyclerView = null;
  }
}
