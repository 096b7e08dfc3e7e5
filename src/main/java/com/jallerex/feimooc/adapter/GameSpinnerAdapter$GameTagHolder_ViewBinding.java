/*
 * Keeps the view lookups for one GameSpinnerAdapter.GameTagHolder. The constructor finds the tag
 * text and the check mark by id, and unbind sets both fields back to null. It is run by
 * ButterKnife.bind in the holder's constructor.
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

public class GameSpinnerAdapter$GameTagHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. It is null after unbind, and a repeated unbind throws.
   */
  private GameSpinnerAdapter.GameTagHolder target;

  @UiThread
  public GameSpinnerAdapter$GameTagHolder_ViewBinding(GameSpinnerAdapter.GameTagHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'titleTv'", TextView.class);
    // Throws an exception naming the field if game_check is missing or is not an ImageView.
    target.gameCheckImg = Utils.findRequiredViewAsType(source, R.id.game_check, "field 'gameCheckImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSpinnerAdapter.GameTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gameCheckImg = null;
  }
}
