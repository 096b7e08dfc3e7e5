/*
 * Attaches a PopupWindowStudyMenuAdapter.ProgressViewHolder to its item views. The constructor
 * resolves recycle_view as a RecyclerView and title_tv as a TextView under the source view and
 * fails if either is absent. unbind nulls both holder fields and clears target, so any later
 * unbind call throws.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class PopupWindowStudyMenuAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private PopupWindowStudyMenuAdapter.ProgressViewHolder target;

  @UiThread
  public PopupWindowStudyMenuAdapter$ProgressViewHolder_ViewBinding(
      PopupWindowStudyMenuAdapter.ProgressViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowStudyMenuAdapter.ProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
  }
}
