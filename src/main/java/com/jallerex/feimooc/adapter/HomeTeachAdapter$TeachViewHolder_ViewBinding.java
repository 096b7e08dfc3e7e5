/*
 * Connects a teacher row's picture, subtitle and name views to a TeachViewHolder, and nulls them
 * again on unbind. Each id must exist with the stated widget type or the constructor throws.
 * Calling unbind twice throws because the holder reference is cleared on the first call.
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

public class HomeTeachAdapter$TeachViewHolder_ViewBinding implements Unbinder {
  private HomeTeachAdapter.TeachViewHolder target;

  @UiThread
  public HomeTeachAdapter$TeachViewHolder_ViewBinding(HomeTeachAdapter.TeachViewHolder target, View source) {
    this.target = target;

    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    // The subtitle and teacher name lookups follow the same fail-fast rule as the picture; the
    // field name is used only in the error text.
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeachAdapter.TeachViewHolder target = this.target;
    // This guard makes a second unbind fail loudly instead of touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.subtitle = null;
    target.teacherName = null;
  }
}
