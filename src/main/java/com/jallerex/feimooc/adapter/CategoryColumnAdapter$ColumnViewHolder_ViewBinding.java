/*
 * Binds the eight view fields of a CategoryColumnAdapter.ColumnViewHolder, two ImageViews and six
 * TextViews, to the children of its item view by resource id, and clears them again on unbind.
 * Every field is filled in the constructor, so the holder is ready as soon as it is built. unbind
 * nulls the same fields, and calling it a second time throws IllegalStateException.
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

public class CategoryColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private CategoryColumnAdapter.ColumnViewHolder target;

  @UiThread
  public CategoryColumnAdapter$ColumnViewHolder_ViewBinding(CategoryColumnAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    // Like every lookup here, this one fails at once when the teacher_img id is missing from the
    // source view or names a view that is not an ImageView.
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryColumnAdapter.ColumnViewHolder target = this.target;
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
