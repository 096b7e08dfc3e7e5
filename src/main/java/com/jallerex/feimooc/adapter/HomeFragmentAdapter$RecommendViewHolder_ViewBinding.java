/*
 * Binds the recommend row holder's nested list and divider view from the row root, and clears both
 * on unbind. The constructor runs on the UI thread. A second unbind throws, because the target is
 * nulled first.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeFragmentAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.RecommendViewHolder target;

  @UiThread
  public HomeFragmentAdapter$RecommendViewHolder_ViewBinding(HomeFragmentAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.recycleViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_view_recommend, "field 'recycleViewRecommend'", FRecyclerView.class);
    // A plain view lookup with no type check, since the field is declared as View. It still throws
    // when the id is missing.
    target.viewHeightLine = Utils.findRequiredView(source, R.id.view_height_line, "field 'viewHeightLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewRecommend = null;
    target.viewHeightLine = null;
  }
}
