/*
 * Connects the child views of one more-courses list row to a ClassViewHolder, and later releases
 * them. The constructor looks up each required view by id, casts it to its widget type and stores
 * it in the matching holder field. unbind then nulls those fields and the holder reference, so it
 * can run only once per binding.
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

public class HomeMoreCoursesAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private HomeMoreCoursesAdapter.ClassViewHolder target;

  @UiThread
  public HomeMoreCoursesAdapter$ClassViewHolder_ViewBinding(HomeMoreCoursesAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout lacks this id or the view there is not
    // the requested type. The quoted field name appears in that error, and the next five lookups
    // follow the same rule.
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
    HomeMoreCoursesAdapter.ClassViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of doing
    // nothing.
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
