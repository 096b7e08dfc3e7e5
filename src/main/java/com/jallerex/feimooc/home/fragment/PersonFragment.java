/*
 * The "me" tab: shows the user's name, avatar, teacher entry, VIP badge, unread-count badges and a
 * task reward dot, and opens account-related screens. Login state is read from the "isLogin"
 * preference each time it is needed. Most entries open their screen only when the user is logged
 * in, and otherwise start LoginActivity for a result. A PersonPresenter supplies user info and
 * counts through showUserInfo and showNewsCounts. The counts are refreshed on resume and whenever
 * the fragment is shown again, and are then posted over EventBus and mirrored in the hosting
 * HomeActivity's tab dots. The fragment registers with EventBus in initListeners, unregisters in
 * onDestroy, and redraws the user section when an ExpandedState event arrives.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.mine.AccountInfoActivity;
import com.jallerex.feimooc.mine.EarningActivity;
import com.jallerex.feimooc.mine.FeedbackActivity;
import com.jallerex.feimooc.mine.MessageActivity;
import com.jallerex.feimooc.mine.MyFocusActivity;
import com.jallerex.feimooc.mine.MyTeachActivity;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.mine.RewardActivity;
import com.jallerex.feimooc.mine.SettingActivity;
import com.jallerex.feimooc.utils.UserDataStorage;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.umeng.analytics.MobclickAgent;

import app.event.ExpandedState;
import app.event.IndexHolder;
import app.event.TextHolder;

import app.contract.UserInfoContract;

import app.presenter.PersonPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonFragment extends BaseFragment implements UserInfoContract.View2{
    /**
     * Request code used when LoginActivity is started because a logged-in-only entry was tapped
     * while logged out.
     */
    public static final int REQUEST_LOGIN = 1;
    public static final int REQUEST_EXTRA = 2;
    /**
     * Set in initViews by casting the host activity, so this fragment must be hosted by a
     * HomeActivity.
     */
    public HomeActivity homeActivity;
    @BindView(R.id.my_setting_layout)
    LinearLayout mMySettingLayout;

    @BindView(R.id.head_img)
    ImageView mAvatarImgView;

    @BindView(R.id.name)
    TextView mNameTextView;


    // 账号管理
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;

    @BindView(R.id.shopping_layout)
    LinearLayout mOrderLayout;

    @BindView(R.id.my_focus_layout)
    LinearLayout mMyFocusLayout;

    @BindView(R.id.wallet_layout)
    LinearLayout walletLayout;

    // 我教的课
    @BindView(R.id.teach_layout)
    LinearLayout teachLayout;

    // 意见反馈
    @BindView(R.id.feedback_layout)
    LinearLayout mFeedbackLayout;

    @BindView(R.id.message_layout)
    LinearLayout mMsgLayout;

    @BindView(R.id.news_info_layout)
    LinearLayout newsInfoLayout;

    @BindView(R.id.teacher_info_layout)
    LinearLayout teacherInfoLayout;

    @BindView(R.id.news_info_num)
    TextView newsInfoNum;

    @BindView(R.id.teach_info_num)
    TextView teachInfoNum;

    @BindView(R.id.vip_type)
    ImageView vipType;

    @BindView(R.id.vip_expire_time)
    TextView vipExpireTime;

    @BindView(R.id.reward_layout)
    LinearLayout rewardLayout;

    @BindView(R.id.task_reward_red_point)
    TextView taskRewardRedPointTv;
    /**
     * Counts from the last showNewsCounts. reviewNum, messageNum and teachUnCheckNum are passed to
     * MessageActivity and MyTeachActivity, so those screens get 0 until counts have arrived.
     */
    private int notificationNum = 0;
    private int reviewNum = 0;
    private int messageNum = 0;
    private int teachUnCheckNum = 0;
    private int newsNum = 0;
    /**
     * "yes" shows the task reward dot; any other value hides it.
     */
    private String taskRewardRedPoint = "no";


    @Override
    protected BasePresenter createPresenter() {
        return createPersonPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


    /**
     * ButterKnife routes clicks on the listed ids here. Settings opens without a login check, the
     * message and teach entries pass counts along, and the rest go through startActivityIfLogin.
     * An id with no case does nothing.
     */
    @OnClick({R.id.message_layout,R.id.my_setting_layout,R.id.teach_layout,R.id.head_layout,R.id.shopping_layout,R.id.wallet_layout,R.id.feedback_layout,R.id.reward_layout,R.id.my_focus_layout})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.my_setting_layout:
                openActivity(SettingActivity.class);
                break;
            case R.id.head_layout:
                startActivityIfLogin(AccountInfoActivity.class);
                break;
            case R.id.shopping_layout:
                startActivityIfLogin(MyWalletActivity.class);
                break;
            case R.id.wallet_layout:
                startActivityIfLogin(EarningActivity.class);
                break;
            case R.id.message_layout:
                openMessages();
                break;
            case R.id.teach_layout:
                openMyTeach();
                break;
            case R.id.my_focus_layout:
                startActivityIfLogin(MyFocusActivity.class);
                break;
            case R.id.feedback_layout:
                startActivityIfLogin(FeedbackActivity.class);
                break;
            case R.id.reward_layout:
                startActivityIfLogin(RewardActivity.class);
                break;
        }
    }
    /**
     * Passes the unchecked count from the last showNewsCounts as the "totalUnCheckNum" extra.
     */
    public void openMyTeach(){
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            Intent intent = new Intent(getActivity(),MyTeachActivity.class);
            intent.putExtra("totalUnCheckNum",teachUnCheckNum);
            startActivity(intent);
        }else {
            startActivityForResult(new Intent(getContext(),LoginActivity.class),REQUEST_LOGIN);
        }
    }
    private void openMessages(){
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            Intent intent = new Intent(getActivity(),MessageActivity.class);
            intent.putExtra("review",reviewNum);
            intent.putExtra("message",messageNum);
            startActivity(intent);
        }else {
            startActivityForResult(new Intent(getContext(),LoginActivity.class),REQUEST_LOGIN);
        }
    }
    /**
     * When logged in, the screen is started through the Context. When logged out, the fragment
     * itself starts LoginActivity for a result with REQUEST_LOGIN.
     */
    private void startActivityIfLogin(Class activityClass) {
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            Context context = getContext();
            context.startActivity(new Intent(context, activityClass));
        } else {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
        }
    }

    private void openActivity(Class activityClass) {
        Context context = getContext();
        startActivity(new Intent(context, activityClass));
    }

    protected PersonPresenter createPersonPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(getActivity(), "my");
        // The cast fails if the host is not a HomeActivity.
        homeActivity = (HomeActivity) getActivity();

        // Draws the user section once from stored data; later ExpandedState events redraw it.
        updateUserInfo();


    }

    /**
     * Logged in: reads the stored user, shows the teacher entry for ROLE_TEACHER, and sets the
     * name, a circular avatar and the VIP badge. Logged out: shows placeholders instead.
     */
    private void updateUserInfo(){
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            UserDataBean userData = UserDataStorage.getUserData();
            // If no user data is stored, the views keep their current contents.
            if (userData != null) {
                if (userData.getRoles().contains("ROLE_TEACHER")) {
                    teachLayout.setVisibility(View.VISIBLE);
                 }
                mNameTextView.setText(userData.getNickname());
                GlideUtils.getInstance().loadCircleImage(getContext().getApplicationContext(), userData.getMediumAvatar(), mAvatarImgView);
                // VIP status "2" shows the expiry text and the badge. Type "1", "2" or "3" picks
                // the month, quarter or year icon; any other type leaves the badge's previous
                // image.
                if ("2".equals(userData.getVipUserStatus())) {
                    vipExpireTime.setVisibility(View.VISIBLE);
                    vipType.setVisibility(View.VISIBLE);
                    vipExpireTime.setText(String.format("%s到期", userData.getVipUserExpiredTime()));
                    if ("1".equals(userData.getVipUserType())) {
                        vipType.setImageResource(R.mipmap.vip_month_icon);
                    }
                    if ("2".equals(userData.getVipUserType())) {
                        vipType.setImageResource(R.mipmap.vip_quarter_icon);
                    }
                    if ("3".equals(userData.getVipUserType())) {
                        vipType.setImageResource(R.mipmap.vip_year_icon);
                    }
                } else {
                    vipExpireTime.setVisibility(View.GONE);
                    vipType.setVisibility(View.GONE);
                }
            }
        } else {
            // Logged-out state: placeholder text and the default avatar, with the teacher and VIP
            // views hidden.
            mNameTextView.setText("点击登录");
            mAvatarImgView.setImageResource(R.mipmap.mine_favicon);
            teachLayout.setVisibility(View.GONE);
            vipExpireTime.setVisibility(View.GONE);
            vipType.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // User info is requested only when logged in, but the EventBus registration below runs on
        // every call.
        if (SpUtils.getDefault().getBoolean("isLogin")) {
           ((PersonPresenter) presenter).requestUserInfo();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Showing or hiding a fragment with hide/show does not call onResume, so the counts are also
     * refreshed here when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshMessageState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessageState();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in initListeners.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Redraws the user section from stored data, without a network request.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState event) {
        updateUserInfo();
    }


    @Override
    public void showUserInfo(UserDataBean userDataBean) {
        mNameTextView.setText(userDataBean.getNickname());
        GlideUtils.getInstance().loadCircleImage(getContext().getApplicationContext(), userDataBean.getMediumAvatar(), mAvatarImgView);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNewsCounts(JSONObject object) {
        // Each value arrives as a string and is parsed. A JSONException skips the remaining keys,
        // so the fields after the failing key keep their old values.
        try {
            notificationNum = Integer.parseInt(object.getString("newNotificationNum"));
            reviewNum = Integer.parseInt(object.getString("newReviewTotal"));
            messageNum = Integer.parseInt(object.getString("newMessageNum"));
            teachUnCheckNum = Integer.parseInt(object.getString("totalUnCheckNum"));
            newsNum = Integer.parseInt(object.getString("newsNum"));

            taskRewardRedPoint = object.getString("taskRewardRedPoint");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // newsNum decides both badges. At 0 or below, both badges and the tab dots are hidden
        // whatever the other counts are. Example: newsNum 6 with notification 2, review 1 and
        // message 3 shows "6", and a teachUnCheckNum of 0 hides the teacher badge. This branch
        // never shows the tab dots.
        if(newsNum > 0){
            if (notificationNum + reviewNum + messageNum > 0) {
                newsInfoLayout.setVisibility(View.VISIBLE);
                newsInfoNum.setText("" + (notificationNum + reviewNum + messageNum));
            } else {
                newsInfoLayout.setVisibility(View.GONE);
            }

            if (teachUnCheckNum > 0) {
                teacherInfoLayout.setVisibility(View.VISIBLE);
                teachInfoNum.setText("" + teachUnCheckNum);
              } else {
                teacherInfoLayout.setVisibility(View.GONE);
            }
        }else {
            newsInfoLayout.setVisibility(View.GONE);
            teacherInfoLayout.setVisibility(View.GONE);
            hideTabRedDots();
        }

        // Posted on every call, even after a JSON error.
        EventBus.getDefault().post(new IndexHolder(newsNum));

        // Only an exact "yes" shows the dot; null or any other value hides it.
        if (taskRewardRedPoint != null && taskRewardRedPoint.equals("yes")) {
            taskRewardRedPointTv.setVisibility(View.VISIBLE);
        } else {
            taskRewardRedPointTv.setVisibility(View.GONE);
        }
        // The reward state is posted on every call as well, even when it is null.
        EventBus.getDefault().post(new TextHolder(taskRewardRedPoint));
    }

    @Override
    public void showError(int errorNumber, String errorDescription) {

    }

    /**
     * Reaches into the host HomeActivity for its tab views, so the fragment must be attached to a
     * HomeActivity.
     */
    public void hideTabRedDots() {
        ((HomeActivity) getActivity()).getNewsTipTv().setVisibility(View.GONE);
        ((HomeActivity) getActivity()).getTaskRewardPoint().setVisibility(View.GONE);

    }

    /**
     * Logged in: requests the counts, which showNewsCounts then applies. Logged out: hides every
     * badge and the tab dots locally.
     */
    public void refreshMessageState() {
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            ((PersonPresenter) presenter).requestNewsCounts();
        } else {
            newsInfoLayout.setVisibility(View.GONE);
            teacherInfoLayout.setVisibility(View.GONE);
            taskRewardRedPointTv.setVisibility(View.GONE);
            hideTabRedDots();
        }
    }
}
