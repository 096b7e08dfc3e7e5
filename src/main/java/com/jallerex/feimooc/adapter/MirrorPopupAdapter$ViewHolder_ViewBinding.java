/*
 * Finds the single title TextView of a MirrorPopupAdapter row and stores it in the holder. unbind
 * sets it back to null and can run only once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class MirrorPopupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private MirrorPopupAdapter.ViewHolder target;

  @UiThread
  public MirrorPopupAdapter$ViewHolder_ViewBinding(
      MirrorPopupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row has no TextView with id title_tv.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MirrorPopupAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
