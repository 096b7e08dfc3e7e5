/*
 * Connects a wallet row holder to its view. The constructor finds the price view in the row and
 * stores it on the holder. unbind clears that field and the held reference, so a second call
 * throws.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class MyWalletAdapter$WalletViewHolder_ViewBinding implements Unbinder {
  private MyWalletAdapter.WalletViewHolder target;

  @UiThread
  public MyWalletAdapter$WalletViewHolder_ViewBinding(MyWalletAdapter.WalletViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if tv_price is missing from the row or is not a RoundTextView.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletAdapter.WalletViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
  }
}
