/*
 * Attaches a PrivateLetterDetailAdapter.PrivateLetterViewHolder to the views of one letter row.
 * The constructor finds letter_time, letter_info and letter_img under the item view and stores
 * them as two TextViews and an ImageView; the lookup fails if any is missing. Both the left and
 * right letter layouts are bound through it, so each must contain all three ids. unbind clears the
 * references and throws if called twice.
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

public class PrivateLetterDetailAdapter$PrivateLetterViewHolder_ViewBinding implements Unbinder {
  private PrivateLetterDetailAdapter.PrivateLetterViewHolder target;

  @UiThread
  public PrivateLetterDetailAdapter$PrivateLetterViewHolder_ViewBinding(
      PrivateLetterDetailAdapter.PrivateLetterViewHolder target, View source) {
    this.target = target;

    target.letterTime = Utils.findRequiredViewAsType(source, R.id.letter_time, "field 'letterTime'", TextView.class);
    target.letterInfo = Utils.findRequiredViewAsType(source, R.id.letter_info, "field 'letterInfo'", TextView.class);
    target.letterImg = Utils.findRequiredViewAsType(source, R.id.letter_img, "field 'letterImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterDetailAdapter.PrivateLetterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterTime = null;
    target.letterInfo = null;
    target.letterImg = null;
  }
}
