/*
 * Keeps the view lookups for one FocusAdapter.FocusViewHolder. The constructor finds seven views
 * in the row by id and stores them in the holder's fields, and unbind nulls those fields again. It
 * runs from ButterKnife.bind in the holder's constructor, before FocusAdapter.bindItem uses the
 * views.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class FocusAdapter$FocusViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. It is null after unbind, which makes a repeated unbind throw.
   */
  private FocusAdapter.FocusViewHolder target;

  @UiThread
  public FocusAdapter$FocusViewHolder_ViewBinding(FocusAdapter.FocusViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    // titleLayout is looked up as a plain View with no cast, because the adapter only attaches a
    // click listener to it.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusAdapter.FocusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked released before the holder's fields are reset.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.type = null;
    target.titleImage = null;
    target.titleContent = null;
    target.updateTime = null;
    target.titleLayout = null;
  }
}
