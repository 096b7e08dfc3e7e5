/*
 * Connects a SearchHotCourserAdapter.HotCourserViewHolder to the six views of its row and later
 * releases them. The constructor finds each view by id in source and stores it in the matching
 * holder field. unbind drops the holder, nulls those same fields, and may run only once per
 * binding.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SearchHotCourserAdapter$HotCourserViewHolder_ViewBinding implements Unbinder {
    private SearchHotCourserAdapter.HotCourserViewHolder target;

    @UiThread
    public SearchHotCourserAdapter$HotCourserViewHolder_ViewBinding(SearchHotCourserAdapter.HotCourserViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source or
        // the view has another class, so the row layout must carry all six ids.
        target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
        target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutTv'", TextView.class);
        target.activityTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_type, "field 'activityTypeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotCourserAdapter.HotCourserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes it the bound flag: a repeated unbind finds null and throws
        // above.
        this.target = null;

        target.pictureImg = null;
        target.titleTv = null;
        target.studentNum = null;
        target.priceTv = null;
        target.aboutTv = null;
        target.activityTypeTv = null;
    }
}
