/*
 * Connects RecordViewHolder's titleTv, timeTv and priceTv fields to the TextViews with ids
 * title_tv, time_tv and price_tv in the item view, and releases all three on unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class TurnOutRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  private TurnOutRecordAdapter.RecordViewHolder target;

  @UiThread
  public TurnOutRecordAdapter$RecordViewHolder_ViewBinding(TurnOutRecordAdapter.RecordViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnOutRecordAdapter.RecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw.
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.priceTv = null;
  }
}
