/*
 * Binds the activity's @BindView fields to views in its layout and clears them again. The
 * two-argument constructor finds each view by id, checks its type and stores it in the matching
 * field of the target. The one-argument form looks in the activity window's decor view. unbind
 * nulls the same fields so that the views can be released, and it works only once per binding.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class SeriesDetailActivity_ViewBinding implements Unbinder {
    private SeriesDetailActivity target;

    @UiThread
    public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target, View source) {
        // The target is kept only so unbind can clear the same fields later.
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted field name goes into that error; the two plain View fields use
        // findRequiredView, which skips the type check.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.targetImg = Utils.findRequiredViewAsType(source, R.id.target_img, "field 'targetImg'", ImageView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", TextView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleBarHeight = Utils.findRequiredView(source, R.id.title_bar_height, "field 'titleBarHeight'");
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.videoCollect = Utils.findRequiredViewAsType(source, R.id.video_collect, "field 'videoCollect'", ImageView.class);
        target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", ImageView.class);
        target.videoMenu = Utils.findRequiredViewAsType(source, R.id.video_menu, "field 'videoMenu'", ImageView.class);
        target.rightImageLayout = Utils.findRequiredViewAsType(source, R.id.right_image_layout, "field 'rightImageLayout'", LinearLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesDetailActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields are cleared, which marks this binding
        // as used up.
        this.target = null;

        target.rootView = null;
        target.targetImg = null;
        target.headLayout = null;
        target.collapsingLayout = null;
        target.appBarLayout = null;
        target.recycleView = null;
        target.btnBuy = null;
        target.scrollableLayout = null;
        target.statusBarFix = null;
        target.titleBarHeight = null;
        target.backImg = null;
        target.videoTitle = null;
        target.videoCollect = null;
        target.videoShare = null;
        target.videoMenu = null;
        target.rightImageLayout = null;
        target.topLayout = null;
    }
}
