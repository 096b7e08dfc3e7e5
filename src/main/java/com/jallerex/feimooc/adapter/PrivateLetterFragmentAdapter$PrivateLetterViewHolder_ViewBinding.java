/*
 * Binds a PrivateLetterViewHolder to the six views of one private-letter row, and later releases
 * them. The constructor runs when the holder's own constructor calls ButterKnife.bind. It looks up
 * each view by id under source and writes it into the holder's package-private fields. unbind
 * reverses this exactly once.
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

public class PrivateLetterFragmentAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled, or null once unbind has run.
   */
  private PrivateLetterFragmentAdapter.PrivateLetterViewHolder target;

  @UiThread
  public PrivateLetterFragmentAdapter$PrivateLetterViewHolder_ViewBinding(
      PrivateLetterFragmentAdapter.PrivateLetterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the given class. The quoted field name appears in that message.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'userTime'", TextView.class);
    target.userInfoNum = Utils.findRequiredViewAsType(source, R.id.user_info_num, "field 'userInfoNum'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterFragmentAdapter.PrivateLetterViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second call to unbind fails here and
    // does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userInfo = null;
    target.userTime = null;
    target.userInfoNum = null;
    target.userInfoLayout = null;
  }
}
