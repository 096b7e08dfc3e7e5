/*
 * Binds a RedPacketViewHolder to its avatar, name and money views, looking each one up by id under
 * source. unbind clears the same three fields once.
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

public class RedPacketAdapter$RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketAdapter.RedPacketViewHolder target;

  @UiThread
  public RedPacketAdapter$RedPacketViewHolder_ViewBinding(RedPacketAdapter.RedPacketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the view is absent or of another class, and
    // quotes the field name.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketAdapter.RedPacketViewHolder target = this.target;
    // A second unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.money = null;
  }
}
