/*
 * Binds the change-password screen. The constructor finds each required view by id, casts it to
 * its field type and assigns it to the activity. It attaches ButterKnife debouncing click
 * listeners to the login button and back layout that forward to onViewClicked. Those two views are
 * kept in fields so unbind can remove their listeners after clearing the activity's fields and
 * target.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  /**
   * These hold the views that got click listeners, so unbind can detach them even after the
   * activity's fields are nulled.
   */
  private View loginView;
  private View backImgLayoutView;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // With no root given, the activity window's decor view is used to look up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target, View source) {
    this.target = target;

    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEditText'", EditText.class);
    target.mConfirmNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'mConfirmNewPasswordEditText'", EditText.class);
    View view;
    // For views that need a listener, findRequiredView and castView are two separate steps so the
    // same View can serve both as the typed field and as the listener host.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLoginTextView' and method 'onViewClicked'");
    target.mLoginTextView = Utils.castView(view, R.id.login, "field 'mLoginTextView'", TextView.class);
    loginView = view;
    // The debouncing listener drops repeated clicks that come in quick succession, then calls
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the null check above.
    this.target = null;

    target.mNewPasswordEditText = null;
    target.mConfirmNewPasswordEditText = null;
    target.mLoginTextView = null;
    target.backImgLayout = null;
    target.titleTv = null;

    // The listeners are removed so the two views no longer hold anonymous callbacks that call into
    // the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
  }
}
