/*
 * ButterKnife binding for the fragment. The constructor looks up four views by id in the source
 * view and stores them in the fragment's fields; Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those same fields.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class VideoContentFragment_ViewBinding implements Unbinder {
  private VideoContentFragment target;

  @UiThread
  public VideoContentFragment_ViewBinding(VideoContentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FRecyclerView.class);
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    target.exchangeImg = Utils.findRequiredViewAsType(source, R.id.exchange_img, "field 'exchangeImg'", ImageView.class);
    target.coursesNumTv = Utils.findRequiredViewAsType(source, R.id.courses_all_tv, "field 'coursesNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoContentFragment target = this.target;
    // A second unbind call finds no target and throws, because the first call nulled it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.exchangeTv = null;
    target.exchangeImg = null;
    target.coursesNumTv = null;
  }
}
