/*
 * Binds the six view fields of a CategoryClassAdapter.ClassViewHolder to the children of its item
 * view by resource id, and clears them again on unbind. The constructor fills every field at once,
 * so the holder can be used as soon as it is built. unbind nulls the same fields and may run only
 * once.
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

public class CategoryClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private CategoryClassAdapter.ClassViewHolder target;

  @UiThread
  public CategoryClassAdapter$ClassViewHolder_ViewBinding(CategoryClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the source view or names a view of
    // another class; the quoted text names the field in that failure.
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
    CategoryClassAdapter.ClassViewHolder target = this.target;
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
