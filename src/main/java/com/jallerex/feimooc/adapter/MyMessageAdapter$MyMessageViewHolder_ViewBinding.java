/*
 * Finds the avatar, nickname, content, time and delete views of a MyMessageAdapter row and stores
 * them in the holder's fields. unbind sets all five back to null. Construction must come before
 * unbind, and unbind throws on a second call.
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

public class MyMessageAdapter$MyMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null on unbind so a repeated call can be
   * detected.
   */
  private MyMessageAdapter.MyMessageViewHolder target;

  @UiThread
  public MyMessageAdapter$MyMessageViewHolder_ViewBinding(
      MyMessageAdapter.MyMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type. The content field
    // is bound to the view with id add_content.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.MyMessageViewHolder target = this.target;
    // Stops a second unbind, because the fields were already nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.content = null;
    target.time = null;
    target.delete = null;
  }
}
