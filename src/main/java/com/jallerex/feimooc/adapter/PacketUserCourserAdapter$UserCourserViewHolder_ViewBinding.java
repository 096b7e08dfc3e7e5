/*
 * Connects a package-course row holder to its views. The constructor finds the picture image and
 * the title, package price, price, about and recommendation text views in the row, and stores each
 * on the holder. unbind nulls those six fields and the held reference, so a second unbind throws
 * an IllegalStateException instead of clearing again.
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

public class PacketUserCourserAdapter$UserCourserViewHolder_ViewBinding implements Unbinder {
  private PacketUserCourserAdapter.UserCourserViewHolder target;

  @UiThread
  public PacketUserCourserAdapter$UserCourserViewHolder_ViewBinding(
      PacketUserCourserAdapter.UserCourserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has the wrong view type. The quoted
    // field name is used only in that error message.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.packagePrice = Utils.findRequiredViewAsType(source, R.id.package_price, "field 'packagePrice'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
    target.recommendationTv = Utils.findRequiredViewAsType(source, R.id.recommendation, "field 'recommendationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketUserCourserAdapter.UserCourserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.packagePrice = null;
    target.priceTv = null;
    target.aboutTv = null;
    target.recommendationTv = null;
  }
}
