/*
 * Connects the eight widget fields of a TeacherColumnAdapter.ColumnViewHolder to the views of one
 * inflated row and releases them on unbind. These include the column picture, the teacher's avatar
 * and name, and the about text. The constructor finds each view by resource id under source.
 * unbind clears the stored holder, nulls every field and throws on a repeat call.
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

public class TeacherColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its being null is the only sign that the
   * bindings were released.
   */
  private TeacherColumnAdapter.ColumnViewHolder target;

  @UiThread
  public TeacherColumnAdapter$ColumnViewHolder_ViewBinding(TeacherColumnAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    // Beyond the columns shared with the other rows, teacher_img and teacher_name must exist in
    // this layout. aboutTv takes R.id.about.
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherColumnAdapter.ColumnViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.teacherImg = null;
    target.teacherName = null;
    target.aboutTv = null;
    target.categoryName = null;
  }
}
