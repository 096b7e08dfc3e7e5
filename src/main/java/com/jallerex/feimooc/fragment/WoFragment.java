/*
 * Shows the signed-in user's profile tab and sends its menu taps to other screens. onCreateView
 * binds the views and calls init. init wires the click listeners, reads the "login" flag and the
 * "userInfo" JSON through SpUtils, fills the header through showUserInfo and registers with
 * EventBus. Every menu tap except settings passes through requireLogin, which opens LoginActivity
 * when loggedIn is false. Three subscribers keep the header current: login-state changes, profile
 * edits, and the "new_notice"/"new_thread" strings that RequestServer posts, which turn the
 * information icon red until it is tapped.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.activity.AllCoursesActivity;
import com.jallerex.feimooc.activity.LoginActivity;
import com.jallerex.feimooc.activity.MyTabActivity;
import com.jallerex.feimooc.activity.SettingActivity;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.event.LoginStateEvent;
import com.jallerex.feimooc.event.UserInfoChangedEvent;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WoFragment extends BaseFragment {
    private TitleBar titleHolder;
    private CircleImageView avatarImage;
    private TextView nickNameText;
    private View creditView, coinsView, friendView;
    private TextView creditText, coinsText, friendText;
    private TextView learningItem, collectItem, interestItem, qnaItem, honorItem, informationItem;
    /**
     * Parsed from the "userInfo" preference whenever the login flag or the profile changes. It is
     * not cleared on logout; the logged-out branch of the login handler resets the views directly.
     */
    private UserInfoBean userInfo;
    /**
     * Cached copy of the "login" preference. requireLogin reads only this field, so the
     * LoginStateEvent handler refreshes it whenever the login state changes.
     */
    private boolean loggedIn = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wo_fragment_layout, null);
        // TitleBar wraps the shared title views inside the inflated layout, so it must be built
        // before init touches its buttons.
        titleHolder = new TitleBar(view);
        bindViews(view);
        init();
        return view;
    }

    private void init() {
        titleHolder.leftButton.setVisibility(View.GONE);
        titleHolder.titleLayout.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
        titleHolder.rightButton.setVisibility(View.VISIBLE);
        // The fragment itself is the click listener, and onClick dispatches on the view id.
        titleHolder.rightButton.setOnClickListener(this);
        titleHolder.rightButton.setImageResource(R.drawable.ic_setting);

        avatarImage.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        learningItem.setOnClickListener(this);
        collectItem.setOnClickListener(this);
        qnaItem.setOnClickListener(this);
        informationItem.setOnClickListener(this);

        // The default of false treats a missing preference as logged out, so the header keeps the
        // layout's defaults.
        loggedIn = SpUtils.getBoolean(getActivity().getApplicationContext(), "login", false);
        if (loggedIn) {
            String userInfoJson = SpUtils.getString(getActivity().getApplicationContext(), "userInfo");
            // Gson maps the stored JSON onto UserInfoBean, and the profile is shown only when the
            // flag says logged in.
            userInfo = new Gson().fromJson(userInfoJson, UserInfoBean.class);

            showUserInfo();
        }

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // One Intent and one Bundle are built per tap. Branches that navigate fill them and pass
        // the options nested under the "bundle" extra, not as top-level extras.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Either title id opens settings without a login check.
            case R.id.title_btn_right:
            case R.id.title_text_right:
                intent.setClass(getActivity().getApplicationContext(), SettingActivity.class);
                startActivity(intent);

                MobclickAgent.onEvent(getActivity(), "setting");
                break;
            case R.id.mine_img:
            case R.id.nick_name:
                // Tapping the avatar or nickname only does something when logged out: requireLogin
                // opens the login screen and the analytics event is recorded. When logged in, the
                // tap has no effect.
                if (!requireLogin()) {
                    MobclickAgent.onEvent(getActivity(), "login");
                }
                break;
            case R.id.item_learning:
                if (requireLogin()) {
                    intent.setClass(getActivity().getApplicationContext(), MyTabActivity.class);
                    // MyTabActivity reads the TabState under "state" to choose which tab opens.
                    // The learning, Q&A and information items differ only in this value and in the
                    // analytics event name.
                    bundle.putSerializable("state", MyTabActivity.TabState.userCourese);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                    MobclickAgent.onEvent(getActivity(), "my_course");
                }
                break;
            case R.id.item_collect:
                if (requireLogin()) {
                    intent.setClass(getActivity().getApplicationContext(), AllCoursesActivity.class);
                    // The collect item reuses AllCoursesActivity, passing the fixed id "2" and
                    // type 1 in the bundle.
                    bundle.putString("id", "2");
                    bundle.putInt("type", 1);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                    MobclickAgent.onEvent(getActivity(), "my_favorite");
                }
                break;
            case R.id.item_qna:
                if (requireLogin()) {
                    intent.setClass(getActivity().getApplicationContext(), MyTabActivity.class);
                    bundle.putSerializable("state", MyTabActivity.TabState.question);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                    MobclickAgent.onEvent(getActivity(), "my_QNA");
                }
                break;
            case R.id.item_information:
                if (requireLogin()) {
                    intent.setClass(getActivity().getApplicationContext(), MyTabActivity.class);
                    bundle.putSerializable("state", MyTabActivity.TabState.information);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                    MobclickAgent.onEvent(getActivity(), "my_information");

                    // Opening the information screen puts back the normal icon, clearing the red
                    // marker set by the String subscriber.
                    Drawable drawable =  getActivity().getApplicationContext().getResources().getDrawable(R.drawable.ic_information);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // taken from the drawable's minimum size.
                    drawable.setBounds(0, 0 , drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    informationItem.setCompoundDrawables(drawable, null, null, null);
                }
                break;
        }
    }

    private void bindViews(View view) {
        // Each id must exist in the layout. A missing id leaves its field null, and any later use
        // of that field throws.
        avatarImage = view.findViewById(R.id.mine_img);
        nickNameText = view.findViewById(R.id.nick_name);
        creditView = view.findViewById(R.id.credit);
        coinsView = view.findViewById(R.id.coins);
        friendView = view.findViewById(R.id.friend);
        creditText = view.findViewById(R.id.credit_text);
        coinsText = view.findViewById(R.id.coins_text);
        friendText = view.findViewById(R.id.friend_text);

        learningItem = view.findViewById(R.id.item_learning);
        collectItem = view.findViewById(R.id.item_collect);
        interestItem = view.findViewById(R.id.item_interset);
        qnaItem = view.findViewById(R.id.item_qna);
        honorItem = view.findViewById(R.id.item_honor);
        informationItem = view.findViewById(R.id.item_information);
    }

    @Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        // The event's contents are not read here. The handler re-reads the "login" preference and
        // refreshes loggedIn, so later requireLogin calls see the new state.
        loggedIn = SpUtils.getBoolean(getActivity().getApplicationContext(), "login", false);
        if (loggedIn) {
            String userInfoJson = SpUtils.getString(getActivity().getApplicationContext(), "userInfo");
            userInfo = new Gson().fromJson(userInfoJson, UserInfoBean.class);

            showUserInfo();
        } else {
            // When logged out, the nickname goes back to the login prompt, coins and credit go
            // back to "0", and Picasso loads the default avatar.
            nickNameText.setText(getActivity().getResources().getString(R.string.mine_login_text));
            coinsText.setText("0");
            creditText.setText("0");
            Picasso.with(getActivity().getApplicationContext()).load(R.drawable.ic_user_default).into(avatarImage);
        }
    }


    /**
     * receive event from background message polling
     * @param type
     */
    @Subscribe
    public void onEventMainThread(String type) {
        // Both polling results share one red marker, and any other string posted on the bus is
        // ignored.
        if (type.equals("new_notice") || type.equals("new_thread")) {
            Drawable drawable =  getActivity().getApplicationContext().getResources().getDrawable(R.drawable.ic_information_red);
            drawable.setBounds(0, 0 , drawable.getMinimumWidth(), drawable.getMinimumHeight());
            informationItem.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 修改个人信息获取新的userInfo Event
     * @param event
     */
    @Subscribe
    public void onEventMainThread(UserInfoChangedEvent event){
        // Profile edits do not change the login state, so loggedIn is left alone and only userInfo
        // is reloaded from the same preference.
        String userInfoJson = SpUtils.getString(getActivity().getApplicationContext(), "userInfo");
        userInfo = new Gson().fromJson(userInfoJson, UserInfoBean.class);

        showUserInfo();
    }

    public void showUserInfo() {
        // Each field is applied only when present, so a partly filled bean leaves the other views
        // unchanged. For example, a null coin keeps whatever coinsText already showed.
        if (userInfo != null) {
            if (userInfo.getNickname() != null)
                nickNameText.setText(userInfo.getNickname());
            if (userInfo.getCoin() != null) coinsText.setText(userInfo.getCoin());
            if (userInfo.getPoint() != null)
                creditText.setText(userInfo.getPoint());
            // Both null and empty avatar strings are skipped. Otherwise the value goes through
            // CommonUtils.formatImageUrl before Picasso loads it, with the default avatar as the
            // placeholder.
            if (userInfo.getLargeAvatar() != null && !userInfo.getLargeAvatar().equals("")) {
                Picasso.with(getActivity().getApplicationContext()).load(CommonUtils.formatImageUrl(userInfo.getLargeAvatar()))
                        .placeholder(R.drawable.ic_user_default).into(avatarImage);
            }
        }
    }

    /**
     * Returns true when loggedIn is set. Otherwise it starts LoginActivity as a side effect and
     * returns false, so callers act only on true and never open the login screen themselves.
     */
    public boolean requireLogin() {
        boolean logged = false;
        if (!loggedIn) {
            Intent intent = new Intent();
            intent.setClass(getActivity().getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            logged = true;
        }
        return logged;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the time this fragment is visible, under the same page
        // name in both calls.
        MobclickAgent.onPageStart("WoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WoFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the destroyed fragment stops receiving bus
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
