/*
 * Binds TipDialogFragment's annotated view fields to views found under a given root, and clears
 * them on unbind. The constructor looks up each id with ButterKnife's required-view helpers. These
 * fail if a view is missing or of the wrong type, and name the field in the error.
 */
package com.jallerex.feimooc.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class TipDialogFragment_ViewBinding implements Unbinder {
  private TipDialogFragment target;

  @UiThread
  public TipDialogFragment_ViewBinding(TipDialogFragment target, View source) {
    this.target = target;

    target.codeView = Utils.findRequiredView(source, R.id.code_view, "field 'codeView'");
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDialogFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer refers to the fragment once
    // unbind returns.
    this.target = null;

    target.codeView = null;
    target.codeImg = null;
    target.titleTv = null;
    target.cancel = null;
    target.line = null;
    target.ok = null;
    target.tipView = null;
  }
}
