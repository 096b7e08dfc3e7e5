/*
 * Connects the banner row holder's fields to views looked up by id inside the row's root view, and
 * disconnects them again. The constructor must run on the UI thread and fills eleven fields in one
 * pass. unbind clears the same eleven and can run only once per binding, because the stored holder
 * reference is this object's only state.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.youth.banner.Banner;

public class HomeFragmentAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private HomeFragmentAdapter.BannerViewHolder target;

  @UiThread
  public HomeFragmentAdapter$BannerViewHolder_ViewBinding(HomeFragmentAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from the row layout or the
    // view has a different class. The quoted field name goes into that message, so a layout that
    // drops one of these ids fails when the holder is created, not on first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    target.home_layout_finance = Utils.findRequiredViewAsType(source, R.id.home_layout_finance, "field 'home_layout_finance'", LinearLayout.class);
    target.home_layout_parenting = Utils.findRequiredViewAsType(source, R.id.home_layout_parenting, "field 'home_layout_parenting'", LinearLayout.class);
    target.home_layout_upgrade = Utils.findRequiredViewAsType(source, R.id.home_layout_upgrade, "field 'home_layout_upgrade'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.homeFinanceTv = Utils.findRequiredViewAsType(source, R.id.home_finance_tv, "field 'homeFinanceTv'", TextView.class);
    target.homeParentingTv = Utils.findRequiredViewAsType(source, R.id.home_parenting_tv, "field 'homeParentingTv'", TextView.class);
    target.allCourserLayout = Utils.findRequiredViewAsType(source, R.id.all_courser_layout, "field 'allCourserLayout'", LinearLayout.class);
    target.allColumnLayout = Utils.findRequiredViewAsType(source, R.id.all_column_layout, "field 'allColumnLayout'", LinearLayout.class);
    target.allFreeLayout = Utils.findRequiredViewAsType(source, R.id.all_free_layout, "field 'allFreeLayout'", LinearLayout.class);
    target.pictureBookLayout = Utils.findRequiredViewAsType(source, R.id.picture_book_layout, "field 'pictureBookLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.banner = null;
    target.home_layout_finance = null;
    target.home_layout_parenting = null;
    target.home_layout_upgrade = null;
    target.categoryLayout = null;
    target.homeFinanceTv = null;
    target.homeParentingTv = null;
    target.allCourserLayout = null;
    target.allColumnLayout = null;
    target.allFreeLayout = null;
    target.pictureBookLayout = null;
  }
}
