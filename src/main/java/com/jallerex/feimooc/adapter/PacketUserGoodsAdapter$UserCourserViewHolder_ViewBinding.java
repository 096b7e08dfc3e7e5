/*
 * Connects a package-goods row holder to the six views of the shared package row: the picture
 * image plus the title, package price, price, about and recommendation text views. The constructor
 * stores each lookup on the holder. unbind nulls them and the held reference, so calling it a
 * second time throws an IllegalStateException.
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

public class PacketUserGoodsAdapter$UserCourserViewHolder_ViewBinding implements Unbinder {
  private PacketUserGoodsAdapter.UserCourserViewHolder target;

  @UiThread
  public PacketUserGoodsAdapter$UserCourserViewHolder_ViewBinding(
      PacketUserGoodsAdapter.UserCourserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has the wrong view type, so a layout
    // mismatch fails when the holder is built.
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
    PacketUserGoodsAdapter.UserCourserViewHolder target = this.target;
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
