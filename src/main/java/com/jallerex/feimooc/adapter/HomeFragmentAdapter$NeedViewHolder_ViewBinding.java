/*
 * Looks up the guess-you-like grid in the row root and stores it in the holder, then clears it on
 * unbind. The holder reference is nulled first, so calling unbind twice throws.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeFragmentAdapter$NeedViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.NeedViewHolder target;

  @UiThread
  public HomeFragmentAdapter$NeedViewHolder_ViewBinding(HomeFragmentAdapter.NeedViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, citing the field name, if the id is missing or the view has
    // another class.
    target.recycleViewGuess = Utils.findRequiredViewAsType(source, R.id.recycle_view_guess, "field 'recycleViewGuess'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.NeedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewGuess = null;
  }
}
