/*
 * Binds the four view fields of a CategoryCourserAdapter.CourserViewHolder, one picture and three
 * text views, to the children of its item view by resource id. The constructor fills them all.
 * unbind nulls them and clears its target, so a second unbind throws IllegalStateException.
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

public class CategoryCourserAdapter$CourserViewHolder_ViewBinding implements Unbinder {
  private CategoryCourserAdapter.CourserViewHolder target;

  @UiThread
  public CategoryCourserAdapter$CourserViewHolder_ViewBinding(CategoryCourserAdapter.CourserViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail at once, with the quoted
    // field name in the message.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryCourserAdapter.CourserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
  }
}
