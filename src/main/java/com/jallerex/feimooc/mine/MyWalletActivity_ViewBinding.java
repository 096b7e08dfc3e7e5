/*
 * Binds the wallet screen's views for Butter Knife. The constructor finds five required views by
 * id and stores them in MyWalletActivity's fields, and unbind sets them back to null. No listeners
 * are attached here; the activity sets its own in initListeners. unbind clears target first, so a
 * second call throws.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.rightTvLayout = Utils.findRequiredViewAsType(source, R.id.right_tv_layout, "field 'rightTvLayout'", LinearLayout.class);
    target.tvOverage = Utils.findRequiredViewAsType(source, R.id.tv_overage, "field 'tvOverage'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'orderBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.rightTvLayout = null;
    target.tvOverage = null;
    target.recycleView = null;
    target.orderBtn = null;
  }
}
