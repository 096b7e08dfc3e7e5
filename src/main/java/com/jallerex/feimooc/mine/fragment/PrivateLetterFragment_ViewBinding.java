/*
 * Connects the three view fields of PrivateLetterFragment to views in its inflated layout and
 * later clears them. The constructor looks up each view by id and expected class under source; a
 * missing view or one of the wrong class fails at that point. unbind nulls the same fields and may
 * run only once per binding.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivateLetterFragment_ViewBinding implements Unbinder {
  private PrivateLetterFragment target;

  @UiThread
  public PrivateLetterFragment_ViewBinding(PrivateLetterFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noMsgLayout = Utils.findRequiredViewAsType(source, R.id.no_msg_layout, "field 'noMsgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.noMsgLayout = null;
  }
}
