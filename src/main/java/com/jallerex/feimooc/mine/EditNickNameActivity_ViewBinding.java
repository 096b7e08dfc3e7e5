/*
 * Binds the nickname screen's views. The constructor looks up the save button, nickname input and
 * back image by id under a root view, then assigns them to the activity's fields. unbind clears
 * those fields and the stored target.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // With no root given, the activity window's decor view is used as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
    this.target = target;

    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSaveTextView'", TextView.class);
    target.mNickNameEditText = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickNameEditText'", EditText.class);
    target.mBackImgView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickNameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveTextView = null;
    target.mNickNameEditText = null;
    target.mBackImgView = null;
  }
}
