/*
 * Connects a SearchUserCourserAdapter.UserCourserViewHolder to the six views of its course row and
 * later releases them. The constructor stores each view found by id in the matching holder field;
 * unbind forgets the holder, nulls those fields, and throws if the binding was already cleared.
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

public class SearchUserCourserAdapter$UserCourserViewHolder_ViewBinding implements Unbinder {
    private SearchUserCourserAdapter.UserCourserViewHolder target;

    @UiThread
    public SearchUserCourserAdapter$UserCourserViewHolder_ViewBinding(SearchUserCourserAdapter.UserCourserViewHolder target, View source) {
        this.target = target;

        // The row layout must hold all six ids with the expected view classes; otherwise the
        // lookup throws an exception that names the field.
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
        SearchUserCourserAdapter.UserCourserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind reaches the null check above
        // and throws.
        this.target = null;

        target.pictureImg = null;
        target.titleTv = null;
        target.studentNum = null;
        target.priceTv = null;
        target.aboutTv = null;
        target.activityTypeTv = null;
    }
}
