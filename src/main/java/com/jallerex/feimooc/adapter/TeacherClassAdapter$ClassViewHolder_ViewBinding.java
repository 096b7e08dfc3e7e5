/*
 * Connects the six widget fields of a TeacherClassAdapter.ClassViewHolder to the views of one
 * inflated row, and releases them on unbind. The constructor looks up each view by id under source
 * and stores it in the holder. unbind clears the stored holder first and then nulls each field. A
 * second unbind throws IllegalStateException.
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

public class TeacherClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private TeacherClassAdapter.ClassViewHolder target;

  @UiThread
  public TeacherClassAdapter$ClassViewHolder_ViewBinding(TeacherClassAdapter.ClassViewHolder target, View source) {
    this.target = target;

    // pictureImg and titleTv map to the ids picture and title. A layout lacking any of these six
    // ids fails here, and the quoted field name is in the message.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherClassAdapter.ClassViewHolder target = this.target;
    // Reached only when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.subtitle = null;
    target.studentNum = null;
    target.priceTv = null;
    target.categoryName = null;
  }
}
