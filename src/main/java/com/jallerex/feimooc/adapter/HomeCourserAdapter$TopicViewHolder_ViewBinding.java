/*
 * Binds the single nested list view of a topic row into a TopicViewHolder, and clears it again on
 * unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeCourserAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private HomeCourserAdapter.TopicViewHolder target;

  @UiThread
  public HomeCourserAdapter$TopicViewHolder_ViewBinding(HomeCourserAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout lacks recycle_view_topic or that view is not an
    // FRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_topic, "field 'recyclerView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourserAdapter.TopicViewHolder target = this.target;
    // A second call throws, because the target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
