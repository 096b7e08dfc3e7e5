/*
 * Connects an EarningDetailAdapter.EarningDetailHolder to the six text views of its item layout.
 * The constructor finds each view in source by id and assigns it to the matching holder field.
 * unbind clears all six fields and its own holder reference, and it may be called only once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EarningDetailAdapter$EarningDetailHolder_ViewBinding implements Unbinder {
  private EarningDetailAdapter.EarningDetailHolder target;

  @UiThread
  public EarningDetailAdapter$EarningDetailHolder_ViewBinding(
      EarningDetailAdapter.EarningDetailHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView. The quoted
    // text names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.buyer = Utils.findRequiredViewAsType(source, R.id.buyer, "field 'buyer'", TextView.class);
    target.orderCash = Utils.findRequiredViewAsType(source, R.id.order_cash, "field 'orderCash'", TextView.class);
    target.reward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'reward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningDetailAdapter.EarningDetailHolder target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.order = null;
    target.time = null;
    target.buyer = null;
    target.orderCash = null;
    target.reward = null;
  }
}
