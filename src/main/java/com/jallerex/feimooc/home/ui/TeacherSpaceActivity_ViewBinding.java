/*
 * Fills the four @BindView fields of TeacherSpaceActivity from a view tree and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root. The other
 * constructor looks up each id as required and casts the result to the field's type. unbind works
 * only once.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TeacherSpaceActivity_ViewBinding implements Unbinder {
    private TeacherSpaceActivity target;

    @UiThread
    public TeacherSpaceActivity_ViewBinding(TeacherSpaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherSpaceActivity_ViewBinding(TeacherSpaceActivity target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent or the view is not of the requested type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
        target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherSpaceActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleView = null;
        target.backImgLayout = null;
        target.titleTv = null;
    }
}
