/*
 * Finds the title, time, complete-button and complete-image views of a MyRewardAdapter row and
 * stores them in the holder's fields. unbind sets them back to null. Construction fills the
 * fields; unbind clears them once and throws on any later call.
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

public class MyRewardAdapter$RewardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Set to null on unbind to mark the binding as spent.
   */
  private MyRewardAdapter.RewardViewHolder target;

  @UiThread
  public MyRewardAdapter$RewardViewHolder_ViewBinding(
      MyRewardAdapter.RewardViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // completeBtn is looked up as a TextView, and completeImg as an ImageView.
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    target.completeImg = Utils.findRequiredViewAsType(source, R.id.complete_img, "field 'completeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardAdapter.RewardViewHolder target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.time = null;
    target.completeBtn = null;
    target.completeImg = null;
  }
}
