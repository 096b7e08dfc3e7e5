/*
 * Connects a FavItemColumnAdapter.ColumnViewHolder to eight views in its item layout. The
 * constructor fetches two ImageViews and six TextViews from source by id into the holder's fields.
 * unbind nulls all eight fields and its target reference, and a second call throws.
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

public class FavItemColumnAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private FavItemColumnAdapter.ColumnViewHolder target;

  @UiThread
  public FavItemColumnAdapter$ColumnViewHolder_ViewBinding(
      FavItemColumnAdapter.ColumnViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the requested class. The
    // quoted field name appears in that error.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavItemColumnAdapter.ColumnViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with IllegalStateException.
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
