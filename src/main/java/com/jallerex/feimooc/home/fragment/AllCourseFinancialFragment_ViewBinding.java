/*
 * Finds recycle_view in the inflated layout, stores it in the fragment's recycleView field, and
 * clears that field on unbind.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class AllCourseFinancialFragment_ViewBinding implements Unbinder {
  private AllCourseFinancialFragment target;

  @UiThread
  public AllCourseFinancialFragment_ViewBinding(AllCourseFinancialFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if that view is not an FRecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseFinancialFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
