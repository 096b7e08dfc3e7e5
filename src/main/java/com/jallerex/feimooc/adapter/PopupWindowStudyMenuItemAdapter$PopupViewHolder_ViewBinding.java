/*
 * Links a PopupWindowStudyMenuItemAdapter.PopupViewHolder to its single view. The constructor
 * looks up item_tv in the item view and stores it in itemTv as a RoundTextView, failing if the
 * view is absent or of another type. unbind clears it and throws on a repeated call.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class PopupWindowStudyMenuItemAdapter$PopupViewHolder_ViewBinding implements Unbinder {
  private PopupWindowStudyMenuItemAdapter.PopupViewHolder target;

  @UiThread
  public PopupWindowStudyMenuItemAdapter$PopupViewHolder_ViewBinding(
      PopupWindowStudyMenuItemAdapter.PopupViewHolder target, View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowStudyMenuItemAdapter.PopupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
