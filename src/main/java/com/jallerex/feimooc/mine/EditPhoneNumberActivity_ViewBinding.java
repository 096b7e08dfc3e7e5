/*
 * Binds the change-phone-number screen. The constructor looks up each of the activity's twelve
 * view fields by id under the root view, then casts and assigns them. Three of them, the back
 * layout, the get-code button and verify, also get debouncing click listeners that forward to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners. unbind
 * nulls the target first, so a second unbind throws, and then clears every activity field and
 * listener.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EditPhoneNumberActivity_ViewBinding implements Unbinder {
  private EditPhoneNumberActivity target;

  /**
   * These are the three views given click listeners, kept so unbind can remove the listeners after
   * the activity's fields are nulled.
   */
  private View backImgLayoutView;
  private View getPasswordView;
  private View verifyView;

  @UiThread
  public EditPhoneNumberActivity_ViewBinding(EditPhoneNumberActivity target) {
    // With no root given, every id is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneNumberActivity_ViewBinding(EditPhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // Views that need a listener are found as plain Views first and then cast, so one lookup
    // supplies both the typed field and the listener host.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // Each listener drops rapid repeated clicks and passes the tapped view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener are found and cast in a single call; a missing id or a wrong type
    // fails here, during binding.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.newPhoneNumImg = Utils.findRequiredViewAsType(source, R.id.new_phone_num_img, "field 'newPhoneNumImg'", ImageView.class);
    target.newPhoneNum = Utils.findRequiredViewAsType(source, R.id.new_phone_num, "field 'newPhoneNum'", EditText.class);
    target.newPhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.new_phone_num_layout, "field 'newPhoneNumLayout'", RelativeLayout.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.password_img, "field 'passwordImg'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The get-code button is bound like the back layout, because the countdown also changes its
    // text and clickability.
    view = Utils.findRequiredView(source, R.id.get_password, "field 'getPassword' and method 'onViewClicked'");
    target.getPassword = Utils.castView(view, R.id.get_password, "field 'getPassword'", TextView.class);
    getPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    // verify is the last view wired, and its listener leads to the code check in onViewClicked.
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onViewClicked'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneNumberActivity target = this.target;
    // The stored target is what marks the binding as active, and it is null after the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve activity fields are cleared, including the ones with no listener.
    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;
    target.rightImgLayout = null;
    target.newPhoneNumImg = null;
    target.newPhoneNum = null;
    target.newPhoneNumLayout = null;
    target.passwordImg = null;
    target.password = null;
    target.getPassword = null;
    target.passwordLayout = null;
    target.verify = null;

    // Each saved view's listener is removed and then its reference dropped, so nothing left here
    // calls back into the activity.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    getPasswordView.setOnClickListener(null);
    getPasswordView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
