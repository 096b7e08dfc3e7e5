/*
 * Fills ShareDialogFragment's five view fields, including the platform grid, by id from its
 * layout. Each lookup throws if the id is missing or the view has another type. unbind nulls the
 * fields and may run only once.
 */
package com.jallerex.feimooc.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second call throw.
     */
    private ShareDialogFragment target;

    @UiThread
    public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        // The grid must be a RecyclerView, because the fragment sets a layout manager and an
        // adapter on it.
        target.shareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'shareRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that the check above rejects any later call.
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.tipTv = null;
        target.cancelTv = null;
        target.shareRv = null;
    }
}
