/*
 * Binds the child views of a search-result course row onto its holder. The constructor looks up
 * each view in the inflated row and stores it on the holder's fields, and unbind() sets those
 * fields back to null so the row views are no longer held.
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
import com.jallerex.feimooc.view.KeywordTextView;

public class SearchClassAdapter$SearchClassItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private SearchClassAdapter.SearchClassItemViewHolder target;

  @UiThread
  public SearchClassAdapter$SearchClassItemViewHolder_ViewBinding(SearchClassAdapter.SearchClassItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class,
    // and the quoted field name is put into that error.
    target.mClassImgView = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'mClassImgView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'mTitleTextView'", KeywordTextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.class_content, "field 'mContentTextView'", TextView.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides this must call it, or the holder fields are
   * left pointing at the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchClassAdapter.SearchClassItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassImgView = null;
    target.mTitleTextView = null;
    target.mAmountTextView = null;
    target.mPriceTextView = null;
    target.mContentTextView = null;
  }
}
