/*
 * Attaches the class row holder's nested list to the view with its id, and detaches it on unbind.
 * The constructor runs on the UI thread. unbind may run only once per binding, because it nulls
 * its target first.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeFragmentAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.ClassViewHolder target;

  @UiThread
  public HomeFragmentAdapter$ClassViewHolder_ViewBinding(HomeFragmentAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout lacks this id or holds a view that is not an
    // FRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_class, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.ClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
