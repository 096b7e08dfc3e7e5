/*
 * Fills FeedbackDialogFragment's eight view fields from its inflated layout by id and sets no
 * listeners, since the fragment wires its own. Each lookup throws if the id is absent or the view
 * is not of the given class. unbind nulls the fields once and throws on a repeated call.
 */
package com.jallerex.feimooc.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class FeedbackDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks bindings that are already released.
     */
    private FeedbackDialogFragment target;

    @UiThread
    public FeedbackDialogFragment_ViewBinding(FeedbackDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view, so a layout change that alters a
        // view's type fails here rather than at first use.
        target.closeDialog = Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
        target.editFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'editFeedBack'", EditText.class);
        target.commitFeedBack = Utils.findRequiredViewAsType(source, R.id.commit_feed_back, "field 'commitFeedBack'", TextView.class);
        target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'feedbackLayout'", LinearLayout.class);
        target.addCourseDalog = Utils.findRequiredViewAsType(source, R.id.add_course_dialog, "field 'addCourseDalog'", LinearLayout.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the state check above rejects any later call.
        this.target = null;

        // After this, the fragment holds no views, so its code must not touch them once onDestroy
        // has run.
        target.closeDialog = null;
        target.editFeedBack = null;
        target.commitFeedBack = null;
        target.feedbackLayout = null;
        target.addCourseDalog = null;
        target.cancelBtn = null;
        target.addBtn = null;
        target.priceTv = null;
    }
}
