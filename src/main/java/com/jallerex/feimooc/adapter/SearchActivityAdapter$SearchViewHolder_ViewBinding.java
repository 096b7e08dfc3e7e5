/*
 * Binds a SearchViewHolder's single text view by id, and unbind clears it once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SearchActivityAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchActivityAdapter.SearchViewHolder target;

  @UiThread
  public SearchActivityAdapter$SearchViewHolder_ViewBinding(SearchActivityAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws IllegalStateException if item_tv is missing or is not a TextView.
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivityAdapter.SearchViewHolder target = this.target;
    // A repeated unbind throws here, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
