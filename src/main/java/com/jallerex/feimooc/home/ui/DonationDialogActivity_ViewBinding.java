/*
 * Attaches DonationDialogActivity's cancel image, title text and content text to views found by id
 * under a root view. unbind nulls the same three fields and refuses to run twice.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class DonationDialogActivity_ViewBinding implements Unbinder {
  private DonationDialogActivity target;

  @UiThread
  public DonationDialogActivity_ViewBinding(DonationDialogActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonationDialogActivity_ViewBinding(DonationDialogActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, with the field name in the
    // message.
    target.donationDialogCancel = Utils.findRequiredViewAsType(source, R.id.donation_dialog_cancel, "field 'donationDialogCancel'", ImageView.class);
    target.donationDialogTitle = Utils.findRequiredViewAsType(source, R.id.donation_dialog_title, "field 'donationDialogTitle'", TextView.class);
    target.donationDialogContent = Utils.findRequiredViewAsType(source, R.id.donation_dialog_content, "field 'donationDialogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonationDialogActivity target = this.target;
    // The target is cleared before the fields, so a repeated call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donationDialogCancel = null;
    target.donationDialogTitle = null;
    target.donationDialogContent = null;
  }
}
