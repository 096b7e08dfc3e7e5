/*
 * Connects a recommended-article row's title text and marker icon to a RecommendViewHolder, and
 * unbind releases both. Each lookup throws if the layout lacks the id or holds a different view
 * type. A repeated unbind throws because the holder reference is already null.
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

public class HomeRecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private HomeRecommendAdapter.RecommendViewHolder target;

  @UiThread
  public HomeRecommendAdapter$RecommendViewHolder_ViewBinding(HomeRecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The field name in quotes is only used to build the error message when the lookup fails.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imgView = null;
  }
}
