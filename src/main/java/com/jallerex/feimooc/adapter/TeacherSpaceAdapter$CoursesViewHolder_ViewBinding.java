/*
 * Connects CoursesViewHolder's recyclerView field to the FRecyclerView with id
 * recycle_view_courser in the row view, and releases it on unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class TeacherSpaceAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
  private TeacherSpaceAdapter.CoursesViewHolder target;

  @UiThread
  public TeacherSpaceAdapter$CoursesViewHolder_ViewBinding(TeacherSpaceAdapter.CoursesViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks recycle_view_courser or that view is not an FRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_courser, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSpaceAdapter.CoursesViewHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
