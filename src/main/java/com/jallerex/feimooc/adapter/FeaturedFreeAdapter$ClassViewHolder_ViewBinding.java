/*
 * Keeps the view lookups for one FeaturedFreeAdapter.ClassViewHolder. The constructor finds the
 * six row views by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. ButterKnife.bind in the holder's constructor starts this lookup, so the fields are filled
 * before bindItem reads them.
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

public class FeaturedFreeAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. It is null once unbind has run, and a second unbind then throws.
   */
  private FeaturedFreeAdapter.ClassViewHolder target;

  @UiThread
  public FeaturedFreeAdapter$ClassViewHolder_ViewBinding(FeaturedFreeAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class, so a layout mismatch fails when the row is created.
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
    FeaturedFreeAdapter.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step fails.
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.aboutTv = null;
    target.activityTypeTv = null;
  }
}
