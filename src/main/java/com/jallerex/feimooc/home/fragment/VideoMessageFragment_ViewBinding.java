/*
 * Looks up the refresh layout, list, empty view and write-review button of a VideoMessageFragment
 * inside the given source view and stores them in its fields; unbind nulls them again.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoMessageFragment_ViewBinding implements Unbinder {
    private VideoMessageFragment target;

    @UiThread
    public VideoMessageFragment_ViewBinding(VideoMessageFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                FRecyclerView.class);
        // The empty layout is looked up without a type check because its field is a plain View.
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.writeReview = Utils.findRequiredViewAsType(source, R.id.write_review, "field 'writeReview'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMessageFragment target = this.target;
        // Clearing target before the fields means a repeated unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding these views after unbind.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.emptyLayout = null;
        target.writeReview = null;
    }
}
