/*
 * Binds the single FRecyclerView field of CourserPacketAdapter.CoursesViewHolder to the view with
 * id recycle_view_courser inside its item view, and clears it on unbind. A missing id, or a view
 * that is not an FRecyclerView, makes the constructor fail at once. unbind may run only once and
 * throws IllegalStateException after that.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class CourserPacketAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private CourserPacketAdapter.CoursesViewHolder target;

  @UiThread
  public CourserPacketAdapter$CoursesViewHolder_ViewBinding(CourserPacketAdapter.CoursesViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_courser, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourserPacketAdapter.CoursesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
