/*
 * Binds a RelationCourseHolder to six row views: the picture, title, student count, price, about
 * text and activity type. Each view is found by id under source. unbind sets all six back to null
 * exactly once.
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

public class RelationCourseAdapter$RelationCourseHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views, or null after unbind.
   */
  private RelationCourseAdapter.RelationCourseHolder target;

  @UiThread
  public RelationCourseAdapter$RelationCourseHolder_ViewBinding(
      RelationCourseAdapter.RelationCourseHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view's class does not
    // match. The quoted field name is put into the message.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
    target.activityTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelationCourseAdapter.RelationCourseHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.aboutTv = null;
    target.activityTypeTv = null;
  }
}
