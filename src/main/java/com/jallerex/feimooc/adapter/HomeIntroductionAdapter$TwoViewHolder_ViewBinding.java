/*
 * Binds the FRecyclerView under R.id.recycle_view into a TwoViewHolder in the same way as the
 * series holder's binding. unbind nulls target before clearing the field, so calling it twice
 * throws IllegalStateException instead of clearing again.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeIntroductionAdapter$TwoViewHolder_ViewBinding implements Unbinder {
  private HomeIntroductionAdapter.TwoViewHolder target;

  @UiThread
  public HomeIntroductionAdapter$TwoViewHolder_ViewBinding(HomeIntroductionAdapter.TwoViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntroductionAdapter.TwoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
