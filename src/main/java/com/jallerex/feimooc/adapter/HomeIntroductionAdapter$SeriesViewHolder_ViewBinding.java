/*
 * Attaches the FRecyclerView found under R.id.recycle_view to a SeriesViewHolder and detaches it
 * again. The constructor stores the holder and resolves the view from source. unbind nulls target
 * before clearing the field, so a second call throws IllegalStateException.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeIntroductionAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private HomeIntroductionAdapter.SeriesViewHolder target;

  @UiThread
  public HomeIntroductionAdapter$SeriesViewHolder_ViewBinding(HomeIntroductionAdapter.SeriesViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntroductionAdapter.SeriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
