/*
 * Stores the seven views of a download-task row in the holder's fields, looked up by resource id,
 * and sets those fields back to null on unbind so the holder no longer points at the row's views.
 * The constructor is marked for the UI thread, and each lookup is required, so a layout that lacks
 * any of these ids fails when the holder is bound.
 */
package com.jallerex.feimooc.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.NumberProgressBar;

public class MulLayoutAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
  private MulLayoutAdapter.ViewHolderTwo target;

  @UiThread
  public MulLayoutAdapter$ViewHolderTwo_ViewBinding(MulLayoutAdapter.ViewHolderTwo target,
      View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'downloadSize'", TextView.class);
    // The progress view is cast to the app's own NumberProgressBar, so the layout must declare
    // that class at this id.
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", NumberProgressBar.class);
    target.deleteImg = Utils.findRequiredViewAsType(source, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    target.pauseImg = Utils.findRequiredViewAsType(source, R.id.pause_img, "field 'pauseImg'", ImageView.class);
    target.pauseTv = Utils.findRequiredViewAsType(source, R.id.pause_tv, "field 'pauseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MulLayoutAdapter.ViewHolderTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the exception above.
    this.target = null;

    target.viewLine = null;
    target.titleTime = null;
    target.downloadSize = null;
    target.downProgress = null;
    target.deleteImg = null;
    target.pauseImg = null;
    target.pauseTv = null;
  }
}
