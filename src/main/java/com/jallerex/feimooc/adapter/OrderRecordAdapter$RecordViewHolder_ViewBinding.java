/*
 * Connects an order record row holder to its five text views. The constructor finds the title,
 * time, price, expiry and gift views in the row and stores each on the holder. unbind nulls the
 * same five fields and the held reference, so calling it twice throws an IllegalStateException.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class OrderRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private OrderRecordAdapter.RecordViewHolder target;

  @UiThread
  public OrderRecordAdapter$RecordViewHolder_ViewBinding(OrderRecordAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or is not a TextView, so a layout
    // mismatch fails as soon as the holder is created.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.expiredTime = Utils.findRequiredViewAsType(source, R.id.expired_time, "field 'expiredTime'", TextView.class);
    target.giftInfo = Utils.findRequiredViewAsType(source, R.id.gift_info, "field 'giftInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.expiredTime = null;
    target.giftInfo = null;
  }
}
