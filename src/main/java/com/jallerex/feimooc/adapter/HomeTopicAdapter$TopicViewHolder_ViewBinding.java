/*
 * Connects the container, age label, image and description of one topic card to a TopicViewHolder,
 * and can release them. The constructor resolves each required id to its widget type. unbind nulls
 * all four fields and the holder reference, and throws if called again.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class HomeTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private HomeTopicAdapter.TopicViewHolder target;

  @UiThread
  public HomeTopicAdapter$TopicViewHolder_ViewBinding(HomeTopicAdapter.TopicViewHolder target, View source) {
    this.target = target;

    // The root layout is bound as a LinearLayout; a different container type under item_layout
    // makes this lookup throw.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicAdapter.TopicViewHolder target = this.target;
    // Since target was nulled on the first unbind, this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.age = null;
    target.itemImg = null;
    target.description = null;
  }
}
