/*
 * Binds a FindFragment's views to its fields once its layout is inflated, and releases them again.
 * The constructor looks up each required view by id in the source layout, casts it and stores it
 * in the target. The two layout rows also get debounced click listeners that forward to the
 * fragment's onViewClicked, and both rows are kept so unbind can detach those listeners. unbind
 * may run once: it clears the fragment's fields, removes the listeners and drops the references
 * this object holds.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private FindFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View focusLayoutView;
  private View rankingLayoutView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and puts the quoted description in its
    // message.
    view = Utils.findRequiredView(source, R.id.focus_layout, "field 'mFocusLayout' and method 'onViewClicked'");
    target.mFocusLayout = Utils.castView(view, R.id.focus_layout, "field 'mFocusLayout'", LinearLayout.class);
    focusLayoutView = view;
    // Both rows call the same onViewClicked, which tells them apart by the view it receives. The
    // debounced listener drops taps that arrive while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_layout, "field 'mRankingLayout' and method 'onViewClicked'");
    target.mRankingLayout = Utils.castView(view, R.id.ranking_layout, "field 'mRankingLayout'", LinearLayout.class);
    rankingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.newsActiveTv = Utils.findRequiredViewAsType(source, R.id.news_active_tv, "field 'newsActiveTv'", TextView.class);
    target.newsImg = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'newsImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The target reference is nulled right after this check, so any later call to unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFocusLayout = null;
    target.mRankingLayout = null;
    target.titleTv = null;
    target.newsActiveTv = null;
    target.newsImg = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold a reference
    // to the fragment.
    focusLayoutView.setOnClickListener(null);
    focusLayoutView = null;
    rankingLayoutView.setOnClickListener(null);
    rankingLayoutView = null;
  }
}
