/*
 * Binds the seven views of one favourite-course row to the fields of
 * FavItemCourseAdapter.CoursesViewHolder by id, and clears them again on unbind. The constructor
 * runs once per holder, from ButterKnife.bind in the holder's constructor, and unbind may run only
 * once after that.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;

public class FavItemCourseAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private FavItemCourseAdapter.CoursesViewHolder target;

  @UiThread
  public FavItemCourseAdapter$CoursesViewHolder_ViewBinding(FavItemCourseAdapter.CoursesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has another type, so the layout and these fields must change together.
    target.slantedTv = Utils.findRequiredViewAsType(source, R.id.slanted_tv, "field 'slantedTv'", SlantedTextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavItemCourseAdapter.CoursesViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slantedTv = null;
    target.picture = null;
    target.title = null;
    target.subtitle = null;
    target.studentNum = null;
    target.price = null;
    target.categoryName = null;
  }
}
