/*
 * Looks up each bound view of HomeAllCoursesActivity by ID under a root view and assigns it to the
 * activity's field, then clears those fields in unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeAllCoursesActivity_ViewBinding implements Unbinder {
    private HomeAllCoursesActivity target;

    @UiThread
    public HomeAllCoursesActivity_ViewBinding(HomeAllCoursesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAllCoursesActivity_ViewBinding(HomeAllCoursesActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the ID is absent or the view is of
        // another type.
        target.backImgLl = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightImgLl = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLl'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAllCoursesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the null check
        // above.
        this.target = null;

        target.backImgLl = null;
        target.titleTv = null;
        target.rightImgLl = null;
        target.recycleView = null;
        target.mTabLayout = null;
    }
}
