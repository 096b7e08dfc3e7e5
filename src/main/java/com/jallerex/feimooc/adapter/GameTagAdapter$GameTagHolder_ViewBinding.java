/*
 * Keeps the single view lookup for one GameTagAdapter.GameTagHolder. The constructor stores the
 * tag_text view as the holder's titleTv, and unbind sets it back to null.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class GameTagAdapter$GameTagHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. It is null after unbind, which then throws if called again.
   */
  private GameTagAdapter.GameTagHolder target;

  @UiThread
  public GameTagAdapter$GameTagHolder_ViewBinding(GameTagAdapter.GameTagHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if tag_text is missing or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTagAdapter.GameTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
