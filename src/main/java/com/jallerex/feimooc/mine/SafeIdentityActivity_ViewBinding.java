/*
 * Binds SafeIdentityActivity's view fields and routes taps on the back layout, the code button and
 * the next button to onViewClicked. Each clickable view is also kept in its own field so that
 * unbind can remove its listener. unbind nulls all ten target fields, clears the three listeners
 * and may run only once.
 */
package com.jallerex.feimooc.mine;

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

public class SafeIdentityActivity_ViewBinding implements Unbinder {
  private SafeIdentityActivity target;

  private View backImgView;
  private View codeTvView;
  private View btnNextView;

  @UiThread
  public SafeIdentityActivity_ViewBinding(SafeIdentityActivity target) {
    // Without an explicit root view, the lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeIdentityActivity_ViewBinding(final SafeIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view has another
    // type. The message names both the field and the method that use it.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgView = view;
    // DebouncingOnClickListener drops a tap that arrives in quick succession after another, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.password_img, "field 'passwordImg'", ImageView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;
    target.rightImgLayout = null;
    target.userPhone = null;
    target.passwordImg = null;
    target.codeEt = null;
    target.codeTv = null;
    target.btnNext = null;
    target.tvText = null;

    // Removing the listeners releases their reference to the activity, which each one holds
    // through target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
