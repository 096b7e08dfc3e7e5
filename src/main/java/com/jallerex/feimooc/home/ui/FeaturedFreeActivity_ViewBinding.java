/*
 * Attaches FeaturedFreeActivity's back layout, title text, list and refresh layout to views found
 * by id under a root view. unbind nulls these four fields, and it may run only once.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeaturedFreeActivity_ViewBinding implements Unbinder {
  private FeaturedFreeActivity target;

  @UiThread
  public FeaturedFreeActivity_ViewBinding(FeaturedFreeActivity target) {
    // With no explicit root, the activity's decor view is searched, so every view in its content
    // is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedFreeActivity_ViewBinding(FeaturedFreeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view's class does not match, and
    // it names the quoted field.
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFreeActivity target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.recycleView = null;
    target.refreshLayout = null;
  }
}
