/*
 * Connects a BottomDialog to its inflated layout. The constructor looks up three required
 * TextViews by id, stores them in the dialog's fields, and sends clicks on all three to the
 * dialog's single onViewClicked handler. The views are also kept here so that unbind can detach
 * their listeners. unbind may run only once, after which both the dialog fields and the kept views
 * are null.
 */
package com.jallerex.feimooc.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class BottomDialog_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private BottomDialog target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View reviewItemView;
    private View showItemView;
    private View recommendItemView;

    @UiThread
    public BottomDialog_ViewBinding(final BottomDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        View review_item = Utils.findRequiredView(source, R.id.review_item, "field 'reviewItem' and method 'onViewClicked'");
        target.reviewItem = Utils.castView(review_item, R.id.review_item, "field 'reviewItem'", TextView.class);
        reviewItemView = review_item;
        // The debouncing listener suppresses rapid repeated clicks. All three items share
        // target.onViewClicked, so the handler must tell them apart by the view it receives.
        review_item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View show_item = Utils.findRequiredView(source, R.id.show_item, "field 'showItem' and method 'onViewClicked'");
        target.showItem = Utils.castView(show_item, R.id.show_item, "field 'showItem'", TextView.class);
        showItemView = show_item;
        show_item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View recommend_item = Utils.findRequiredView(source, R.id.recommend_item, "field 'recommendItem' and method 'onViewClicked'");
        target.recommendItem = Utils.castView(recommend_item, R.id.recommend_item, "field 'recommendItem'", TextView.class);
        recommendItemView = recommend_item;
        recommend_item.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomDialog target = this.target;
        // A repeated call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that the check above catches any later call.
        this.target = null;

        target.reviewItem = null;
        target.showItem = null;
        target.recommendItem = null;

        // Removing the listener drops the view's reference to the dialog through the click
        // callback.
        reviewItemView.setOnClickListener(null);
        reviewItemView = null;
        showItemView.setOnClickListener(null);
        showItemView = null;
        recommendItemView.setOnClickListener(null);
        recommendItemView = null;
    }
}
