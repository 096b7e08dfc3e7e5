/*
 * Connects a PopupColumnFilterAdapter.FilterViewHolder to its view. The constructor looks up
 * item_tv inside the item view and stores it as a TextView in itemTv. unbind clears that reference
 * and can run only once. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class PopupColumnFilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private PopupColumnFilterAdapter.FilterViewHolder target;

  @UiThread
  public PopupColumnFilterAdapter$FilterViewHolder_ViewBinding(PopupColumnFilterAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupColumnFilterAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
