/*
 * Finds ResetPasswordActivity's five annotated views by id under the given root and casts each
 * one, throwing if a view is missing or has the wrong type. No click listeners are set here,
 * because the activity attaches its own. unbind therefore only clears the target and the fields,
 * and a second call throws.
 */
package com.jallerex.feimooc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.againPasswordEt = Utils.findRequiredViewAsType(source, R.id.again_password_et, "field 'againPasswordEt'", EditText.class);
    target.mResetTextView = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mResetTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.newPasswordEt = null;
    target.againPasswordEt = null;
    target.mResetTextView = null;
  }
}
