/*
 * Binds recycle_view from the inflated layout into the fragment's recycleView field and clears
 * that field on unbind.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class AllCourseFragment_ViewBinding implements Unbinder {
  private AllCourseFragment target;

  @UiThread
  public AllCourseFragment_ViewBinding(AllCourseFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or if that view is not an FRecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseFragment target = this.target;
    // target is nulled just below, so calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
