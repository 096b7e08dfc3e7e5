/*
 * Looks up the six views of a classroom row by resource id, including subtitle and category name,
 * and stores them in the fields of the given ClassViewHolder. unbind() nulls them again. It works
 * only once, because the target is cleared and a second call throws.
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

public class HomeClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind(), which is what the repeated-unbind check tests.
   */
  private HomeClassAdapter.ClassViewHolder target;

  @UiThread
  public HomeClassAdapter$ClassViewHolder_ViewBinding(HomeClassAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class; the
    // quoted text names the field in that error.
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
    HomeClassAdapter.ClassViewHolder target = this.target;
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
