/*
 * Binds a PopupWindowStudyMenuAdapter.PriceViewHolder to the views of its item. recycle_view
 * becomes recyclerView and title_tv becomes titleTv, each checked for presence and type during
 * lookup. unbind releases both fields, and calling it again throws IllegalStateException since
 * target was cleared the first time.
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

public class PopupWindowStudyMenuAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private PopupWindowStudyMenuAdapter.PriceViewHolder target;

  @UiThread
  public PopupWindowStudyMenuAdapter$PriceViewHolder_ViewBinding(PopupWindowStudyMenuAdapter.PriceViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowStudyMenuAdapter.PriceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
  }
}
