/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id and assigns it
 * to the activity's field. For every clickable row or switch, it also installs a listener that
 * forwards the tapped view to onViewClicked. Each view given a listener is kept in a field of its
 * own so unbind can detach that listener later. unbind clears all the activity's view fields and
 * those listeners, and may succeed only once per binding.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * These views hold click listeners and are kept only so unbind can remove them. The privacy row
   * has a reference here but no field in the activity.
   */
  private View wifiSwitchView;
  private View notificationSwitchView;
  private View backView;
  private View clearCacheView;
  private View updateView;
  private View aboutView;
  private View accountView;
  private View helpView;
  private View logoutView;
  private View privacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the quoted field and
    // method in the message. castView then checks the widget type, so a layout change to another
    // widget fails here at bind time.
    view = Utils.findRequiredView(source, R.id.switch_wifi, "field 'mSwitchWifiCB' and method 'onViewClicked'");
    target.mSwitchWifiCB = Utils.castView(view, R.id.switch_wifi, "field 'mSwitchWifiCB'", CheckBox.class);
    wifiSwitchView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted reset has
    // run, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_notification, "field 'mSwitchNotificationCB' and method 'onViewClicked'");
    target.mSwitchNotificationCB = Utils.castView(view, R.id.switch_notification, "field 'mSwitchNotificationCB'", CheckBox.class);
    notificationSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one step and need no listener
    // reference here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.settingWifi = Utils.findRequiredViewAsType(source, R.id.setting_wifi, "field 'settingWifi'", RelativeLayout.class);
    target.settingNotification = Utils.findRequiredViewAsType(source, R.id.setting_notification, "field 'settingNotification'", RelativeLayout.class);
    target.moreCache = Utils.findRequiredViewAsType(source, R.id.more_cache, "field 'moreCache'", ImageView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clear_cache, "field 'settingClearCache' and method 'onViewClicked'");
    target.settingClearCache = Utils.castView(view, R.id.setting_clear_cache, "field 'settingClearCache'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "field 'settingUpdate' and method 'onViewClicked'");
    target.settingUpdate = Utils.castView(view, R.id.setting_update, "field 'settingUpdate'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = Utils.castView(view, R.id.setting_about, "field 'settingAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mainSettingLayout is declared as a plain View, so no cast is needed.
    target.mainSettingLayout = Utils.findRequiredView(source, R.id.main_setting_layout, "field 'mainSettingLayout'");
    view = Utils.findRequiredView(source, R.id.setting_account, "field 'mSettingAccountLayout' and method 'onViewClicked'");
    target.mSettingAccountLayout = Utils.castView(view, R.id.setting_account, "field 'mSettingAccountLayout'", RelativeLayout.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // settingHelp is also a plain View, so the found view is assigned directly, yet it still gets
    // a click listener.
    view = Utils.findRequiredView(source, R.id.setting_help, "field 'settingHelp' and method 'onViewClicked'");
    target.settingHelp = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogoutTextView' and method 'onViewClicked'");
    target.mLogoutTextView = Utils.castView(view, R.id.logout, "field 'mLogoutTextView'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy row has a click handler but no activity field, so only its listener and
    // privacyView are kept.
    view = Utils.findRequiredView(source, R.id.setting_user_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws here. The field is cleared before any
    // other step, so this check holds even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity keeps no view references after
    // unbinding.
    target.mSwitchWifiCB = null;
    target.mSwitchNotificationCB = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;
    target.rightImgLayout = null;
    target.settingWifi = null;
    target.settingNotification = null;
    target.moreCache = null;
    target.cacheSize = null;
    target.settingClearCache = null;
    target.settingUpdate = null;
    target.appVersion = null;
    target.settingAbout = null;
    target.mainSettingLayout = null;
    target.mSettingAccountLayout = null;
    target.settingHelp = null;
    target.mLogoutTextView = null;

    // Each listener reaches the activity through the constructor's target parameter, so removing
    // the listeners breaks the views' link back to the activity.
    wifiSwitchView.setOnClickListener(null);
    wifiSwitchView = null;
    notificationSwitchView.setOnClickListener(null);
    notificationSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
