/*
 * Plays the lessons of one culture course group in an embedded video player, lets the user page to
 * the previous or next group, and can cast the current lesson to a DLNA device. initView reads the
 * group list and the starting group and lesson indexes from the intent. It then fills the lesson
 * list adapter, starts local playback through a Wi-Fi check and sets up the casting callbacks.
 * Local playback gives the player the whole lesson list, and the player's completion and
 * fullscreen callbacks copy its own index back into currentPosition, currentCourseId and the
 * highlighted row. While casting, the device's state and position reports drive the cast controls,
 * and a completed state moves the device on to the next lesson.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apowersoft.dlnasender.api.Constant;
import com.apowersoft.dlnasender.api.DLNASender;
import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.apowersoft.dlnasender.api.bean.MediaInfo;
import com.apowersoft.dlnasender.api.bean.PositionInfo;
import com.apowersoft.dlnasender.api.listener.DLNADeviceConnectListener;
import com.apowersoft.dlnasender.api.listener.DLNARegistryListener;
import com.apowersoft.dlnasender.api.listener.WXDLNAMethodCallback;
import com.lzy.imagepicker.util.Utils;
import app.callback.JsonCallback;
import app.mine.listener.OnItemClickListener;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CultureVideoDetailAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseVideoActivity;
import com.jallerex.feimooc.bean.CultureCourseBean;
import com.jallerex.feimooc.bean.CultureProvinceCourse;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.mine.DownloadAllActivity;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.popupview.CoursePopupMenu;
import com.jallerex.feimooc.view.popupview.DevicePopupWindow;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * setupPlayer registers this activity as the player's VideoAllCallBack, so prepare, completion and
 * fullscreen events from detailPlayer arrive in the overrides below.
 */
public class CultureVideoDetailActivity extends BaseVideoActivity<BasePresenter> implements VideoAllCallBack {

    private static final int CODE_100 = 100;
    /**
     * MessageHandler handles only this code; it shows the message object as a short toast when one
     * is attached.
     */
    private static final int CODE_101 = 101;
    private static final int CODE_102 = 102;
    private static final int CODE_103 = 103;
    public static final int SPAN_COUNT = 5;

    /**
     * Static, so every instance shares it. It is -1 until the first fullscreen change, 1 after
     * onEnterFullscreen and 0 after onQuitFullscreen; onBackPressed and onPause act only when it
     * is 1.
     */
    private static int orientationState = -1; //表示当前屏幕的横竖屏状态

    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.video_collect)
    ImageView videoCollect;
    @BindView(R.id.video_share)
    ImageView video_share;
    @BindView(R.id.video_menu)
    ImageView video_menu;
    /**
     * These are the second copies of the title bar buttons, the ones inside the player layout.
     * initView looks them up and hides the collect, share and menu copies.
     */
    private ImageView playerBackBtn;
    private ImageView playerCollectBtn;
    private ImageView playerShareBtn;
    @BindView(R.id.recyclerView)
    FRecyclerView recyclerView;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.title_bar_height)
    View titleBarHeight;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    private ImageView playerMenuBtn;
    @BindView(R.id.pre_text)
    TextView preText;
    @BindView(R.id.pre_layout)
    RelativeLayout preLayout;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.next_view)
    TextView nextView;
    @BindView(R.id.next_layout)
    RelativeLayout nextLayout;
    private OrientationUtils orientationUtils; //旋转屏幕辅助工具类
    /**
     * Shows the current group's lessons. playCourse(i) on it highlights a row, and the highlight
     * is kept in step with the player through scrollToLesson.
     */
    private CultureVideoDetailAdapter adapter;
    /**
     * Index of the locally playing lesson in lessonList. playCourse sets it, and onAutoComplete
     * and onQuitFullscreen reload it from the player's mPlayPosition because the player can step
     * through the list by itself.
     */
    private int currentPosition;
    /**
     * Holds only the current group's lessons. It is swapped whenever the group changes and is
     * handed whole to the player.
     */
    private List<CultureProvinceCourse> lessonList = new ArrayList<>();
    /**
     * All groups passed in by the intent; groupPosition is an index into this list.
     */
    private List<CultureCourseBean> cultureList = new ArrayList<>();
    private ConfirmDialog confirmDialog;
    private ConfirmDialog downloadDialog;
    private ConfirmDialog wifiDialog;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    private boolean collected = false;
    /**
     * The playing lesson's course id parsed to an int. It stays -1 until the first playCourse.
     */
    private int currentCourseId=-1;
    private String currentTag = "";
    /**
     * Index of the shown group in cultureList. childPosition is the starting lesson and is reset
     * to 0 whenever the user pages between groups.
     */
    private int groupPosition;
    private int childPosition;
    private CoursePopupMenu popupMenu;
    /**
     * Nothing here reassigns this, so it stays 0. The popup's collect entry therefore stays
     * visible, and reportCollect tags its parameters as "course".
     */
    private int shareType = 0;
    /**
     * This record is passed to the adapter with the lessons. It is rebuilt from the first lesson
     * whenever the group changes.
     */
    private DownloadLessons downloadLessons = new DownloadLessons();//下载实体
    private String from;
    /**
     * Set to true when a device is picked from the popup and back to false when the mirror block
     * is pressed.
     */
    private boolean mirrorActive = false;
    /**
     * The lesson that castCurrentCourse sends to a device; playCourse and onAutoComplete keep it
     * in step with local playback.
     */
    private CultureProvinceCourse currentCourse;
    private DLNARegistryListener registryListener;
    /**
     * Local copy of the device's play state, used by the play/pause toggle. It starts true, and
     * GetState reports from the device also update it.
     */
    private boolean playing = true;
    /**
     * Set in onPrepared. Together with paused, it decides whether configuration changes are
     * forwarded to the player.
     */
    private boolean playerPrepared;
    private boolean paused;
    /**
     * Track length in seconds from the device's latest position report, used to turn seek bar
     * percentages into seconds. It is 0 until the first report, so any seek before that goes to 0.
     */
    private long trackDurationSeconds;
    @Override
    protected void initView() {
        // Must run first, so that every @BindView field is set before the code below reads it.
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        /*添加状态栏高度布局*/
        int statusBarHeight = Utils.getStatusBarHeight(this);
        // The spacer takes the status bar's height but is made fully transparent, and so is the
        // title bar height view.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        status_bar_fix.setLayoutParams(statusParams);
        status_bar_fix.setAlpha(0f);
        titleBarHeight.setAlpha(0f);
        /*设置播放器16：9的高度*/
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // The player's height is 9/16 of the screen width, using integer division: a 1080 px wide
        // screen gives 1080*9/16 = 607 px.
        int detailPlayerHeight = screenWidth * 9 / 16;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, detailPlayerHeight);
        detailPlayer.setLayoutParams(layoutParams);

        //设置详情内容顶部距离
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // The content sits in a FrameLayout under the player, so a top margin equal to the
        // player's height keeps the lesson list from being covered.
        contentParams.topMargin = detailPlayerHeight;
        contentLayout.setLayoutParams(contentParams);

        Intent intent = getIntent();

        // Precondition: the intent must carry cultureList, and groupPosition and childPosition
        // (each defaulting to 0) must point to an existing group and lesson, or the gets below
        // throw.
        cultureList = (List<CultureCourseBean>) intent.getSerializableExtra("cultureList");
        groupPosition = intent.getIntExtra("groupPosition", 0);
        childPosition = intent.getIntExtra("childPosition", 0);

        CultureCourseBean cultureCourseBean = cultureList.get(groupPosition);
        List<CultureProvinceCourse> lessonList = cultureCourseBean.getLessons();
        CultureProvinceCourse courseSegment = lessonList.get(childPosition);
        this.lessonList = lessonList;
        downloadLessons = buildDownloadLessons(courseSegment, cultureCourseBean);

        // These ids repeat ids bound on the page, so the lookup is scoped to detailPlayer to reach
        // the copies inside the player.
        playerBackBtn = detailPlayer.findViewById(R.id.back_img);
        playerCollectBtn = detailPlayer.findViewById(R.id.video_collect);
        playerShareBtn = detailPlayer.findViewById(R.id.video_share);
        playerMenuBtn = detailPlayer.findViewById(R.id.video_menu);
        playerCollectBtn.setVisibility(View.GONE);
        playerShareBtn.setVisibility(View.GONE);
        playerMenuBtn.setVisibility(View.GONE);
        // Replaces the bound mirror_btn with the one inside the player; initListeners attaches its
        // click listener to this copy.
        mirrorBtn = detailPlayer.findViewById(R.id.mirror_btn);

        popupMenu = new CoursePopupMenu(this);
        popupMenu.setCollectVisible(shareType != 1);

        // Runs before playCourseWithWifiCheck can start playback, so the callback and the
        // orientation helper are already in place.
        setupPlayer();

        adapter = new CultureVideoDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.updateData(this.lessonList, cultureCourseBean.getCultureCourseId(), downloadLessons);
        // Highlights the starting lesson. Playback starts on the next lines, or only after the
        // Wi-Fi dialog is confirmed.
        adapter.playCourse(childPosition);
        currentCourse = this.lessonList.get(childPosition);
        playCourseWithWifiCheck(currentCourse, childPosition);
        tvTitle.setText(cultureCourseBean.getTitle());

        refreshNavigation();
        // Once the sender starts up, the method callback and the device listener are attached to
        // it, and device lists then reach devicePopup.
        DLNASender.getInstance().initService(new DLNASender.DLNAInitCallback() {
            @Override
            public void onSuccess(int statusCode) {
                LogUtils.log("幕享投屏初始化成功");
                DLNASender.getInstance().addCallback(wxCallback);
                DLNASender.getInstance().registerDeviceListener(registryListener);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LogUtils.log("幕享投屏初始化失败");
            }
        });

        registryListener = new DLNARegistryListener() {
            @Override
            public void onRenderDeviceChanged(List<DeviceInfo> deviceInfos) {
                super.onRenderDeviceChanged(deviceInfos);
                LogUtils.log("幕享投屏-获取设备列表" + deviceInfos);
                // Passes every change in the render device list to the picker popup.
                devicePopup.setDevices(deviceInfos);
            }

            @Override
            public void onDeviceChanged(List<DeviceInfo> deviceInfos) {
                super.onDeviceChanged(deviceInfos);
                LogUtils.log("onDeviceChanged:" + deviceInfos.size());
                devicePopup.setDevices(deviceInfos);
            }
        };

        setupSeekBar();
    }

    private void setupSeekBar() {
        dlnaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only logs. Seeking waits until the finger lifts, so dragging does not send a
                // seek for each step.
                LogUtils.log("onProgressChanged  ::" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is read as a percentage of the device track: 25 on a 600 s track gives
                // 0.25*600 = 150 s, which is sent to the device.
                long seekProgress = (long)(seekBar.getProgress()/100.0f*trackDurationSeconds);
                LogUtils.log("onStopTrackingTouch seekTo  ::" + seekProgress);
                DLNASender.getInstance().seekTo(seekProgress);
            }
        });
    }

    private void setupPlayer() {
        hideDefaultTitle();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // On KitKat and older, hardware decoding through MediaCodec is switched on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            GSYVideoType.enableMediaCodec();
        }

        GSYVideoType.setShowType(1);
        //设置返回键和全屏转化按键是否可用
        detailPlayer.setIsTouchWiget(true);
        // Auto rotation and the landscape lock are off; fullscreen is entered only through the
        // button listener in initListeners.
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);

        detailPlayer.setVideoAllCallBack(this);
    }

    /**
     * Created in initPopup. The click listeners in initListeners and the device listener from
     * initView both use it.
     */
    private DevicePopupWindow devicePopup;

    @Override
    protected void initPopup() {
        devicePopup = new DevicePopupWindow(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture_video_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this activity does its work itself.
        return null;
    }

    /**
     * Moves the cast to the next lesson; local playback is untouched. The device's Complete state
     * calls this, and it advances currentIndex and currentPosition by one each. With 5 lessons and
     * currentPosition at 4, nothing happens.
     */
    public void playNextCourse() {
        if (lessonList.size() > currentIndex + 1 && currentPosition < lessonList.size() - 1) {
            CultureProvinceCourse courseSegement = lessonList.get(currentPosition + 1);
            LogUtils.log("播放下一个课时 =========" + courseSegement.getTitle());
            String url = courseSegement.getMediaUrl();
            LogUtils.log("开始投屏 --url---:" + url);
            String lastWatchTime = courseSegement.getLastWatchTime();//最后观看时间的秒
            String per = courseSegement.getLearnWatchPercentage();
            int newId = 0;
            // A missing or empty last watch time starts at 0. A value such as "125" with "40%"
            // resumes at 125 s, but "100%" restarts at 0. Integer.parseInt throws on non-numeric
            // text.
            if (lastWatchTime != null && !lastWatchTime.equals("")) {
                newId = Integer.parseInt(lastWatchTime);
            }
            if (per.equals("100%")) {
                newId = 0;
            }
            MediaInfo mediaInfo = new MediaInfo();
            MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
            mediaInfo.setMediaName(courseSegement.getTitle());
            mediaUrl.setUri(url);
            mediaUrl.setMediaType(Constant.MediaType.VIDEO);
            mediaUrl.setHeadDuration(newId);

            List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<MediaInfo.MediaUrl>();
            mediaUrls.add(mediaUrl);
            mediaInfo.setMediaUrls(mediaUrls);
            // The course id goes along with the data source. The cast then starts on the already
            // connected device.
            DLNASender.getInstance().setDataSource(mediaInfo, courseSegement.getCourseId()).startDLNACast();
            currentIndex++;
            currentPosition++;
        }
    }

    /**
     * Sets currentIndex before any check, so the cast's next-lesson logic counts from this lesson.
     * The "wifi_state" flag defaults to true. With no Wi-Fi and the flag set, a dialog asks before
     * playing; otherwise the lesson plays at once.
     */
    public void playCourseWithWifiCheck(final CultureProvinceCourse course, final int position) {
        currentIndex = position;
        boolean isWifi = NetworkUtils.isWifiConnected(this);
        boolean isNoWifi = SpUtils.getInstance().getBoolean("wifi_state", true);
//如果没有wifi并且开启流量播放或下载
        if (!isWifi && isNoWifi) {
            // Only the confirm action is handled here: it plays the lesson, stores false so later
            // plays on mobile data skip the dialog, and closes the dialog.
            wifiDialog = new ConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCourse(course, position);
                    SpUtils.getInstance().putBoolean("wifi_state", false);
                    wifiDialog.dismiss();
                }
            });
            wifiDialog.setMessage("当前无wifi，是否开启流量播放或下载？");
            wifiDialog.show();
            wifiDialog.setConfirmText(getResources().getString(R.string.no_wifi));
            wifiDialog.initButtons();
        } else {
            playCourse(course, position);
        }
    }

    @Override
    protected void initListeners() {
        // Fullscreen first rotates the screen through orientationUtils, then opens the player's
        // own window fullscreen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(CultureVideoDetailActivity.this,true, true);
            }
        });

        playerBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playerCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCollect();
            }
        });

        playerShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        playerMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the menu cases in onViewClicked.
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    // The popup always drops down under the page's menu icon, even when it is
                    // opened from the in-player button.
                    popupMenu.showAsDropDown(video_menu);
                }
            }
        });

        popupMenu.setCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCollect();
            }
        });

        popupMenu.setDownloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CultureVideoDetailActivity.this, DownloadAllActivity.class);
                startActivity(intent);
            }
        });

        // Picking a device only starts the connection; casting itself begins when connectListener
        // reports success. The local video is paused and the cast controls appear at once, and
        // both reports go out for the lesson at currentPosition.
        devicePopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView view, int position) {
                DeviceInfo deviceInfo = devicePopup.getAdapter().getDevices().get(position);
                DLNASender.getInstance().connectDevice(deviceInfo, connectListener);
                LogUtils.log(deviceInfo.getName());
                reportSenderStat();
                reportSenderBehavior();
                currentDevice = deviceInfo;
                mirrorActive = true;
                detailPlayer.onVideoPause();
                mirrorLayout.setVisibility(View.VISIBLE);
            }
        });

        mirrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discovery starts before the picker opens; the picker's dismiss listener stops it
                // again.
                startDeviceSearch();
                devicePopup.setClippingEnabled(false);
                // The picker is anchored at the top and shifted up by the status bar height, with
                // clipping off so it can reach over the status bar.
                devicePopup.showAtLocation(recyclerView, Gravity.TOP, 0, -ScreenUtils.getStatusBarHeight(getApplicationContext()));
            }
        });
        devicePopup.setDismissListener(new DevicePopupWindow.DismissListener() {
            @Override
            public void onDismiss() {
                DLNASender.getInstance().stopBrowser();
            }
        });
        bindNavigationClicks();
    }
    /**
     * Holds the activity only through a weak reference, so a queued message does not keep a closed
     * activity alive; once the activity is gone, messages are dropped.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<VideoDetailActivity> activityRef;

        MessageHandler(VideoDetailActivity activity) {
            activityRef = new WeakReference<VideoDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            VideoDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (message.what) {
                case CODE_101:
                    if (message.obj != null) {
                        ToastUtils.showShort(message.obj.toString());
                    }
                    break;
            }
            super.handleMessage(message);
        }
    }

    private void startDeviceSearch() {
        DLNASender.getInstance().startBrowser();
    }

    private DeviceInfo currentDevice;
    /**
     * playNextCourse compares this with the list size to tell whether a next lesson exists for the
     * cast. playCourseWithWifiCheck sets it to each started lesson.
     */
    private int currentIndex;

    /**
     * Callback for connectDevice. Only error code 2000 is taken as a connection, and only then is
     * the current lesson cast; every other code and every disconnect is just logged.
     */
    private DLNADeviceConnectListener connectListener = new DLNADeviceConnectListener() {
        @Override
        public void onConnect(DeviceInfo deviceInfo, int errorCode) {
            LogUtils.log("onConnect------errorCode:" + errorCode);
            if (errorCode == 2000) {
                LogUtils.log("连接成功:");
                castCurrentCourse(deviceInfo);
            } else {
                LogUtils.log("连接错误：" + errorCode);
            }
        }

        @Override
        public void onDisconnect(DeviceInfo deviceInfo, int errorCode) {
            LogUtils.log("连接断开：" + errorCode);
        }

    };

    /**
     * Builds a one-URL video MediaInfo for currentCourse and starts the cast under its course id.
     * The start offset follows the same rule as preparePlayback, in seconds. The device argument
     * is not read here.
     */
    private void castCurrentCourse(DeviceInfo deviceInfo) {
        String url = currentCourse.getMediaUrl();
        LogUtils.log("开始投屏 --url---:" + url);
        String lastWatchTime = currentCourse.getLastWatchTime();//最后观看时间的秒
        String per = currentCourse.getLearnWatchPercentage();
        int newId = 0;
        if (lastWatchTime != null && !lastWatchTime.equals("")) {
            newId = Integer.parseInt(lastWatchTime);
        }
        if (per.equals("100%")) {
            newId = 0;
        }

        MediaInfo mediaInfo = new MediaInfo();
        MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
        mediaInfo.setMediaName(currentCourse.getTitle());
        mediaUrl.setUri(url);
        mediaUrl.setMediaType(Constant.MediaType.VIDEO);
        mediaUrl.setHeadDuration(newId);
        List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<MediaInfo.MediaUrl>();
        mediaUrls.add(mediaUrl);
        mediaInfo.setMediaUrls(mediaUrls);
        DLNASender.getInstance().setDataSource(mediaInfo, currentCourse.getCourseId()).startDLNACast();
    }

    /**
     * The handling below is posted with runOnUiThread because it updates the cast views.
     */
    private final WXDLNAMethodCallback wxCallback = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String method, Object obj) {
            LogUtils.log("callback suc:" + method + " obj:" + obj);
            runOnUiThread(() -> {
                PositionInfo info2;
                switch (method) {
                    case "SeekTo":
                        if (obj instanceof Integer) {
                            int position = (int) obj;
                            LogUtils.log("进度控制回调::" + position);
                        }
                        break;
                    case "GetPosition":
                    case "UpdatePosition":
                        if (obj instanceof PositionInfo) {
                            info2 = (PositionInfo) obj;
                            // Both position methods refresh the current and total time labels and
                            // the seek bar, and keep trackDurationSeconds for setupSeekBar.
                            dlnaMusicCurrentTime.setText(info2.getRelTime());
                            dlnaSeekBar.setProgress(info2.getElapsedPercent());
                            dlnaMusicTotalTime.setText(info2.getTrackDuration());
                            trackDurationSeconds = info2.getTrackDurationSeconds();
                        }
                        break;
                    case "GetState":
                        if (obj instanceof Constant.State) {
                            Constant.State player = (Constant.State) obj;
                            switch (player) {
                                case Play:
                                    playing = true;
                                    // On Play, the current position is requested; the answer comes
                                    // back through this callback as GetPosition.
                                    DLNASender.getInstance().getCurrentPosition();
                                    dlnaMenuPlay.setImageResource(R.drawable.video_click_pause_selector);
                                    break;
                                case Pause:
                                    playing = false;
                                    dlnaMenuPlay.setImageResource(R.drawable.video_click_play_selector);
                                    break;
                                case Complete:
                                    // The device finished the lesson, so the cast moves to the
                                    // next one in the group.
                                    playNextCourse();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onFailure(String method, int errorCode, String msg) {
            LogUtils.log("code::" + method + ", " + errorCode + " errorMsg:" + msg);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Current lesson's course id; -1 until the first lesson plays.
     */
    public int getCurrentCourseId() {
        return currentCourseId;
    }

    /**
     * Updates currentPosition and currentCourse before the player starts. The course id must parse
     * as an int or parseInt throws before playback. currentCourseId changes only after
     * preparePlayback returns.
     */
    private void playCourse(CultureProvinceCourse courseSegment, int position) {
        currentPosition = position;
        currentCourse = courseSegment;
        int id = Integer.parseInt(courseSegment.getCourseId());
        detailPlayer.setVisibility(View.VISIBLE);
        preparePlayback(courseSegment, position);
        currentCourseId=id;
    }

    private void preparePlayback(CultureProvinceCourse courseSegment, int position) {
        // Releases the previous playback before the new list is set up.
        detailPlayer.release();

        String lastWatchTime = courseSegment.getLastWatchTime();//最后观看时间的秒
        String per = courseSegment.getLearnWatchPercentage();
        // The offset is in seconds and goes to the player in milliseconds, so 125 becomes 125000.
        // Same resume rule as the cast: empty gives 0 and "100%" gives 0.
        int newId = 0;
        if (lastWatchTime != null && !lastWatchTime.equals("")) {
            newId = Integer.parseInt(lastWatchTime);
        }
        if (per.equals("100%")) {
            newId = 0;
        }
        // The player gets every lesson of the group, and position chooses where it starts. Because
        // the player can move on by itself, other callbacks read mPlayPosition back from it.
        List<GSYVideoModel> videoModels = new ArrayList<>();
        for (CultureProvinceCourse segment : lessonList) {
            videoModels.add(new GSYVideoModel(segment.getMediaUrl(), segment.getTitle(), "no"));
        }
        // 初始化urls，isPlay，position
        detailPlayer.setUp(videoModels, true, position, false);
        //设置开始的时间
        detailPlayer.setSeekOnStart(newId * 1000);
        // startPlayLogic is posted to run 100 ms later rather than called at once.
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 100);
    }

    /**
     * Reads duration, position and state from the player. On auto-complete the position is taken
     * as the full duration, and a position under 1000 ms returns early.
     */
    public void checkPlaybackEnd() {
        int duration = detailPlayer.getDuration();
        int currentPosition = detailPlayer.getCurrentPositionWhenPlaying();
        int state = detailPlayer.getCurrentState();
        if (state == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
            currentPosition = duration;
        }
        if (currentPosition < 1000) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back first turns the screen upright and returns at once if the player
        // leaves window fullscreen. In every other case the activity finishes.
        if (orientationState == 1) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressed();
        }
        finish();
    }

    /**
     * One handler for the listed views, chosen by view id. The collect, menu and back cases each
     * pair a video variant with a music variant.
     */
    @OnClick({2131230830, 2131230828, 2131231839, 2131231308, 2131231841, 2131231312, 2131231837, 2131231304,
            2131231279, 2131231281, 2131231016})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_collect:
            case R.id.music_collect:
                reportCollect();
                break;
            case R.id.music_menu:
            case R.id.video_menu:
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    popupMenu.showAsDropDown(video_menu);
                }
                break;
            case R.id.back_img_music:
            case R.id.back_img:
                finish();
                break;
            case R.id.dlna_menu_play:// 投屏
                LogUtils.log("点击投屏-切换播放状态");
                // Sends pause or play to the device and updates the flag and icon straight away,
                // without waiting for a GetState report.
                if (playing) {
                    DLNASender.getInstance().pause();
                    playing = false;
                    dlnaMenuPlay.setImageResource(R.drawable.video_click_play_selector);
                } else {
                    DLNASender.getInstance().play();
                    playing = true;
                    dlnaMenuPlay.setImageResource(R.drawable.video_click_pause_selector);
                }
                break;
            case R.id.mirror_block:// 投屏
                // Ends casting: hides the cast controls, stops discovery and the DLNA session, and
                // clears mirrorActive.
                mirrorLayout.setVisibility(View.GONE);
                DLNASender.getInstance().stopBrowser();
                DLNASender.getInstance().stopDLNA();
                mirrorActive = false;
                break;
            case R.id.mirror_change_device_btn:
                LogUtils.log("点击切换设备");
                // Opens the same device picker as mirror_btn, so the user can switch to another
                // device.
                startDeviceSearch();
                devicePopup.setClippingEnabled(false);
                devicePopup.showAtLocation(recyclerView, Gravity.TOP, 0, -ScreenUtils.getStatusBarHeight(getApplicationContext()));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused stops configuration changes from reaching the player while the activity is in the
        // background. The video is paused here only in fullscreen.
        paused = true;
        MobclickAgent.onPause(this);
        if (orientationState == 1) {
            detailPlayer.getCurrentState();
        }
        if (orientationState == 1) {
            detailPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        // 移除分享的回调
        UMShareAPI.get(this).release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards configuration changes to the player only once it is prepared and only while the
        // activity is not paused.
        if (playerPrepared && !paused) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    private void releaseResources() {
        // Releases every player instance, the orientation listener and the share callbacks, then
        // drops the dialog references.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        UMShareAPI.get(this).release();
        if (confirmDialog != null) {
            confirmDialog = null;
        }
        if (downloadDialog != null) {
            downloadDialog = null;
        }
        if (wifiDialog != null) {
            wifiDialog = null;
        }
    }

    private void hideDefaultTitle() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    public void updateCollectIcons() {
        // Both the in-player and the page collect icons follow collected.
        if (collected) {
            playerCollectBtn.setImageResource(R.mipmap.icon_collect_pre);
            videoCollect.setImageResource(R.mipmap.icon_collect_pre);
        } else {
            playerCollectBtn.setImageResource(R.mipmap.collect_with_shadow_icon);
            videoCollect.setImageResource(R.mipmap.collect_with_shadow_icon);
        }
    }

    /**
     * When not logged in, this opens login and returns false.
     */
    public boolean checkLogin() {
        // Login state is read from the "isLogin" flag in the default preferences.
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            return true;
        }
        startActivity(new Intent(this, LoginActivity.class));
        return false;
    }

    public void reportCollect() {
        checkLogin();
        // shareType 0, 1 and 2 map to "course", "column" and "class", and any other value adds no
        // entry. clickIndex is "no" when the lesson is already collected and "yes" otherwise.
        Map<String, String> param = new HashMap<>();
        if (shareType == 0) {
            param.put("shareType", "course");
        } else if (shareType == 1) {
            param.put("shareType", "column");
        } else if (shareType == 2) {
            param.put("shareType", "class");
        }

        if (collected) {
            param.put("clickIndex", "no");
        } else {
            param.put("clickIndex", "yes");
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Rotation help is switched on only once a video is prepared, and playerPrepared opens
        // onConfigurationChanged.
        orientationUtils.setEnable(true);
        playerPrepared = true;
        LogUtils.log("onPrepared");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {
        checkPlaybackEnd();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        checkPlaybackEnd();
    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        checkPlaybackEnd();

        // The player may have moved on within its list, so the index is read back from it first.
        // With 5 lessons, index 3 becomes 4 and that lesson starts with a fresh setup; at index 4
        // nothing more plays.
        currentPosition = detailPlayer.mPlayPosition;
        if (lessonList.size() > currentPosition + 1 && currentPosition < lessonList.size() - 1) {
            currentPosition++;
            CultureProvinceCourse courseSegement = lessonList.get(currentPosition);
            currentCourse = courseSegement;
            currentCourseId = Integer.parseInt(courseSegement.getCourseId());
            // Keeps the list highlight on the lesson that is about to play.
            scrollToLesson(courseSegement.getId());
            preparePlayback(courseSegement, currentPosition);
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        // Set here, not only on the fullscreen button, so a rotation into fullscreen counts too.
        orientationState = 1;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Resets orientationState, turns the screen upright, then reloads the current lesson and
        // highlight from the player, which may have moved on while fullscreen.
        orientationState = 0;
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        currentPosition = detailPlayer.mPlayPosition;
        currentCourseId = Integer.parseInt(lessonList.get(currentPosition).getCourseId());
        scrollToLesson(lessonList.get(currentPosition).getId());
    }

    /**
     * Searches the current group's lessons by id and highlights the first match; an unknown id
     * changes nothing.
     */
    public void scrollToLesson(String id) {
        List<CultureProvinceCourse> lessonList = cultureList.get(groupPosition).getLessons();
        for (int i = 0; i < lessonList.size(); i++) {
            if (lessonList.get(i).getId().equals(id)) {
                adapter.playCourse(i);
                return;
            }
        }
    }



    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library so it can finish share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the download record for a lesson. courseId joins the group id and the lesson's course
     * id as text, so group 7 and lesson "301" give "7301". Serialize mode is "finished" when the
     * group's finish status is true, and the lesson count is the size of the group's list as text.
     */
    public DownloadLessons buildDownloadLessons(CultureProvinceCourse courseSegment, CultureCourseBean cultureCourseBean) {
        DownloadLessons downloadLessons = new DownloadLessons();
        downloadLessons.setImgUrl(courseSegment.getCover());
        downloadLessons.setTitle(courseSegment.getTitle());
        downloadLessons.setCategoryName("culture");

        downloadLessons.setCourseId(cultureCourseBean.getCultureCourseId() + courseSegment.getCourseId());
        downloadLessons.setSerializeMode(cultureCourseBean.getFinishStatus() ? "finished" : "serialize");
        downloadLessons.setStudentNum("");
        downloadLessons.setLessonNum(cultureCourseBean.getLessons().size() + "");
        downloadLessons.setPrice("");
        downloadLessons.setAbout("");
        downloadLessons.setExclusive("yes");
        downloadLessons.setCourseMode("0");
        downloadLessons.setLearnedNum(0);
        return downloadLessons;
    }

    /**
     * Cast control views bound from the page; mirrorLayout holds them and is shown while a device
     * is picked.
     */
    @BindView(R.id.change_speed)
    TextView changeMusicSpeed;
    @BindView(R.id.dlna_music_current_time)
    TextView dlnaMusicCurrentTime;
    @BindView(R.id.dlna_seekBar)
    SeekBar dlnaSeekBar;
    @BindView(R.id.dlna_music_total_time)
    TextView dlnaMusicTotalTime;
    @BindView(R.id.dlna_menu_play)
    ImageView dlnaMenuPlay;
    @BindView(R.id.mirror_btn)
    ImageView mirrorBtn;
    @BindView(R.id.mirror_change_device_btn)
    TextView changeDeviceBtn;
    @BindView(R.id.mirror_block)
    TextView mirrorBlock;
    @BindView(R.id.mirror_layout)
    RelativeLayout mirrorLayout;

    /**
     * Handles paging between groups. Each button loads the neighbouring group's lessons, rebuilds
     * the download record and the adapter data, and plays the first lesson through the Wi-Fi
     * check. It then updates the title and the buttons.
     */
    private void bindNavigationClicks() {
        preLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index moves first, then the earlier group is read; its first lesson is
                // fetched without checking whether the list is empty.
                groupPosition--;
                childPosition = 0;
                CultureCourseBean cultureCourseBean = cultureList.get(groupPosition);
                List<CultureProvinceCourse> lessonList = cultureCourseBean.getLessons();
                CultureProvinceCourse courseSegment = lessonList.get(childPosition);
                CultureVideoDetailActivity.this.lessonList = lessonList;
                downloadLessons = buildDownloadLessons(courseSegment, cultureCourseBean);
                adapter.updateData(CultureVideoDetailActivity.this.lessonList, cultureCourseBean.getCultureCourseId(), downloadLessons);
                adapter.playCourse(childPosition);
                CultureProvinceCourse course = CultureVideoDetailActivity.this.lessonList.get(childPosition);
                playCourseWithWifiCheck(course, childPosition);
                tvTitle.setText(cultureCourseBean.getTitle());
                refreshNavigation();
            }
        });

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next group is read before groupPosition changes. A group with no lessons
                // makes the click return and leaves the current group as it is.
                CultureCourseBean cultureCourseBean = cultureList.get(groupPosition + 1);
                List<CultureProvinceCourse> lessonList = cultureCourseBean.getLessons();
                if (lessonList.size() == 0) {
                    return;
                }
                groupPosition++;
                childPosition = 0;
                CultureProvinceCourse courseSegment = lessonList.get(childPosition);
                CultureVideoDetailActivity.this.lessonList = lessonList;
                downloadLessons = buildDownloadLessons(courseSegment, cultureCourseBean);
                adapter.updateData(CultureVideoDetailActivity.this.lessonList, cultureCourseBean.getCultureCourseId(), downloadLessons);
                adapter.playCourse(childPosition);
                CultureProvinceCourse course = CultureVideoDetailActivity.this.lessonList.get(childPosition);
                playCourseWithWifiCheck(course, childPosition);
                tvTitle.setText(cultureCourseBean.getTitle());
                refreshNavigation();
            }
        });
    }

    /**
     * Both buttons start visible and clickable. Next come the neighbours' titles and the next
     * group's lock styling, and finally the buttons are hidden at either end. With 3 groups and
     * groupPosition 2, previous shows group 1's title and next is hidden.
     */
    private void refreshNavigation() {
        preLayout.setVisibility(View.VISIBLE);
        preLayout.setClickable(true);
        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.setClickable(true);
        CultureCourseBean preBean = null, nextBean = null;
        if (groupPosition > 0) {
            preBean = cultureList.get(groupPosition - 1);
        }
        if (groupPosition < cultureList.size() - 1) {
            nextBean = cultureList.get(groupPosition + 1);
        }
        if (preBean != null) {
            preText.setText(preBean.getTitle());
        }
        if (nextBean != null) {
            nextText.setText(nextBean.getTitle());
            // An unlocked next group gets the main colour with white text. A locked one is greyed
            // out and made unclickable.
            if (nextBean.getUnlockStatus()) {
                nextLayout.setClickable(true);
                nextLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
                nextText.setTextColor(getResources().getColor(R.color.white));
                nextView.setTextColor(getResources().getColor(R.color.white));
            }
            else {
                nextLayout.setClickable(false);
                nextLayout.setBackgroundColor(getResources().getColor(R.color.f3color));
                nextText.setTextColor(getResources().getColor(R.color.part_text_6color));
                nextView.setTextColor(getResources().getColor(R.color.part_text_6color));
            }
        }
        if (groupPosition == 0) {
            preLayout.setVisibility(View.INVISIBLE);
            preLayout.setClickable(false);
        }
        if (groupPosition == cultureList.size() - 1) {
            nextLayout.setVisibility(View.INVISIBLE);
            nextLayout.setClickable(false);
        }
    }


    /**
     * 发送友盟统计
     */
    public void reportSenderStat() {
        // The Umeng event is sent from a new background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("发送友盟统计::");
                MobclickAgent.onEvent(CultureVideoDetailActivity.this, "feimooc_sender");
            }
        }).start();
    }

    /**
     * 发送投屏记录
     */
    public void reportSenderBehavior() {
        // Reports a cast click for the lesson at currentPosition as a projectionScreen click from
        // android. The response body is only parsed and logged, and a parse failure just prints
        // the stack trace.
        String id = lessonList.get(currentPosition).getCourseId();
        Map<String, String> param = new HashMap<>();
        param.put("targetId", id);
        param.put("type", "projectionScreen");
        param.put("behaviorType", "click");
        param.put("commonStr", "android");
        LogUtils.log("countSenderClick---params =========" + param);
        HttpPostUtils.post("https://www.service.example/mapi_v3/User/userBehaviorCount", param, new JsonCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    LogUtils.log("jsonObject =========" + jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }
        }, this.getClass().getName());
    }

}
