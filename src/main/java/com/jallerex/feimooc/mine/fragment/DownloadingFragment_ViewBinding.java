/*
 * Binds the seven view fields of DownloadingFragment, covering the list, the empty view, the top
 * bar and its clear and pause controls, under a given root view. It nulls them all on unbind.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  @UiThread
  public DownloadingFragment_ViewBinding(DownloadingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type. A
    // mismatch between the layout and the fragment therefore shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_downloading_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.downloadingTopLayout = Utils.findRequiredViewAsType(source, R.id.my_downloading_top_layout, "field 'downloadingTopLayout'", RelativeLayout.class);
    target.clearLayout = Utils.findRequiredViewAsType(source, R.id.clear_all_layout, "field 'clearLayout'", RelativeLayout.class);
    target.pauseLayout = Utils.findRequiredViewAsType(source, R.id.pause_all_layout, "field 'pauseLayout'", RelativeLayout.class);
    target.pauseOrResumeImg = Utils.findRequiredViewAsType(source, R.id.pause_or_resume_img, "field 'pauseOrResumeImg'", ImageView.class);
    target.pauseOrResumeTv = Utils.findRequiredViewAsType(source, R.id.pause_or_resume_tv, "field 'pauseOrResumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    // Unbinding twice throws. target is nulled before the fields, so every later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these seven fields stay null until the fragment is bound again.
    target.recyclerView = null;
    target.emptyLayout = null;
    target.downloadingTopLayout = null;
    target.clearLayout = null;
    target.pauseLayout = null;
    target.pauseOrResumeImg = null;
    target.pauseOrResumeTv = null;
  }
}
