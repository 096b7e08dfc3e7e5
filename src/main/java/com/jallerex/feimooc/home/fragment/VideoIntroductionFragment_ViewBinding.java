/*
 * Looks up the root layout and the list view of a VideoIntroductionFragment inside the given
 * source view, stores them in its fields, and nulls them again on unbind.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class VideoIntroductionFragment_ViewBinding implements Unbinder {
    private VideoIntroductionFragment target;

    @UiThread
    public VideoIntroductionFragment_ViewBinding(VideoIntroductionFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id or a view of another type fails here, while
        // the fragment is being bound.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view,
                "field 'recycleView'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoIntroductionFragment target = this.target;
        // The target is nulled before its fields are cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.recycleView = null;
    }
}
