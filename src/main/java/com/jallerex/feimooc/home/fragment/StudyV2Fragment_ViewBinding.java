/*
 * Connects StudyV2Fragment's tab layout, pager and title fields to views in its layout. The
 * constructor looks each view up by id in the root, and unbind clears them.
 */
package com.jallerex.feimooc.home.fragment;

import android.view.View;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.design.widget.TabLayout;
import com.jallerex.feimooc.R;

public class StudyV2Fragment_ViewBinding implements Unbinder {
    private StudyV2Fragment target;

    @UiThread
    public StudyV2Fragment_ViewBinding(StudyV2Fragment target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not of the given class. The quoted name
        // labels the field in that error.
        target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    /**
     * Can run only once, because target is nulled on the first call and a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        StudyV2Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbarTab = null;
            target.mViewPager = null;
            target.titleTv = null;
        }
    }
}
