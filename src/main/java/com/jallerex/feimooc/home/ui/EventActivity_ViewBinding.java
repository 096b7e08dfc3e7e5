/*
 * Attaches EventActivity's back image and list to views found by id under a root view, and unbind
 * nulls both fields, after which a second unbind throws.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // With no explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(EventActivity target, View source) {
    this.target = target;

    target.mBackImage = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.event_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventActivity target = this.target;
    // The target is cleared on the first unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImage = null;
    target.recyclerView = null;
  }
}
