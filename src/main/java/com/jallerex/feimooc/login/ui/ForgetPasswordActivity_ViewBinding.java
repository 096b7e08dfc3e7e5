/*
 * Connects ForgetPasswordActivity's annotated fields and its onViewClicked handler to the views in
 * a layout. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it to the activity. For the four clickable views it also keeps a reference and
 * installs a listener that forwards to onViewClicked. unbind reverses this: it nulls every field,
 * detaches those listeners and drops the target, so a second call throws.
 */
package com.jallerex.feimooc.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private ForgetPasswordActivity target;

  /**
   * This field and the next three keep the clickable views so unbind can remove their listeners
   * after the activity fields are cleared.
   */
  private View backImgLayoutView;

  private View emptyImgView;

  private View codeTvView;

  private View loginBtnView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The view is fetched
    // once and reused for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // Clicks pass through the library's debouncing listener before reaching onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.empty_img, "field 'emptyImg' and method 'onViewClicked'");
    target.emptyImg = Utils.castView(view, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    emptyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.againPasswordLayout = Utils.findRequiredViewAsType(source, R.id.again_password_layout, "field 'againPasswordLayout'", LinearLayout.class);
    // This field is a plain View, so no cast is needed.
    target.againPasswordLine = Utils.findRequiredView(source, R.id.again_password_line, "field 'againPasswordLine'");
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindPhoneTipTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_tip_tv, "field 'bindPhoneTipTv'", TextView.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    target.selectAgreementImg = Utils.findRequiredViewAsType(source, R.id.select_agreement_img, "field 'selectAgreementImg'", ImageView.class);
    target.userAgreementContainer = Utils.findRequiredViewAsType(source, R.id.user_agreement_container, "field 'userAgreementContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind, since the target and the stored views are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.phoneEt = null;
    target.emptyImg = null;
    target.codeEt = null;
    target.codeTv = null;
    target.passwordEt = null;
    target.againPasswordLayout = null;
    target.againPasswordLine = null;
    target.loginBtn = null;
    target.bindPhoneTipTv = null;
    target.userText = null;
    target.selectAgreementImg = null;
    target.userAgreementContainer = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // forwarding listeners.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    emptyImgView.setOnClickListener(null);
    emptyImgView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
