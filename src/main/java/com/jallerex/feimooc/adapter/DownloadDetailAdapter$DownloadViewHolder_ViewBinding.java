/*
 * Connects a DownloadDetailAdapter.DownloadViewHolder to four views in its item layout. The
 * constructor looks each one up in source by id. unbind sets those fields back to null and drops
 * its reference to the holder.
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

public class DownloadDetailAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadDetailAdapter.DownloadViewHolder target;

  @UiThread
  public DownloadDetailAdapter$DownloadViewHolder_ViewBinding(
      DownloadDetailAdapter.DownloadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class. The
    // quoted field name is used in the error text.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.longTime = Utils.findRequiredViewAsType(source, R.id.long_time, "field 'longTime'", TextView.class);
    target.learnWatchTime = Utils.findRequiredViewAsType(source, R.id.learn_watch_time, "field 'learnWatchTime'", TextView.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDetailAdapter.DownloadViewHolder target = this.target;
    // A repeated unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.longTime = null;
    target.learnWatchTime = null;
    target.deleteImg = null;
  }
}
