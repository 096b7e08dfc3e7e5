/*
 * Connects HomeCategoryActivity's @BindView fields to views in its window and clears them again.
 * The constructor finds each view by id, checks its type and assigns it to the activity field;
 * unbind nulls the same fields and can run only once per binding.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private HomeCategoryActivity target;

    @UiThread
    public HomeCategoryActivity_ViewBinding(HomeCategoryActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the activity's
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCategoryActivity_ViewBinding(HomeCategoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class,
        // naming the field in the message; the views bound without a type are kept as plain View.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back, "field 'backImg'", ImageView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.titleBar = Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleBar_Bg = Utils.findRequiredView(source, R.id.bg, "field 'titleBar_Bg'");
        target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar_title'", TextView.class);
        target.layoutBgm = Utils.findRequiredViewAsType(source, R.id.layout_bgm, "field 'layoutBgm'", LinearLayout.class);
        target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introductionTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCategoryActivity target = this.target;
        // A second call fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields, so the binding stops holding the
        // activity even though the nulling below follows.
        this.target = null;

        target.recycleView = null;
        target.backImg = null;
        target.scrollableLayout = null;
        target.titleBar = null;
        target.statusBarFix = null;
        target.titleBar_Bg = null;
        target.titleBar_title = null;
        target.layoutBgm = null;
        target.introductionTv = null;
        target.titleTv = null;
    }
}
