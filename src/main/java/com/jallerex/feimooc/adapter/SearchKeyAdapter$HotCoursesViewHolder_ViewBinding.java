/*
 * Connects a SearchKeyAdapter.HotCoursesViewHolder to the nested list in its layout and later
 * releases it. The constructor finds the recycle_view_courser view and stores it in the holder;
 * unbind clears the stored holder, then its field.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class SearchKeyAdapter$HotCoursesViewHolder_ViewBinding implements Unbinder {
    private SearchKeyAdapter.HotCoursesViewHolder target;

    @UiThread
    public SearchKeyAdapter$HotCoursesViewHolder_ViewBinding(SearchKeyAdapter.HotCoursesViewHolder target, View source) {
        this.target = target;

        // Throws with the field name if the id is missing from source or the view is not an
        // FRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_courser, "field 'recyclerView'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeyAdapter.HotCoursesViewHolder target = this.target;
        // A second unbind finds the holder already cleared and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
