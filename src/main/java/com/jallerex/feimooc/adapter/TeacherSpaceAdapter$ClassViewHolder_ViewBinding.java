/*
 * Connects ClassViewHolder's recyclerView field to the FRecyclerView with id recycle_view_class
 * inside the row view, and clears that link again on unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class TeacherSpaceAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private TeacherSpaceAdapter.ClassViewHolder target;

  @UiThread
  public TeacherSpaceAdapter$ClassViewHolder_ViewBinding(TeacherSpaceAdapter.ClassViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the row layout has no view with this id or that view is not an
    // FRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_class, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSpaceAdapter.ClassViewHolder target = this.target;
    // The target reference is cleared before the field, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
