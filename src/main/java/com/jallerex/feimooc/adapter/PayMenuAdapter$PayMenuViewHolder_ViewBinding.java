/*
 * Connects a payment-method row holder to its views. The constructor finds the pay icon and the
 * title, coin and recharge views in the row, and stores each on the holder. unbind nulls those
 * four fields and the held reference, so a second call throws an IllegalStateException.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class PayMenuAdapter$PayMenuViewHolder_ViewBinding implements Unbinder {
  private PayMenuAdapter.PayMenuViewHolder target;

  @UiThread
  public PayMenuAdapter$PayMenuViewHolder_ViewBinding(PayMenuAdapter.PayMenuViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has the wrong view type.
    target.payImg = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'payImg'", ImageView.class);
    target.payTitleTv = Utils.findRequiredViewAsType(source, R.id.pay_title_tv, "field 'payTitleTv'", TextView.class);
    target.payCoin = Utils.findRequiredViewAsType(source, R.id.pay_coin, "field 'payCoin'", TextView.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMenuAdapter.PayMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payImg = null;
    target.payTitleTv = null;
    target.payCoin = null;
    target.btnRecharge = null;
  }
}
