/*
 * Binds the five views TeacherMessageManagerActivity reads by id, searching from the window's
 * decor view, and clears them again in unbind. No listeners are set here; the activity attaches
 * its own, including the back button's, in initListeners. findRequiredView throws if an id is
 * absent from the layout.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeacherMessageManagerActivity_ViewBinding implements Unbinder {
  private TeacherMessageManagerActivity target;

  @UiThread
  public TeacherMessageManagerActivity_ViewBinding(TeacherMessageManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMessageManagerActivity_ViewBinding(TeacherMessageManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backView = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMessageManagerActivity target = this.target;
    // target is nulled before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.titleTv = null;
    target.backView = null;
  }
}
