/*
 * Connects a GivingCourseHolder's titleTv field to the TextView with id item_content in its item
 * view. unbind detaches it again.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class GivingCourseAdapter$GivingCourseHolder_ViewBinding implements Unbinder {
  private GivingCourseAdapter.GivingCourseHolder target;

  @UiThread
  public GivingCourseAdapter$GivingCourseHolder_ViewBinding(GivingCourseAdapter.GivingCourseHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with that id or it is not a TextView. The quoted field name is
    // used in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GivingCourseAdapter.GivingCourseHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
