/*
 * Looks up five views of DownloadAllActivity's layout by id and stores each one in the matching
 * activity field; unbind sets those fields back to null. No click listeners are attached here,
 * because DownloadAllActivity sets its own handlers in initListeners. unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class DownloadAllActivity_ViewBinding implements Unbinder {
  private DownloadAllActivity target;

  @UiThread
  public DownloadAllActivity_ViewBinding(DownloadAllActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadAllActivity_ViewBinding(DownloadAllActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the description names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.downloadAllBtn = Utils.findRequiredViewAsType(source, R.id.download_all_btn, "field 'downloadAllBtn'", TextView.class);
    target.totalSizeTv = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'totalSizeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above instead of clearing fields twice.
    this.target = null;

    target.recycleView = null;
    target.rightLayout = null;
    target.backLayout = null;
    target.downloadAllBtn = null;
    target.totalSizeTv = null;
  }
}
