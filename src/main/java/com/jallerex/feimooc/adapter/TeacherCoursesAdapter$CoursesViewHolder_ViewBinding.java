/*
 * Binds the seven view fields of a TeacherCoursesAdapter.CoursesViewHolder to the child views of
 * one inflated row, and later clears them. The constructor looks up each id under the source view
 * and assigns the result to the holder. unbind() releases the holder and nulls every field, and it
 * may run only once per binding.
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

public class TeacherCoursesAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind() sets it to null, which is how a second unbind() call
   * is detected.
   */
  private TeacherCoursesAdapter.CoursesViewHolder target;

  @UiThread
  public TeacherCoursesAdapter$CoursesViewHolder_ViewBinding(
      TeacherCoursesAdapter.CoursesViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or holds a view of another class, and
    // the quoted field name goes into that error.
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
    TeacherCoursesAdapter.CoursesViewHolder target = this.target;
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
