/*
 * Looks up the six views of a column row by resource id and stores them in the fields of the given
 * ColumnViewHolder; unbind() nulls them again. Only one unbind() is allowed, because the target is
 * cleared and a second call throws.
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

public class HomeColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind(), which the repeated-unbind check relies
   * on.
   */
  private HomeColumnAdapter.ColumnViewHolder target;

  @UiThread
  public HomeColumnAdapter$ColumnViewHolder_ViewBinding(HomeColumnAdapter.ColumnViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class; the
    // quoted text names the field in that error.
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
    HomeColumnAdapter.ColumnViewHolder target = this.target;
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
