/*
 * Looks up the splash image and skip button by id and assigns them to the activity's fields, then
 * clears them on unbind.
 */
package com.jallerex.feimooc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not of the given type.
    target.spBg = Utils.findRequiredViewAsType(source, R.id.sp_bg, "field 'spBg'", ImageView.class);
    target.mSpJumpBtn = Utils.findRequiredViewAsType(source, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spBg = null;
    target.mSpJumpBtn = null;
  }
}
