/*
 * Connects CultureCourseFragment's annotated fields to views in its layout. The constructor looks
 * up each view by id in the given root and stores it. unbind nulls them again.
 */
package com.jallerex.feimooc.home.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class CultureCourseFragment_ViewBinding implements Unbinder {
    private CultureCourseFragment target;

    @UiThread
    public CultureCourseFragment_ViewBinding(CultureCourseFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", ExpandableListView.class);
        target.flUpload = Utils.findRequiredViewAsType(source, R.id.fl_upload, "field 'flUpload'", FrameLayout.class);
        target.flLogistics = Utils.findRequiredViewAsType(source, R.id.fl_logistics, "field 'flLogistics'", FrameLayout.class);
        target.flProblem = Utils.findRequiredViewAsType(source, R.id.fl_problem, "field 'flProblem'", FrameLayout.class);
    }

    /**
     * Works once, because the first call nulls target and a second call then throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local first, so the instance field can be cleared before the
        // view fields are.
        CultureCourseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mExpandableListView = null;
            target.flUpload = null;
            target.flLogistics = null;
            target.flProblem = null;
        }
    }
}
