/*
 * Connects the views of a course channel row to a CourserViewHolder: the constructor looks up six
 * views by id in the source view and assigns them, and unbind sets those fields back to null.
 * Every view except the footer line is cast to its field type. The target is kept only between
 * construction and the single allowed unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCourserAdapter$CourserViewHolder_ViewBinding implements Unbinder {
  private HomeCourserAdapter.CourserViewHolder target;

  @UiThread
  public HomeCourserAdapter$CourserViewHolder_ViewBinding(HomeCourserAdapter.CourserViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the row
    // layout must contain all six views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_channel_item, "field 'recyclerView'", FRecyclerView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitle'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduceTv'", TextView.class);
    target.viewFooterLine = Utils.findRequiredView(source, R.id.view_footer_line, "field 'viewFooterLine'");
    target.moreRightLayout = Utils.findRequiredViewAsType(source, R.id.more_right_layout, "field 'moreRightLayout'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourserAdapter.CourserViewHolder target = this.target;
    // Because target is cleared before the fields, any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.channelTitle = null;
    target.introduceTv = null;
    target.viewFooterLine = null;
    target.moreRightLayout = null;
    target.mFlowLayout = null;
  }
}
