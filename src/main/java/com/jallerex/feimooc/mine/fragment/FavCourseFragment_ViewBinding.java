/*
 * Connects the three view fields of FavCourseFragment to views looked up by id in the given
 * layout, and nulls them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type makes the constructor throw rather than leave the field empty.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FavCourseFragment_ViewBinding implements Unbinder {
  private FavCourseFragment target;

  @UiThread
  public FavCourseFragment_ViewBinding(FavCourseFragment target, View source) {
    this.target = target;

    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recycle_view, "field 'mCourseRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing fields makes any repeated unbind throw.
    this.target = null;

    target.mCourseRecyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
  }
}
