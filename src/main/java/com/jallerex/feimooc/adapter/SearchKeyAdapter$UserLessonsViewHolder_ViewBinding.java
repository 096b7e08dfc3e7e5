/*
 * Links a SearchKeyAdapter.UserLessonsViewHolder to its nested list view by id and later unlinks
 * it. Construction fills the holder field; unbind nulls it and refuses a second call by throwing.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class SearchKeyAdapter$UserLessonsViewHolder_ViewBinding implements Unbinder {
    private SearchKeyAdapter.UserLessonsViewHolder target;

    @UiThread
    public SearchKeyAdapter$UserLessonsViewHolder_ViewBinding(SearchKeyAdapter.UserLessonsViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming the field when recycle_view_courser is absent or is not
        // an FRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_courser, "field 'recyclerView'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeyAdapter.UserLessonsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
