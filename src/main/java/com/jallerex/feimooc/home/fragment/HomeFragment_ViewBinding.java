/*
 * Fills a HomeFragment's seven view fields from its inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type; it fails if a view is
 * missing or of another type. No listeners are set here, since the fragment sets its own click
 * listeners in initData. unbind may run once: it drops the target reference first, so a second
 * call throws, and then nulls each field.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeRecycleView = Utils.findRequiredViewAsType(source, R.id.home_recycle_view, "field 'homeRecycleView'", RecyclerView.class);
    target.homeImgSearch = Utils.findRequiredViewAsType(source, R.id.home_img_search, "field 'homeImgSearch'", ImageView.class);
    target.homeImgDownload = Utils.findRequiredViewAsType(source, R.id.home_img_download, "field 'homeImgDownload'", ImageView.class);
    // The field type is the RefreshLayout interface, so the view with this id must implement it or
    // the cast fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.redBtn = Utils.findRequiredViewAsType(source, R.id.red_btn, "field 'redBtn'", ImageView.class);
    target.redPacketClose = Utils.findRequiredViewAsType(source, R.id.red_packet_close, "field 'redPacketClose'", ImageView.class);
    target.redIconLayout = Utils.findRequiredViewAsType(source, R.id.red_icon_layout, "field 'redIconLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, because the reference is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecycleView = null;
    target.homeImgSearch = null;
    target.homeImgDownload = null;
    target.refreshLayout = null;
    target.redBtn = null;
    target.redPacketClose = null;
    target.redIconLayout = null;
  }
}
