/*
 * Connects the single text view of a popup row to its holder's speedTv field and nulls it on
 * unbind. The constructor runs on the UI thread, and unbinding twice throws because the target is
 * cleared first.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SpeedPopupAdapter$SpeedViewHolder_ViewBinding implements Unbinder {
  private SpeedPopupAdapter.SpeedViewHolder target;

  @UiThread
  public SpeedPopupAdapter$SpeedViewHolder_ViewBinding(SpeedPopupAdapter.SpeedViewHolder target,
      View source) {
    this.target = target;

    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedPopupAdapter.SpeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedTv = null;
  }
}
