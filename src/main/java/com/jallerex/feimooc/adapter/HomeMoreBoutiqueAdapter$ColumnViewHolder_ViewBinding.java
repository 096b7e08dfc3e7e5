/*
 * Attaches the column section holder's nested list to its inflated row view, and detaches it
 * again; the constructor fills the holder's field and unbind is meant to run once afterwards.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeMoreBoutiqueAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
    private HomeMoreBoutiqueAdapter.ColumnViewHolder target;

    @UiThread
    public HomeMoreBoutiqueAdapter$ColumnViewHolder_ViewBinding(HomeMoreBoutiqueAdapter.ColumnViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with id recycle_view_column or that view is not an
        // FRecyclerView, so the layout must declare it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_column, "field 'recyclerView'", FRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMoreBoutiqueAdapter.ColumnViewHolder target = this.target;
        // A null target means unbind already ran; a second call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
