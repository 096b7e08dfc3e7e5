/*
 * Connects the five child views of a guess-you-like grid cell to a NeedViewHolder, and can clear
 * them again. The constructor resolves each required id to a typed view and stores it in the
 * holder. unbind nulls every field and the stored holder, so a second call throws.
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

public class HomeNeedAdapter$NeedViewHolder_ViewBinding implements Unbinder {
  private HomeNeedAdapter.NeedViewHolder target;

  @UiThread
  public HomeNeedAdapter$NeedViewHolder_ViewBinding(HomeNeedAdapter.NeedViewHolder target, View source) {
    this.target = target;

    // This fails with an exception if R.id.picture is missing or is not an ImageView, and names
    // pictureImg in the message. The four lookups after it behave the same way.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNeedAdapter.NeedViewHolder target = this.target;
    // The null check turns a repeated unbind into an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.categoryName = null;
  }
}
