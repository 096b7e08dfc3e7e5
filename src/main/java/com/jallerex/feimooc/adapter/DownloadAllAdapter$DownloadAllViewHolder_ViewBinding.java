/*
 * Connects a DownloadAllAdapter.DownloadAllViewHolder to the views in its item layout. The
 * constructor looks up four child views of source by id and stores them in the holder's fields.
 * unbind later sets those fields to null and drops its own reference to the holder.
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

public class DownloadAllAdapter$DownloadAllViewHolder_ViewBinding implements Unbinder {
  private DownloadAllAdapter.DownloadAllViewHolder target;

  @UiThread
  public DownloadAllAdapter$DownloadAllViewHolder_ViewBinding(
      DownloadAllAdapter.DownloadAllViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    target.selectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selectImg'", ImageView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.loading_tv, "field 'downloadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAllAdapter.DownloadAllViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fileSize = null;
    target.selectImg = null;
    target.downloadTv = null;
  }
}
