/*
 * Finds the six views of a LikeCoursesAdapter course row (picture, title, learner count, price,
 * subtitle and activity tag) and stores them in the holder's fields. unbind sets all six back to
 * null. Construction fills the fields; unbind empties them once and throws if it is called again.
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

public class LikeCoursesAdapter$CourserViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. A null value after unbind marks these bindings as spent.
   */
  private LikeCoursesAdapter.CourserViewHolder target;

  @UiThread
  public LikeCoursesAdapter$CourserViewHolder_ViewBinding(
      LikeCoursesAdapter.CourserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type. The
    // item_home_channel_courses layout must therefore provide all six ids with these view classes.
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
    LikeCoursesAdapter.CourserViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already cleared.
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
