/*
 * Connects the six views of a series card to the holder's fields and disconnects them on unbind.
 * Every lookup is required, so the card layout must contain all six ids with matching view types.
 * unbind nulls the target reference first, which makes a repeated call throw.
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

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesAdapter.SeriesViewHolder target;

  @UiThread
  public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from source
    // or the view has another type.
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
    SeriesAdapter.SeriesViewHolder target = this.target;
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
