/*
 * Binds the activity's thirteen @BindView fields to views found by id, and sets them all back to
 * null on unbind. ButterKnife.bind in initViews uses the first constructor, which searches the
 * window's decor view.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target, View source) {
    this.target = target;

    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.selectArea = Utils.findRequiredViewAsType(source, R.id.select_area, "field 'selectArea'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", EditText.class);
    target.detailExtra = Utils.findRequiredViewAsType(source, R.id.detail_extra, "field 'detailExtra'", EditText.class);
    target.commitAddress = Utils.findRequiredViewAsType(source, R.id.commit_address, "field 'commitAddress'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.buySuccessLayout = Utils.findRequiredViewAsType(source, R.id.buy_success_layout, "field 'buySuccessLayout'", LinearLayout.class);
    target.goCourser = Utils.findRequiredViewAsType(source, R.id.go_courser, "field 'goCourser'", TextView.class);
    target.courserPacketTitle = Utils.findRequiredViewAsType(source, R.id.courser_packet_title, "field 'courserPacketTitle'", TextView.class);
    target.selectGiftImg = Utils.findRequiredViewAsType(source, R.id.select_gift_img, "field 'selectGiftImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, then nulls each view field so the activity stops holding references to
    // its views.
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.selectArea = null;
    target.detailAddress = null;
    target.detailExtra = null;
    target.commitAddress = null;
    target.addressLayout = null;
    target.buySuccessLayout = null;
    target.goCourser = null;
    target.courserPacketTitle = null;
    target.selectGiftImg = null;
  }
}
