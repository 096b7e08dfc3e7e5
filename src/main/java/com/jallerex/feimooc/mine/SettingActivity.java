/*
 * Runs the settings screen. On setup it fills the version label, the cached-data size and the two
 * switches from stored preferences, and hides the logout entry when the stored isLogin flag is
 * false. Every tap on a bound row or switch reaches onViewClicked, which dispatches on the view
 * id. Depending on the id, it stores a switch state, opens another screen or web page, clears the
 * cache after confirmation, starts an upgrade check or requests logout. Logout completes through
 * showSuccess, which closes the progress dialog shown before the request and finishes the screen.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.AppUtils;
import com.jallerex.feimooc.utils.CacheUtils;
import com.jallerex.feimooc.utils.DialogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import app.api.contract.ProfileContract;

import app.mine.presenter.SettingPresenter;

import java.util.HashMap;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements ProfileContract.ProfileView {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.switch_wifi)
    CheckBox mSwitchWifiCB;
    @BindView(R.id.setting_wifi)
    RelativeLayout settingWifi;
    @BindView(R.id.switch_notification)
    CheckBox mSwitchNotificationCB;
    @BindView(R.id.setting_notification)
    RelativeLayout settingNotification;
    @BindView(R.id.more_cache)
    ImageView moreCache;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.setting_clear_cache)
    RelativeLayout settingClearCache;
    @BindView(R.id.setting_update)
    RelativeLayout settingUpdate;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.setting_about)
    RelativeLayout settingAbout;
    @BindView(R.id.main_setting_layout)
    View mainSettingLayout;
    @BindView(R.id.setting_account)
    RelativeLayout mSettingAccountLayout;
    @BindView(R.id.setting_help)
    View settingHelp;
    @BindView(R.id.logout)
    TextView mLogoutTextView;


    private int startMode;
    private int startState;
    private Intent intent;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Supplies the presenter that createPresenter returns; onViewClicked casts the presenter back
     * to SettingPresenter for logout, so an override must still return that type.
     */
    protected SettingPresenter newPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("设置");

        // The version name from AppUtils fills the %s slot of the label text.
        appVersion.setText(String.format("当前版本为: %s", AppUtils.getVersionName(this)));
        // If measuring the cache throws, the stack trace is printed and the label keeps the text
        // the layout gave it, so setup still goes on to the switches.
        try {
            cacheSize.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the entry GONE it cannot be tapped, so the logout request can only be sent while
        // isLogin is stored as true.
        if (!SpUtils.getDefault().getBoolean("isLogin")) {
            mLogoutTextView.setVisibility(View.GONE);
        }

        // Both switches default to on when no value has been stored yet, so a fresh install shows
        // them checked.
        boolean wifi_state = SpUtils.getDefault().getBooleanOrDefault("wifi_state", true);
        mSwitchWifiCB.setChecked(wifi_state);
        boolean notification_state = SpUtils.getDefault().getBooleanOrDefault("notification_state", true);
        mSwitchNotificationCB.setChecked(notification_state);
        //友盟
        MobclickAgent.onEvent(this, "my_set");

    }

    /**
     * The switch ids are handled as plain clicks. A CheckBox flips its checked state before its
     * click listener runs, so the handlers below read the new value.
     */
    @OnClick({R.id.back_img_layout, R.id.switch_wifi, R.id.switch_notification, R.id.setting_account, R.id.setting_user_privacy, R.id.setting_help, R.id.setting_clear_cache, R.id.setting_update, R.id.setting_about, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.switch_wifi: //wifi在线视频播放
                onWifiSwitchChanged();
                break;
            case R.id.switch_notification: //消息通知
                onNotificationSwitchChanged();
                break;
            case R.id.setting_account: //账号与安全
                openAccountSafety();
                break;
            case R.id.setting_user_privacy: //个人信息收集清单、第三方SDK隐私政策
                openUserTerms();
                break;
            case R.id.setting_help:
                openHelp();
                break;
            case R.id.setting_clear_cache:
                // Clearing runs only after the user confirms. On success the label is set to "0KB"
                // directly instead of measuring the cache again; on failure the old size stays
                // shown.
                DialogUtils.showConfirmDialog(this, "你确定要清除吗?", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (CacheUtils.clearAllCache(SettingActivity.this)) {
                            ToastUtils.showShort("缓存清除成功");
                            cacheSize.setText("0KB");
                        } else {
                            ToastUtils.showShort("缓存清除失败,请稍后再试");
                        }
                    }
                });
                break;
            case R.id.setting_update:
                // The upgrade check is handed to the Bugly Beta module; this screen does no
                // version comparison itself.
                Beta.checkUpgrade();
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout:
                // The progress dialog stays up until the logout result reaches showSuccess, which
                // dismisses it together with the screen.
                showProgressDialog();
                ((SettingPresenter) presenter).requestLogout();
                break;
        }
    }

    /**
     * Opens the terms page in WebViewActivity, passing the page address as webUrl and marking the
     * entry point through the where extra.
     */
    private void openUserTerms() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webUrl", "https://www.learning.example/userterms?openType=app");
        intent.putExtra("where", "register");
        startActivity(intent);
    }

    /**
     * wifi在线视频播放 开关改变事件
     */
    private void onWifiSwitchChanged() {
        // Saves the already-toggled state under wifi_state, the same key initViews reads back when
        // the screen opens again.
        SpUtils.getDefault().putBoolean2("wifi_state", mSwitchWifiCB.isChecked());
    }

    /**
     * 消息通知 开关改变事件
     */
    private void onNotificationSwitchChanged() {
        // The new state is written first and then read back, so the push switch and the analytics
        // parameter below both follow the stored value.
        SpUtils.getDefault().putBoolean2("notification_state", mSwitchNotificationCB.isChecked());
        boolean notification_state = SpUtils.getDefault().getBoolean("notification_state");
        // The map carries switch=on or switch=off as the parameter of the my_set_notice event sent
        // at the end.
        HashMap<String, String> map = new HashMap<>();
        // Push delivery itself is turned on or off through Umeng's PushAgent, in addition to the
        // stored flag.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        if (notification_state) {
            map.put("switch", "on");
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            map.put("switch", "off");
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }
        MobclickAgent.onEvent(this, "my_set_notice", map);
    }

    /**
     * 账号与安全
     */
    private void openAccountSafety() {
        MobclickAgent.onEvent(this, "my_set_safe");
        startActivity(new Intent(this, AccountSafetyActivity.class));
    }

    /**
     * Unlike the other openers, this builds its intent from the application context. It points
     * WebViewActivity at the help page, with where set to help.
     */
    public void openHelp() {
        Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
        intent.putExtra("where", "help");
        intent.putExtra("webUrl", "https://www.learning.example/page/helpapp?isapp=1");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        startMode = 1;
        startState = 0;
        intent = getIntent();
    }


    @Override
    protected void initListeners() {

    }

    /**
     * Receives the logout result: it closes the dialog opened for the request and leaves the
     * settings screen.
     */
    @Override
    public void showSuccess(String msg) {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void showFailure(String msg) {

    }
}
