/*
 * Wires the six widget fields of a TeachContentAdapter.TeachContentViewHolder to the views in one
 * inflated item layout, and clears them on unbind. The constructor resolves each view by resource
 * id under source. unbind drops the stored holder, nulls each field and throws if called again.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;

public class TeachContentAdapter$TeachContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value marks the bindings as
   * released.
   */
  private TeachContentAdapter.TeachContentViewHolder target;

  @UiThread
  public TeachContentAdapter$TeachContentViewHolder_ViewBinding(TeachContentAdapter.TeachContentViewHolder target,
      View source) {
    this.target = target;

    target.slantedTv = Utils.findRequiredViewAsType(source, R.id.slanted_tv, "field 'slantedTv'", SlantedTextView.class);
    // Field names differ from their ids here: pictureImg comes from R.id.picture, titleTv from
    // R.id.title and priceTv from R.id.price. If any of these views is missing, the call throws
    // and the quoted field name appears in the message.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachContentAdapter.TeachContentViewHolder target = this.target;
    // A cleared target means unbind already ran and there is nothing left to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slantedTv = null;
    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.categoryName = null;
  }
}
