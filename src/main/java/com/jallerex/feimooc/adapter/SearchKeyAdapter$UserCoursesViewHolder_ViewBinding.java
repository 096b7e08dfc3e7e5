/*
 * Links a SearchKeyAdapter.UserCoursesViewHolder to its nested list view by id and later unlinks
 * it. The holder field is filled during construction and nulled by unbind, which throws if called
 * a second time.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class SearchKeyAdapter$UserCoursesViewHolder_ViewBinding implements Unbinder {
    private SearchKeyAdapter.UserCoursesViewHolder target;

    @UiThread
    public SearchKeyAdapter$UserCoursesViewHolder_ViewBinding(SearchKeyAdapter.UserCoursesViewHolder target, View source) {
        this.target = target;

        // The layout must contain a recycle_view_courser view of class FRecyclerView, or this
        // lookup throws with the field name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_courser, "field 'recyclerView'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeyAdapter.UserCoursesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
