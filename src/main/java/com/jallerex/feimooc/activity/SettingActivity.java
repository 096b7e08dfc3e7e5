/*
 * Settings screen where the user can change avatar and nickname, set the push and non-Wi-Fi
 * playback preferences, choose download storage, clear the cache, open help, rating and about
 * pages, check for updates and log out. Login state and profile are kept in shared preferences as
 * a "login" flag and a "userInfo" JSON string. initData reads them into isLogin and userInfo, and
 * refreshSettingItems redraws every row from those two fields. Changes come back through
 * onActivityResult, through upload callbacks that post to handleMessage, and through event-bus
 * login and profile events; each of these reloads the preferences and then refreshes. initData
 * depends on the views that findViews looked up.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.autoupdate.UpdateType;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.SDCardInfo;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.event.LoginStateEvent;
import com.jallerex.feimooc.event.UserInfoChangedEvent;
import com.jallerex.feimooc.view.ActionSheetDialog;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.ui.ChoiceDialog;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.CacheUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.StorageProvider;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {


    private TitleBar titleBar;

    private View avatarView;
    private View nicknameView;//昵称
    private View newTipsView;
    private View wifiOrNetView;
    private View downloadPathView;
    private View clearCacheView;
    private View helpView;
    private View evaluationView;
    private View aboutUsView;
    private View updateView;
    private View logoutView;

    /**
     * Content widgets inside the avatar and nickname rows. refreshSettingItems fills them from
     * userInfo and blanks them when logged out.
     */
    private CircleImageView avatarImage;//头像
    private TextView nicknameText;//昵称真实值


    private CheckBox newTipsCheckBox;
    private CheckBox wifiCheckBox;
    /**
     * Storage volumes from StorageProvider. The download path row is shown only when there are two
     * or more, and in the chooser index 0 is labelled as phone storage.
     */
    private List<SDCardInfo> sdCardInfos;
    private TextView cacheSizeText;
    private TextView updateStatusText;

    private LoadingDialog loadingDialog;
    /**
     * Cancelled when the loading dialog is cancelled, but only if it is non-null.
     */
    private RequestCall requestCall;
    private IFlytekUpdate updateManager;
    private UserInfoBean userInfo;

    /**
     * Mirrors the "login" preference. It is re-read in initData and on each LoginStateEvent.
     */
    private boolean isLogin = false;
    private boolean wifiPermission = true;
    private boolean messageRemind = false;
    private Bitmap avatarBitmap;
    /**
     * Camera and gallery results are both saved under this one name, so each new pick overwrites
     * the previous file before it is uploaded.
     */
    private String avatarFileName = "img.jpg";
    /**
     * Keeps its previous value when computing the cache size throws, so the label shows "0" until
     * a size is first computed.
     */
    private String cacheSize = "0";
    /**
     * Upload callbacks send their result messages here, and those messages arrive in
     * handleMessage.
     */
    private WeakHandler<SettingActivity> handler = new WeakHandler<SettingActivity>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.setting_activity);
    }


    @Override
    public void findViews() {
        titleBar = new TitleBar(this);

        avatarView = findViewById(R.id.img_view);
        nicknameView = findViewById(R.id.nickname_view);
        newTipsView = findViewById(R.id.new_tips_view);
        wifiOrNetView = findViewById(R.id.wifi_or_net_view);
        downloadPathView = findViewById(R.id.download_path_view);
        clearCacheView = findViewById(R.id.clear_cache_view);
        helpView = findViewById(R.id.help_view);
        evaluationView = findViewById(R.id.evaluation_view);
        aboutUsView = findViewById(R.id.about_us_view);
        updateView = findViewById(R.id.updata_view);
        logoutView = findViewById(R.id.logout_view);

        // Every row layout reuses the same child ids (content_img, content_text, checkbox, img_go,
        // setting_title), so each lookup is scoped to its row view rather than to the whole
        // activity.
        avatarImage = avatarView.findViewById(R.id.content_img);
        nicknameText = nicknameView.findViewById(R.id.content_text);
        cacheSizeText = clearCacheView.findViewById(R.id.content_text);
        updateStatusText = updateView.findViewById(R.id.content_text);

        newTipsCheckBox = newTipsView.findViewById(R.id.checkbox);
        wifiCheckBox = wifiOrNetView.findViewById(R.id.checkbox);

    }


    @Override
    public void initData() {
        titleBar.titleText.setText(getResources().getString(R.string.setting));
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        titleBar.leftButton.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        newTipsView.setOnClickListener(this);
        wifiOrNetView.setOnClickListener(this);
        downloadPathView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        evaluationView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        logoutView.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelEnabled(true);
        // Cancelling the loading dialog also cancels the pending request, but only when
        // requestCall is set.
        loadingDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (requestCall != null) {
                    requestCall.cancel();
                }
                dialog.dismiss();
            }
        });
        // User info is parsed only when logged in. Otherwise userInfo stays null and
        // refreshSettingItems clears the avatar and nickname.
        isLogin = SpUtils.getBoolean(getApplicationContext(), "login", false);
        if (isLogin) {
            String userInfoString = SpUtils.getString(getApplicationContext(), "userInfo");
            userInfo = new Gson().fromJson(userInfoString, UserInfoBean.class);
        }

        //判断下载路径
        List<StorageProvider> storageProviders = StorageProvider.getStorageList(getApplicationContext());
        // With no volumes, or only one, there is nothing to choose, so the row is hidden. For
        // example, a device reporting phone storage plus an SD card gives a size of 2 and shows
        // the row.
        if (storageProviders.size() > 0) {
            sdCardInfos = StorageProvider.toSdCardInfos(storageProviders);
            if (sdCardInfos.size() > 1) {
                downloadPathView.setVisibility(View.VISIBLE);
                downloadPathView.setOnClickListener(this);
            } else {
                downloadPathView.setVisibility(View.GONE);
            }
        } else {
            downloadPathView.setVisibility(View.GONE);

        }

        // Each checkbox writes its preference on every change, whether the box is tapped directly
        // or toggled by the row click in onClick.
        wifiPermission = SpUtils.getBoolean(getApplicationContext(), "wifi_permissions");
        wifiCheckBox.setChecked(wifiPermission);
        wifiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(getApplicationContext(), "wifi_permissions", isChecked);
            }
        });
        messageRemind = SpUtils.getBoolean(getApplicationContext(), "message_remind");
        newTipsCheckBox.setChecked(messageRemind);
        newTipsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.putBoolean(getApplicationContext(), "message_remind", isChecked);
            }
        });
        // Runs after isLogin and userInfo are loaded, so the first draw already shows the
        // signed-in profile.
        refreshSettingItems();

        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateManager = IFlytekUpdate.getInstance(getApplicationContext());
        updateManager.setDebugMode(true);
        updateManager.setParameter("update_style", "dialog");
        // The check at screen start only updates the status label, or shows a toast with the code
        // when the code is non-zero or the info is null. The manual check in onClick uses
        // updateCheckListener, which can also show the update dialog.
        updateManager.autoUpdate(getApplicationContext(), new IFlytekUpdateListener() {
            @Override
            public void onResult(int i, UpdateInfo updateInfo) {
                if (i != 0 || updateInfo == null) {
                    ToastUtils.show(getApplicationContext(), null, "请求更新失败！\n更新错误码：" + i);
                } else {
                    if (updateInfo.getUpdateType() == UpdateType.NoNeed) {
                        updateStatusText.setText("已是最新版");

                    } else {
                        updateStatusText.setText("可更新");
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The intent and bundle are shared by the branches that start another screen; the other
        // branches ignore them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.img_view://图像
                // When not logged in, checkLoggedIn opens the login screen instead. The analytics
                // event below is logged either way.
                if (checkLoggedIn()) {
                    new ActionSheetDialog(SettingActivity.this).builder().setTitleText("请选择获取图片方式").setCancelEnabled(false)
                            .setCancelOnTouchOutside(false).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Request code 1000 marks the camera result and 1001 marks the gallery
                            // result in onActivityResult.
                            startActivityForResult(intent, 1000);

                        }
                    }).addSheetItem("从图库选择", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 1001);

                        }
                    }).showDialog();
                }
                MobclickAgent.onEvent(this, "head_image");
                break;
            case R.id.nickname_view://昵称
                if (checkLoggedIn()) {
                    intent.setClass(getApplicationContext(), InputActivity.class);
                    bundle.putSerializable("input_state", InputActivity.InputState.NickName);
                    intent.putExtra("bundle", bundle);
                    // Request code 2001 pairs with InputActivity.resultCode in onActivityResult.
                    // That handler reloads userInfo from preferences and does not read the
                    // returned intent.
                    startActivityForResult(intent, 2001);
                }
                MobclickAgent.onEvent(this, "nickname");

                break;
            case R.id.new_tips_view:
                // Setting the checkbox fires its change listener, which saves the preference. The
                // "state" sent with the event is the negation of the new value, which is the value
                // before the click.
                newTipsCheckBox.setChecked(!newTipsCheckBox.isChecked());
                Map<String, String> newPushMap = new HashMap<String, String>();
                newPushMap.put("state", String.valueOf(!newTipsCheckBox.isChecked()));
                MobclickAgent.onEvent(this, "type_new_push", newPushMap);
                break;
            case R.id.wifi_or_net_view:
                wifiCheckBox.setChecked(!wifiCheckBox.isChecked());
                Map<String, String> selectTypeMap = new HashMap<String, String>();
                selectTypeMap.put("state", String.valueOf(!wifiCheckBox.isChecked()));
                MobclickAgent.onEvent(this, "type_WIFI_4G", selectTypeMap);
                break;
            case R.id.download_path_view:
                // The labels put index 0 as phone storage and every other index as SD card, each
                // with its free space. For example, two volumes give "手机存储（剩余…）" and "SD卡存储（剩余…）".
                if (sdCardInfos.size() > 0) {
                    String[] items = new String[sdCardInfos.size()];
                    for (int i = 0; i < sdCardInfos.size(); i++) {
                        items[i] = i == 0 ? "手机存储（剩余" + CommonUtils.formatSize(sdCardInfos.get(i).free) + "）" : "SD卡存储（剩余" + CommonUtils.formatSize(sdCardInfos.get(i).free) + "）";
                    }
                    new ChoiceDialog(SettingActivity.this, items, "", new ChoiceDialog.OnChoiceListener() {
                        @Override
                        public void onChoose(DialogInterface dialog, int which, String item) {
                            // The choice is told apart by whether its label contains "SD", so any
                            // index above 0 counts as SD card. The only effect here is a toast.
                            if (item.contains("SD")) {
                                ToastUtils.show(getApplicationContext(), null, "选择了SD卡");
                            } else {
                                ToastUtils.show(getApplicationContext(), null, "选择了手机存储");
                            }
                        }
                    }).showDialog();
                }
                MobclickAgent.onEvent(this, "storge");

                break;
            case R.id.clear_cache_view:
                CommonUtils.showConfirmDialog(this, "", getResources().getString(R.string.clear_cache),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (loadingDialog != null) {
                                    loadingDialog.showDialog();
                                }
                                //在子线程中清楚缓存
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Clearing runs off the main thread. The result is posted
                                        // back with runOnUiThread because toasts and view updates
                                        // need the UI thread.
                                        boolean clearStatus = CacheUtils.clearAllCache(getApplicationContext());
                                        //将结果传递给UI线程
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (clearStatus) {
                                                    ToastUtils.show(getApplicationContext(), null, "清除成功");
                                                    // On success, the refresh recomputes the displayed
                                                    // cache size. The loading dialog is dismissed
                                                    // whatever the outcome.
                                                    refreshSettingItems();
                                                }
                                                loadingDialog.dismissDialog();
                                            }
                                        });

                                    }
                                }).start();
                            }
                        }, null);
                MobclickAgent.onEvent(this, "clear_cache");
                break;
            case R.id.help_view:
                if (checkLoggedIn()) {
                    intent.setClass(getApplicationContext(), ShowActivity.class);
                    bundle.putSerializable("status", ShowActivity.ShowStatus.feedback);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                MobclickAgent.onEvent(this, "feedback");

                break;
            case R.id.evaluation_view://给我评价
                try {
                    // Opens this app's own listing through a market: URI. When no app handles it,
                    // startActivity throws and the catch shows a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(getApplicationContext(), null, "没有找到应用市场");
                }
                MobclickAgent.onEvent(this, "evaluation_app");
                break;
            case R.id.about_us_view:
                intent.setClass(getApplicationContext(), ShowActivity.class);
                bundle.putSerializable("status", ShowActivity.ShowStatus.about_us);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                MobclickAgent.onEvent(this, "about_us");

                break;
            case R.id.updata_view:
                // The manual check uses updateCheckListener, so a newer version brings up the
                // library's update info.
                updateManager.setParameter("update_style", "dialog");
                updateManager.autoUpdate(getApplicationContext(), updateCheckListener);
                break;
            case R.id.logout_view:
                CommonUtils.showConfirmDialog(this, "", "确认退出登录?",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Logout runs only after the user confirms the dialog.
                                logout();

                            }
                        }, null);
                MobclickAgent.onEvent(this, "logout");
                break;
            default:
                break;
        }
    }

    /**
     * Sets a row's title through its setting_title child.
     */
    public void setItemTitle(View v, String text) {
        ((TextView) v.findViewById(R.id.setting_title)).setText(text);

    }

    /**
     * Works like setItemTitle but takes a string resource id.
     */
    public void setItemTitleById(View v, int id) {
        ((TextView) v.findViewById(R.id.setting_title)).setText(getResources().getString(id));


    }


    @Subscribe
    public void onEventMainThread(LoginStateEvent loginStateEvent) {
        isLogin = SpUtils.getBoolean(getApplicationContext(), "login", false);
        if (isLogin) {
            String userInfoString = SpUtils.getString(getApplicationContext(), "userInfo");
            userInfo = new Gson().fromJson(userInfoString, UserInfoBean.class);
        } else {
            userInfo = null;
        }
        refreshSettingItems();
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangedEvent userInfoChangedEvent) {
        String userInfoString = SpUtils.getString(getApplicationContext(), "userInfo");
        userInfo = new Gson().fromJson(userInfoString, UserInfoBean.class);
        refreshSettingItems();
    }


    //设置设置界面item布局
    public void refreshSettingItems() {
        //设置标题
        setItemTitle(avatarView, "头像");
        // Titles are set on every refresh, not just once.
        setItemTitle(nicknameView, "昵称");
        setItemTitle(newTipsView, "新消息推送");
        setItemTitle(wifiOrNetView, "允许使用非 Wi-Fi 网络观看/下载视频");
        setItemTitle(downloadPathView, "离线下载路径设置");
        setItemTitle(helpView, "帮助与反馈");
        setItemTitle(clearCacheView, "清理缓存");
        setItemTitle(evaluationView, "给我评分");
        setItemTitle(aboutUsView, getResources().getString(R.string.about_us));
        setItemTitle(updateView, "检查更新");
        setItemTitle(logoutView, "退出登录");

        //是否登录
        if (isLogin) {
            // If logged in but no profile was parsed, the logout row is still shown and the avatar
            // and nickname keep their current content.
            if (userInfo != null) {
                Picasso.with(getApplicationContext()).load(CommonUtils.getFullUrl(userInfo.getLargeAvatar()))
                        .placeholder(R.drawable.ic_course_default).into(avatarImage);
                nicknameText.setText(userInfo.getNickname());
            }
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
            avatarImage.setImageDrawable(null);
            nicknameText.setText("");
        }
        avatarImage.setVisibility(View.VISIBLE);
        nicknameText.setVisibility(View.VISIBLE);
        newTipsCheckBox.setVisibility(View.VISIBLE);
        wifiCheckBox.setVisibility(View.VISIBLE);

        // The img_go indicator is hidden on these six rows and left as laid out on the rest.
        newTipsView.findViewById(R.id.img_go).setVisibility(View.GONE);
        wifiOrNetView.findViewById(R.id.img_go).setVisibility(View.GONE);
        downloadPathView.findViewById(R.id.img_go).setVisibility(View.GONE);
        clearCacheView.findViewById(R.id.img_go).setVisibility(View.GONE);
        updateView.findViewById(R.id.img_go).setVisibility(View.GONE);
        logoutView.findViewById(R.id.img_go).setVisibility(View.GONE);

        cacheSizeText.setVisibility(View.VISIBLE);
        // If computing the size throws, the previous cacheSize string is shown.
        try {
            cacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSizeText.setText(cacheSize);


        updateStatusText.setVisibility(View.VISIBLE);
        // Every refresh resets this label to up to date. A refresh that runs after an update check
        // therefore replaces the "可更新" text that check set.
        updateStatusText.setText("已是最新版");
    }


    /**
     * Returns true when logged in. Otherwise it starts LoginActivity and returns false, so the
     * caller skips its action.
     */
    public boolean checkLoggedIn() {
        if (!isLogin) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Any response counts as success: the body is only logged, then the token is blanked, the
     * login flag cleared and a LoginStateEvent(false) posted. This activity's subscriber turns
     * that event into a logged-out refresh. A network error only shows a toast and keeps the local
     * login.
     */
    public void logout() {
        HttpRequestBuilder.createBuilder(getApplicationContext())
                .url("https://api.example/mapi_v2/User/logout")
                .tag(this).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(getApplicationContext(), null, "退出失败");
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.log("aaa", response);

                SpUtils.putString(getApplicationContext(), "token", "");
                SpUtils.putBoolean(getApplicationContext(), "login", false);
                EventBus.getDefault().post(new LoginStateEvent(false));
            }
        });
    }

    /**
     * A non-zero code or null info shows a toast with the code. NoNeed shows a toast and sets the
     * label. Any other update type hands the info to the library's update dialog.
     */
    private IFlytekUpdateListener updateCheckListener = new IFlytekUpdateListener() {
        @Override
        public void onResult(int i, UpdateInfo updateInfo) {
            if (i != 0 || updateInfo == null) {
                ToastUtils.show(getApplicationContext(), null, "请求更新失败！\n更新错误码：" + i);
            } else {
                if (updateInfo.getUpdateType() == UpdateType.NoNeed) {
                    ToastUtils.show(getApplicationContext(), null, "已经是最新版本！");
                    updateStatusText.setText("已是最新版");

                } else {
                    updateManager.showUpdateInfo(SettingActivity.this, updateInfo);
                }
            }
        }
    };


    /**
     * The loading dialog is shown only when the file exists. Both upload outcomes send a message
     * to handler, and handleMessage dismisses the dialog.
     */
    private void uploadAvatar(File file) {
        // The file is sent as the multipart field "file" under its own name.
        if (file.exists()) {
            loadingDialog.showDialog();
            HttpRequestBuilder.createBuilder(getApplicationContext())
                    .url("https://api.example/mapi_v2/User/uploadAvatar")
                    .addFile("file", file.getName(), file)
                    .tag(this).build().execute(new HttpCallback(this) {

                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.log("aaa", "e " + e);
                    // An obtained message has what 0, so handleMessage only dismisses the dialog.
                    handler.sendMessage(handler.obtainMessage());

                }

                @Override
                public void onResponse(String response, int i) {
                    LogUtils.log("aaa", response);
                    // A fresh Message has what 0. Any outcome other than code 200 with a readable
                    // largeAvatar therefore reaches handleMessage as a plain dismiss. On success,
                    // what is 200 and obj holds data.largeAvatar.
                    Message msg = new Message();
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("code")) {
                            int code = json.getInt("code");
                            if (code == 200) {
                                JSONObject data = json.getJSONObject("data");
                                msg.what = 200;
                                msg.obj = data.getString("largeAvatar");

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(msg);

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 2001 for nickname input, 1000 for camera and 1001 for
        // gallery. Other codes, and results other than the expected one, are ignored.
        if (requestCode == 2001 && resultCode == InputActivity.resultCode) {
            String userInfoString = SpUtils.getString(getApplicationContext(), "userInfo");
            userInfo = new Gson().fromJson(userInfoString, UserInfoBean.class);
            refreshSettingItems();
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {//拍照
            if (data != null) {
                // The camera intent was started without an output URI, so the image arrives as a
                // Bitmap in the "data" extra. It is saved to avatarFileName and that file is
                // uploaded.
                avatarBitmap = (Bitmap) data.getExtras().get("data");
                if (avatarBitmap != null) {
                    uploadAvatar(new File(CommonUtils.saveBitmap(avatarBitmap, avatarFileName)));
                }
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {//相册选择
            if (data != null) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Resolves the picked content URI to a file path through the DATA column.
                // picturePath stays null when the cursor has no rows or lacks the column, and then
                // nothing is decoded or uploaded.
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    if (columnIndex >= 0) {
                        picturePath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed before decoding, whether or not a path was found.
                cursor.close();
                avatarBitmap = picturePath == null ? null : CommonUtils.decodeBitmap(picturePath);
                if (avatarBitmap != null) {
                    uploadAvatar(new File(CommonUtils.saveBitmap(avatarBitmap, avatarFileName)));

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once finishing has started, messages are ignored, so neither the preferences nor the
        // dialog are touched.
        if (isFinishing()) return false;
        switch (msg.what) {
            case 200:
                // Applies the new avatar to the saved profile. It reads the "userInfo" JSON, sets
                // largeAvatar to the full URL, writes it back and posts UserInfoChangedEvent,
                // whose subscriber reloads and redraws.
                UserInfoBean user = new Gson().fromJson(SpUtils.getString(getApplicationContext(), "userInfo"), UserInfoBean.class);
                user.setLargeAvatar(CommonUtils.getFullUrl((String) msg.obj));
                SpUtils.putString(getApplicationContext(), "userInfo", new Gson().toJson(user));
                EventBus.getDefault().post(new UserInfoChangedEvent());
                break;
        }
        // Runs for every message, success or failure, and closes the dialog that uploadAvatar
        // opened.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        return false;
    }



    /**
     * Left empty; this screen drives loadingDialog directly.
     */
    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session reporting, paired with the call in onPause.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
