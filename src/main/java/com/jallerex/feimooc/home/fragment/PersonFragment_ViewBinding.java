/*
 * Connects a PersonFragment to the views inside its layout and sends clicks on nine of those views
 * to the fragment's onViewClicked. The constructor searches the root view by resource id and
 * writes each view into a field on the fragment. For the nine clickable views it also attaches a
 * click listener and keeps its own reference to the view. unbind reverses both steps: it clears
 * the fragment's fields and removes the listeners, and it may run only once after the constructor.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class PersonFragment_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind; unbind treats null as "already cleared" and throws
     * on a second call.
     */
    private PersonFragment target;

    /**
     * This field and the eight like it hold the clickable views for one reason: unbind needs them
     * to remove the listeners. Views without a listener get no such field.
     */
    private View headLayoutView;

    private View msgLayoutView;

    private View myFocusLayoutView;

    private View mySettingLayoutView;

    private View feedbackLayoutView;

    private View orderLayoutView;

    private View walletLayoutView;

    private View rewardLayoutView;

    private View teachLayoutView;

    @UiThread
    public PersonFragment_ViewBinding(final PersonFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, cast into the fragment's field, saved here,
        // then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout; the other clickable views are
        // checked against LinearLayout.
        target.mHeadLayout = Utils.castView(view, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
        headLayoutView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled. A quick double tap on any of these views therefore reaches the
        // handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All nine listeners call the same handler with the clicked view. The fragment has
                // to tell them apart itself, for example by view id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_layout, "field 'mMsgLayout' and method 'onViewClicked'");
        target.mMsgLayout = Utils.castView(view, R.id.message_layout, "field 'mMsgLayout'", LinearLayout.class);
        msgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_focus_layout, "field 'mMyFocusLayout' and method 'onViewClicked'");
        target.mMyFocusLayout = Utils.castView(view, R.id.my_focus_layout, "field 'mMyFocusLayout'", LinearLayout.class);
        myFocusLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_layout, "field 'mMySettingLayout' and method 'onViewClicked'");
        target.mMySettingLayout = Utils.castView(view, R.id.my_setting_layout, "field 'mMySettingLayout'", LinearLayout.class);
        mySettingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'mFeedbackLayout' and method 'onViewClicked'");
        target.mFeedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
        feedbackLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_layout, "field 'mOrderLayout' and method 'onViewClicked'");
        target.mOrderLayout = Utils.castView(view, R.id.shopping_layout, "field 'mOrderLayout'", LinearLayout.class);
        orderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views have no listener, so one call finds and casts each of them. Nothing is
        // stored here because unbind has no listener to remove from them.
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
        target.mAvatarImgView = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mAvatarImgView'", ImageView.class);
        target.newsInfoLayout = Utils.findRequiredViewAsType(source, R.id.news_info_layout, "field 'newsInfoLayout'", LinearLayout.class);
        target.teacherInfoLayout = Utils.findRequiredViewAsType(source, R.id.teacher_info_layout, "field 'teacherInfoLayout'", LinearLayout.class);
        target.newsInfoNum = Utils.findRequiredViewAsType(source, R.id.news_info_num, "field 'newsInfoNum'", TextView.class);
        target.teachInfoNum = Utils.findRequiredViewAsType(source, R.id.teach_info_num, "field 'teachInfoNum'", TextView.class);
        // Same pattern as the earlier clickable layouts. The wallet view is bound after the plain
        // text and image views, but the order has no effect because every lookup is independent.
        view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
        target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
        walletLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_layout, "field 'rewardLayout' and method 'onViewClicked'");
        target.rewardLayout = Utils.castView(view, R.id.reward_layout, "field 'rewardLayout'", LinearLayout.class);
        rewardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The VIP badge, expiry text and reward red-point are display-only and are bound only into
        // the fragment.
        target.vipType = Utils.findRequiredViewAsType(source, R.id.vip_type, "field 'vipType'", ImageView.class);
        target.vipExpireTime = Utils.findRequiredViewAsType(source, R.id.vip_expire_time, "field 'vipExpireTime'", TextView.class);
        target.taskRewardRedPointTv = Utils.findRequiredViewAsType(source, R.id.task_reward_red_point, "field 'taskRewardRedPointTv'", TextView.class);
        // teach_layout is the ninth and last clickable view, and its saved reference is released
        // last in unbind.
        view = Utils.findRequiredView(source, R.id.teach_layout, "field 'teachLayout' and method 'onViewClicked'");
        target.teachLayout = Utils.castView(view, R.id.teach_layout, "field 'teachLayout'", LinearLayout.class);
        teachLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before anything else. Any later call then
        // finds null and throws instead of clearing a second time.
        PersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the fragment no longer holds views from a layout that is
        // being torn down.
        target.mHeadLayout = null;
        target.mMsgLayout = null;
        target.mMyFocusLayout = null;
        target.mMySettingLayout = null;
        target.mFeedbackLayout = null;
        target.mOrderLayout = null;
        target.mNameTextView = null;
        target.mAvatarImgView = null;
        target.newsInfoLayout = null;
        target.teacherInfoLayout = null;
        target.newsInfoNum = null;
        target.teachInfoNum = null;
        target.walletLayout = null;
        target.rewardLayout = null;
        target.vipType = null;
        target.vipExpireTime = null;
        target.taskRewardRedPointTv = null;
        target.teachLayout = null;

        // Each anonymous listener captured target. Removing the listener before dropping the saved
        // view breaks that view-to-fragment reference, and calling unbind a second time throws
        // before reaching these lines.
        headLayoutView.setOnClickListener(null);
        headLayoutView = null;
        msgLayoutView.setOnClickListener(null);
        msgLayoutView = null;
        myFocusLayoutView.setOnClickListener(null);
        myFocusLayoutView = null;
        mySettingLayoutView.setOnClickListener(null);
        mySettingLayoutView = null;
        feedbackLayoutView.setOnClickListener(null);
        feedbackLayoutView = null;
        orderLayoutView.setOnClickListener(null);
        orderLayoutView = null;
        walletLayoutView.setOnClickListener(null);
        walletLayoutView = null;
        rewardLayoutView.setOnClickListener(null);
        rewardLayoutView = null;
        teachLayoutView.setOnClickListener(null);
        teachLayoutView = null;
    }
}
