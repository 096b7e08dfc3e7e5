/*
 * Shows one course (video, audio or column) and runs its playback, joining, paying and casting.
 * initViews binds the views, reads the video_type and courseId extras, and builds the fragments,
 * dialogs and players; initData maps videoType to courseType and requests the course info. A
 * CourseBundle event then fills courseDetail and the joined, collected and activity flags, and
 * updateCourseUi turns these into visible buttons. Lessons play in the header video player
 * (playMode 1) or the shared MusicPlayerManager (playMode 2); both report watch time to the
 * presenter, and auto-completion moves on to the next lesson. Join, collect, pay and quit actions
 * show a progress dialog and call the presenter, whose ShareCallback replies dismiss it and update
 * state.
 */
package com.jallerex.feimooc.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HeaderPagerAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseVideoActivity;
import com.jallerex.feimooc.base.HeaderViewPagerFragment;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.bean.ShareDataBean;
import com.jallerex.feimooc.bean.VideoCourseInfo;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.home.fragment.VideoContentFragment;
import com.jallerex.feimooc.home.fragment.VideoIntroductionFragment;
import com.jallerex.feimooc.home.fragment.VideoMessageFragment;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.mine.DownloadAllActivity;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.mine.RewardActivity;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.musiclib.service.MusicService;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.CountDownManager;
import com.jallerex.feimooc.utils.DialogUtils;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.PriceCountdownHolder;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.ProgressLayout;
import com.jallerex.feimooc.view.dialog.FeedbackDialogFragment;
import com.jallerex.feimooc.view.dialog.ShareDialogFragment;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import app.event.CourseBundle;
import app.event.EmptyMarker;
import app.event.EnabledState;
import app.event.ExpandedState;
import app.event.SelectedState;
import app.event.VisibleState;
import app.contract.ShareContract;
import app.presenter.VideoDetailPresenter;
import app.mine.listener.ItemListener;
import app.mine.listener.MusicProgressListener;
import app.model.Item;
import app.popup.MirrorPopup;
import app.popup.PayMenuPopup;
import app.popup.TestLearnPopup;
import app.popup.VideoMenuPopup;

import app.mine.listener.ActionCallback;
import app.mine.listener.OnItemClickListener;

import com.jallerex.feimooc.utils.DimenUtils;
import app.callback.JsonCallback;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.model.Progress;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Course detail screen for video, audio and column courses. It holds the header video player, the
 * shared audio player, three tabs under a collapsing header, the join, collect and pay flows, and
 * Lelink casting. The ShareCallback methods take the outcomes of the presenter's course, collect and
 * payment requests. ItemListener and MusicProgressListener receive audio player state and
 * progress.
 */
public class VideoDetailActivity extends BaseVideoActivity implements Handler.Callback,VideoAllCallBack,
        ShareContract.ShareCallback,ItemListener,MusicProgressListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.back_img_music)
    ImageView backImgMusic;
    @BindView(R.id.title_bar_height)
    View titleBarHeight;
    @BindView(R.id.course_one)
    TextView courseOne;
    @BindView(R.id.course_mode)
    TextView courseMode;
    @BindView(R.id.video_title)
    TextView videoTitle;

    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.share_free_layout)
    LinearLayout shareFreeLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.right_image_layout)
    LinearLayout rightImageLayout;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.target_img)
    ImageView targetImg;
    @BindView(R.id.target_img_music)
    ImageView targetImgMusic;
    /**
     * initViews sizes the header video player to a 16:9 box and initVideoPlayer configures it. Its
     * own back, collect, share, menu and mirror buttons are found inside it by id and get their
     * own listeners.
     */
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.closed_course_tv)
    TextView closedCourseTv;
    @BindView(R.id.time_view)
    View timeView;
    @BindView(R.id.add_course)
    TextView addCourse;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.bottom_title)
    TextView bottomTitle;
    @BindView(R.id.bottom_people_tv)
    TextView bottomPeopleTv;
    @BindView(R.id.bottom_label_tv)
    TextView bottomLabelTv;
    @BindView(R.id.bottom_button_layout)
    View bottomButtonLayout;
    @BindView(R.id.music_current_time)
    TextView musicCurrentTime;
    @BindView(R.id.music_seekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.change_speed)
    TextView changeMusicSpeed;
    @BindView(R.id.music_title)
    TextView musicTitle;
    @BindView(R.id.music_collect)
    ImageView musicCollect;
    @BindView(R.id.music_share)
    ImageView musicShare;
    @BindView(R.id.music_menu)
    ImageView musicMenu;
    /**
     * Audio panel in the header. It is shown while the shared music player plays this course's
     * audio (onResume, CourseBundle) or when an audio item reaches STATE_PREPARED.
     */
    @BindView(R.id.music_view)
    ProgressLayout musicView;
    @BindView(R.id.video_collect)
    ImageView videoCollect;
    @BindView(R.id.video_share)
    ImageView video_share;
    @BindView(R.id.video_menu)
    ImageView video_menu;
    @BindView(R.id.write_review)
    TextView writeReview;
    @BindView(R.id.music_total_time)
    TextView musicTotalTime;
    @BindView(R.id.music_pause_img)
    ImageView musicPauseImg;
    @BindView(R.id.close_recommend_img)
    ImageView closeRecommendImg;
    @BindView(R.id.course_task_reward_close)
    ImageView courseTaskRewardClose;
    @BindView(R.id.course_task_reward_layout)
    LinearLayout courseTaskRewardLayout;
    @BindView(R.id.course_task_reward_tv)
    TextView courseTaskRewardTv;
    @BindView(R.id.courser_recommend_img)
    ImageView courserRecommendImg;
    @BindView(R.id.courser_recommend_layout)
    LinearLayout courserRecommendLayout;
    @BindView(R.id.courser_recommend_title)
    TextView courserRecommendTitle;
    @BindView(R.id.mirror_block)
    TextView mirrorBlock;
    @BindView(R.id.mirror_layout)
    RelativeLayout mirrorLayout;
    @BindView(R.id.new_comer)
    TextView newComer;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.test_learn)
    View testLearn;
    /**
     * Holds the try-learn button. initViews hides it when there is no network connection at
     * creation, and nothing here shows it again later.
     */
    @BindView(R.id.test_learn_layout)
    View testLearnLayout;


    /**
     * Comes from the "courseId" intent extra. It is sent with every presenter request and compared
     * with the music player's "courseId" extra to tell whether the audio playing belongs to this
     * course.
     */
    private String courseId;
    private String courseTitle;
    private OrientationUtils orientationUtils;
    private VideoMenuPopup moreMenuPopup;
    private PayMenuPopup payMenuPopup;
    /**
     * Cycles 1.0, 1.25, 1.5 and back to 1.0 in toggleMusicSpeed. It starts from the running music
     * service's speed when that speed is above zero.
     */
    private float playbackSpeed = 1.0f;

    /**
     * Message codes for MessageHandler. Lelink browse, connect and disconnect callbacks use them
     * to reach the main thread. MSG_POSITION_UPDATE hits the handler's default branch.
     */
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_DISCONNECTED = 101;
    private static final int MSG_CONNECTED = 102;
    private static final int MSG_POSITION_UPDATE = 103;
    public static final int MAX_VIEW_TYPE = 5;
    /**
     * Set in onPrepared and cleared in releaseVideoPlayer. While it is true, the header scroll
     * stays locked and rotation changes go to the player.
     */
    private boolean isVideoPrepared;
    /**
     * True between onPause and onResume, and also toggled by the Lelink player listener's onPause
     * and onStart. onConfigurationChanged forwards rotation only while it is false.
     */
    private boolean isPaused;

    /**
     * The order is fixed as introduction, content, messages. Tab 1 is relabelled for columns, tab
     * 2 carries the comment count, and setCurrentItem(1) means the content tab.
     */
    private List<HeaderViewPagerFragment> fragments = new ArrayList<>();
    private HeaderPagerAdapter pagerAdapter;
    private VideoIntroductionFragment introFragment;
    private VideoContentFragment contentFragment;
    private VideoMessageFragment messageFragment;
    /**
     * Created only when the Lelink SDK is bound, which is also the only case in which the three
     * Lelink listeners are registered.
     */
    private MessageHandler messageHandler;
    /**
     * The device chosen in the cast popup or reported by the connect callback. setupVideoPlayer
     * casts the new lesson to it while isMirroring is true.
     */
    private LelinkServiceInfo castServiceInfo;

    private ConfirmDialog outCourseDialog;       //退出课程确认弹窗
    private ConfirmDialog buyCourseDialog;       //购买课程确认弹窗
    private ConfirmDialog wifiDialog;            //播放课程提示wifi弹窗

    /**
     * Maps to courseType in initData: 0 is "course", 1 is "column", 2 is "classroom". The default
     * of 0 applies when the extra is missing.
     */
    private int videoType = 0;      //课程类型
    /**
     * Formats millisecond positions from the music player. initMusicPlayer sets the zone to UTC so
     * the value reads as elapsed time; for example, 75000 ms gives "1:15". Any other zone would
     * add its offset.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");
    /**
     * onOrderCreated reads this to decide how to treat the pay result. It must be set before
     * requestPay is called.
     */
    private String payType = "alipay";      // 支付方式
    private String courseType = "course";   // 数据请求类型 支持课程:course 订阅号:column 直播课:classroom
    /**
     * Stays null until the first CourseBundle arrives. Many click handlers call getPrice on it, so
     * they rely on course data having loaded.
     */
    private DownloadLessons courseDetail;                //课程详情
    private boolean trialFlag = false;
    /**
     * Taken from the CourseBundle, set true by onLearnAdded and false by onUnLearned.
     * updateCourseUi switches the whole bottom bar and header buttons on it.
     */
    private boolean isCourseAdded = false;  //是否加入课程
    private boolean isCollected = false;    //是否已收藏
    /**
     * onShareCode replaces this. Its isDistributor flag decides the promotion argument and the
     * custom title and text of the share dialog.
     */
    private ShareCodeBean shareCodeBean =new ShareCodeBean(); //分销信息
    /**
     * Refilled from contentFragment.getFreeLessons each time the try-learn button is clicked.
     * playLessonAt indexes into it, including from lesson popup clicks.
     */
    private List<VideoCourseLessons> testLessons = new ArrayList<>();
    /**
     * The full lesson list. setCourseLessons stores the caller's list itself and rewrites video
     * URLs of downloaded lessons in place.
     */
    private List<VideoCourseLessons> lessonList = new ArrayList<>();
    private ImageView playerBackButton;
    private ImageView playerCollectButton;
    private ImageView playerShareButton;
    private ImageView playerMenuButton;
    ImageView mirrorButton;
    PriceCountdownHolder activityCountdown;
    ShareDialogFragment shareDialog;
    FeedbackDialogFragment feedbackDialog;
    private TestLearnPopup lessonListPopup;
    private MirrorPopup castDevicePopup;
    /**
     * A value of -1 means no lesson is loaded. playVideoLesson and playMusicLesson skip a lesson
     * whose id equals this, so releaseVideoPlayer resets it to let the same lesson load again.
     */
    private int currentLessonId = -1;
    /**
     * Position of the current video in lessonList. onAutoComplete reads it to pick the next
     * lesson, and onQuitFullscreen reads it to find the lesson id.
     */
    private int currentLessonIndex;
    private MusicPlayerManager musicPlayer;
    private String currentLessonTitle = "";
    private String musicImgUrl = "";
    /**
     * Set by setLearnMode. When true, playlists hold only free lessons, and completion opens the
     * feedback dialog instead of moving on to the next lesson.
     */
    private boolean isLearnMode = false;
    private boolean hasActivity = false;    //判断是否存在限时活动
    private boolean isHelpFree =false;      //判断是否为转发免费课程
    /**
     * Empty, or the activity type from the last CourseBundle. Every join, coin-check and pay
     * request sends it, and the submit and countdown clicks route on it.
     */
    private String activityType = "";

    private VideoCourseInfo.DataBean.ActivityBean  activityInfo; //活动信息
    /**
     * Set from the recommend data when isHasPushLogId is "1"; requestAddLearn, requestVipAddLearn
     * and requestPay send it.
     */
    private String pushLogId = "";
    /**
     * onOrderCreated sends it the Alipay result from the background pay thread as message what 1,
     * the same code handleMessage reads as a pay result.
     */
    private WeakHandler<VideoDetailActivity> weakHandler = new WeakHandler<>(this);
    /**
     * Natural width of the recommend title, measured when a CourseBundle carries a recommendation.
     * The show and hide animations use it as their width target.
     */
    private int titleWidth = 0; //推荐课程标题的测量宽度
    private RecommendCountDownTimer recommendTimer;
    private String recommendCourseId = "";
    private String recommendTableId="";
    private String recommendPushLogId="";
    /**
     * Set true in onPause, and nothing here resets it. After the activity has paused once, audio
     * completion no longer opens the feedback dialog.
     */
    private boolean wasPaused = false; //是否在之前进行了暂停操作
    /**
     * setTaskRewardAmount sets this. "0" hides the reward banner; any other value shows it as the
     * amount plus "元" for joined courses.
     */
    private String taskRewardAmount = "0";
    /**
     * Becomes "unSelect" when introFragment reports a course gift before a pay request; requestPay
     * sends it as is.
     */
    private String selectionStatus ="";
    private boolean useCoin = false;
    /**
     * Set true by a purchased SelectedState and false by a paid VisibleState. While true, a
     * CourseBundle does not request the shipping-address check.
     */
    private boolean isPurchased =false;
    private String userId ="";

    private VideoCourseInfo.DataBean.CourseBean.CourseGift courseGift;//实物信息

    private String deviceUuid;

    /**
     * Taken from the CourseBundle activity's getDoId and sent with requestPay.
     */
    private String activityDoId = "";

    /**
     * Static, so every instance of this activity shares it, including ones opened through
     * openCourseDetail. It is -1 until the first playLesson, then 1 for video or 2 for audio;
     * onPause and onBackPressed branch on it.
     */
    private static int playMode = -1;

    /**
     * URL of the lesson last passed to playLesson or setupVideoPlayer. It is the only URL
     * startLelinkCast sends.
     */
    private String mirrorVideoUrl = "";
    /**
     * Set when a cast device is picked and cleared by the stop button, cast errors and cast
     * completion. While it is true, new lessons are cast and the local player is paused on
     * prepare.
     */
    private boolean isMirroring = false;

    /**
     * Every "(VideoDetailPresenter) presenter" cast in this class depends on the presenter built
     * here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Only message what 1, the Alipay result, is handled. PayResult wraps the result map, and only
     * status "9000" counts as success: it shows a toast and posts VisibleState(true), whose
     * subscriber refreshes the fragments. Any other status shows the failure toast.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:{
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                    EventBus.getDefault().post(new VisibleState(true));

                } else {
                    ToastUtils.showShort("支付失败");
                }
                break;
            }
            default:
                break;
        }
        return false;
    }
    /**
     * Sets the time zone on timeFormat before any progress arrives, adopts the running service's
     * speed so the label matches, then registers the listeners. It must run after ButterKnife.bind
     * because it writes to changeMusicSpeed.
     */
    private void initMusicPlayer() {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        musicPlayer = MusicPlayerManager.getInstance(getApplicationContext());
        if (musicPlayer.service!=null){
            if (musicPlayer.service.speed>0.0f){
                playbackSpeed = musicPlayer.service.speed;

                changeMusicSpeed.setText(musicPlayer.service.speed+"X");
            }
        }
        initMusicListeners();

    }

    /**
     * For each lesson with a finished OkDownload task under its lesson id, the local file path
     * replaces the video URL. Later playback and casting of that lesson then use the downloaded
     * file. Lessons without a task, or with an unfinished one, keep their remote URL.
     */
    public void setCourseLessons(List<VideoCourseLessons> courseLessonses) {
        lessonList = courseLessonses;

        for (int i = 0; i < lessonList.size(); i++) {
            DownloadTask downloadTask = OkDownload.getInstance().getTask(lessonList.get(i).getLessonId());
            if (downloadTask!=null){
                if (downloadTask.progress.status == Progress.FINISH){
                    String lessonUrl = downloadTask.progress.filePath;
                    lessonList.get(i).setVideoUrl(lessonUrl);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    protected VideoDetailPresenter newPresenter() {
        return new VideoDetailPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Defaults to "" when no user id is stored; every requestPay call sends it.
        userId = SpUtils.getDefault().getString("user_id", "");
        scrollableLayout.setVerticalScrollBarEnabled(false);
        // Starts with the location flag set, the same state lockScroll produces.
        scrollableLayout.setLocation(true);
        // The spacer is exactly the status bar height and starts transparent; the scroll listener
        // raises its alpha with the title bar.
        status_bar_fix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DimenUtils.getStatusBarHeight(this)));
        status_bar_fix.setAlpha(0);
        titleBarHeight.setAlpha(0);
        // The multiplication and division are integer arithmetic done before widening to double;
        // for example, a 1080 px width gives 1080*9/16 = 607. That height is applied to the
        // collapsing header, the audio panel and the video player.
        double ratio = ScreenUtils.getScreenWidth(this)*9/16;
        collapsingLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) ratio));
        musicView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)ratio));
        detailPlayer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)ratio));
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        initMusicPlayer();

        Intent intent = getIntent();
        // A missing extra gives 0, which initData treats as an ordinary course.
        videoType = intent.getIntExtra("video_type",0);
        courseId = intent.getStringExtra("courseId");
        deviceUuid = SpUtils.getDefault().getString("UUID");
        // These are the player's own children, looked up inside detailPlayer. They are separate
        // from the activity's views with the same ids, which the @OnClick method handles.
        playerBackButton = detailPlayer.findViewById(R.id.back_img);
        playerCollectButton = detailPlayer.findViewById(R.id.video_collect);
        playerShareButton = detailPlayer.findViewById(R.id.video_share);
        playerMenuButton = detailPlayer.findViewById(R.id.video_menu);
        mirrorButton =detailPlayer.findViewById(R.id.mirror_btn);

        activityCountdown = new PriceCountdownHolder(getApplicationContext(),timeView);
        moreMenuPopup = new VideoMenuPopup(this);
        // Columns (videoType 1) hide the batch-download entry in the more menu.
        moreMenuPopup.setDownloadAllVisible(videoType != 1);  //订阅号 不显示批量下载
        initFragments();
        initTabLinkage();
        //显示教学好评反馈弹窗
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackDialogFragment();
        }
        //退出课程
        outCourseDialog = new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                ((VideoDetailPresenter) presenter).requestUnLearn(courseId, courseType);
                outCourseDialog.dismissDialog();
                //友盟统计
                Map map = new HashMap<String, String>();
                if (videoType ==0){
                    map.put("clickIndex", "course");
                }else if (videoType ==1){
                    map.put("clickIndex", "column");
                }else if (videoType ==2){
                    map.put("clickIndex", "class");
                }
                if (courseDetail.getPrice()!=null && Float.parseFloat(courseDetail.getPrice()) > 0) {
                    map.put("type", "pay");
                } else {
                    map.put("type", "free");
                }
                MobclickAgent.onEvent(getApplicationContext(), "c_quit");
            }
        });
        outCourseDialog.setContent("确定要删除课程吗？");

        outCourseDialog.showTitle();
        outCourseDialog.setTitle(getResources().getString(R.string.out_course));

        //显示购买确认信息
        buyCourseDialog = new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "coin";
                showProgressDialog();
                useCoin = introFragment.isCourseGift();
                if (useCoin){
                    selectionStatus = "unSelect";
                }
                ((VideoDetailPresenter) presenter).requestPay(activityType, courseType, courseId, payType,pushLogId,selectionStatus,userId,activityDoId);
                buyCourseDialog.dismissDialog();
            }
        });
        buyCourseDialog.setContent("确定购买该内容吗？");
        initVideoPlayer();



        // The check runs once here, so a connection that appears later does not bring the
        // try-learn row back.
        if (!NetworkUtils.isConnected(this)){
            testLearnLayout.setVisibility(View.GONE);
        }else {
            testLearnLayout.setVisibility(View.VISIBLE);
        }

        /**
         *  Lelink SDK
         */
        if (MyApplication.getInstance().isSdkBound()) {
            initLelinkListeners();
            messageHandler = new MessageHandler(this);
        }
    }


    /**
     * LeLink 投屏相关功能
     */
    private void initLelinkListeners() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        LelinkSourceSDK.getInstance().setConnectListener(connectListener);
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
    }


    /**
     * 视频播放器
     */
    private void initVideoPlayer() {
        hideVideoTitles();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Media codec decoding is switched on only for API level 19 and below.
        if (Build.VERSION.SDK_INT <= 19) {
            GSYVideoType.enableMediaCodec();
        }
        GSYVideoType.setShowType(4);

        detailPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        detailPlayer.setRotateViewAuto(false);
        detailPlayer.setLockLand(false);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
        //设置视频回调
        detailPlayer.setVideoAllCallBack(this);



    }
    private void hideVideoTitles() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }
    /**
     * Popups used by the pay and try-learn flows are created here, before the presenter's course
     * info request. Columns also get their tab 1 renamed and their closed-course text set.
     */
    @Override
    protected void initData() {
        MobclickAgent.onEvent(this,"content");
        payMenuPopup = new PayMenuPopup(this, true);
        lessonListPopup = new TestLearnPopup(this);
        if (videoType == 0) courseType = "course";
        else if (videoType == 1) {
            courseType = "column";
            // 设置tab
            toolbarTab.getTabAt(1).setText("内容");
            closedCourseTv.setText(getResources().getString(R.string.closed_column));
        } else if (videoType == 2) {
            courseType = "classroom";
        }

        ((VideoDetailPresenter) presenter).requestInfo(courseId);
        castDevicePopup = new MirrorPopup(this);
    }

    /**
     * Type 1 plays video and type 2 plays audio; other types play nothing but still update
     * mirrorVideoUrl and the purchase check. Without Wi-Fi, and while the "wifi_state" preference
     * is true (its default), a confirm dialog runs first. Confirming plays the lesson and stores
     * false, so the prompt is not shown again. If the dialog is dismissed without confirming,
     * nothing plays.
     */
    public void playLesson(final VideoCourseLessons lesson, final int type, final int index) {
        boolean connected = NetworkUtils.isWifiConnected(this);

        boolean showWifiMsg = SpUtils.getDefault().getBoolean("wifi_state", true);//true为默认显示
        mirrorVideoUrl = lesson.getVideoUrl();
        LogUtils.debug("mirrorVideoUrl----"+mirrorVideoUrl);
        // Runs before the Wi-Fi prompt, so the free-lesson click info is sent even if the user
        // never confirms playback.
        checkLessonPurchase(lesson, index);
        if (!connected && showWifiMsg) {

            // A new dialog is built on every call and kept in wifiDialog, so the confirm handler
            // dismisses the current one.
            wifiDialog = new ConfirmDialog(this, new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (type == 1) {
                        playMode = type;
                        playVideoLesson(lesson, index);
                    } else if (type == 2) {
                        playMode = type;
                        playMusicLesson(lesson, index);
                    }
                    SpUtils.getDefault().putBoolean2("wifi_state", false);
                    wifiDialog.dismissDialog();
                }
            });
            wifiDialog.setContent("当前无wifi，是否开启流量播放或下载？");
            wifiDialog.showTitle();
            wifiDialog.setTitle(getResources().getString(R.string.no_wifi));
            wifiDialog.showDialog();
        } else {
            if (type == 1) {
                playMode = type;
                playVideoLesson(lesson, index);
            } else if (type == 2) {
                playMode = type;
                playMusicLesson(lesson, index);
            }
        }

    }


    /**
     * Makes this activity a progress and state listener of the shared music player. It also wires
     * the pause, speed and seek controls. The CourseBundle handler calls it a second time for
     * audio courses.
     */
    private void initMusicListeners() {
        musicPlayer
                .addProgressListener((MusicProgressListener) this)
                .addStateListener((ItemListener) this)
        ;

        musicPauseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMusicPlaying()) {
                    musicPlayer.pause();
                } else {
                    musicPlayer.resume();
                }
            }
        });

        changeMusicSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMusicSpeed();
            }
        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags seek. onProgressUpdate calls setProgress on every tick, and
                // without this check each tick would seek the player to where it already is.
                if (b) {
                    musicPlayer.seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // Routes the same way as the activity countdown click. "special" and "newcomer" ask for a
        // coin check, and "free" joins directly. With no activity it clicks addCourse, so the
        // normal price rules apply.
        feedbackDialog.setSubmitCallback(new ActionCallback() {
            @Override
            public void onSubmit() {
                // 判断有无活动信息
                if (hasActivity) {
                    if (checkLogin()) {
                        showProgressDialog();
                        if (activityType.equals("special")) {
                            ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                        } else if (activityType.equals("free")) {
                            ((VideoDetailPresenter) presenter).requestAddLearn(activityType, courseId, courseType, pushLogId);
                            MobclickAgent.onEvent(getApplicationContext(), "c_buy_free");
                        } else if (activityType.equals("newcomer")) {
                            ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                        }
                    }

                } else {
                    addCourse.performClick();
                }
            }
        });
        courserRecommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another instance of this screen for the recommended course, always as an
                // ordinary course (type 0).
                openCourseDetail(0,recommendCourseId);
            }
        });
        closeRecommendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the banner and reports the dismissal to the presenter with the action
                // "close".
                courserRecommendLayout.setVisibility(View.GONE);
                ((VideoDetailPresenter) presenter).requestRecommendDone(recommendTableId,recommendPushLogId,"close");
            }
        });
        shareFreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLogin opens the login screen when the user is not logged in, so the
                // help-free web page opens only for logged-in users.
                if (checkLogin()){
                    Intent intent = new Intent(VideoDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl",courseDetail.getHelpFreeLink());
                    intent.putExtra("where","activity");
                    startActivity(intent);
                }

            }
        });

        //全屏功能
        //拉取全屏的按钮
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the orientation helper rotate first, then the player enters its fullscreen
                // window with the action and status bars hidden.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
            }
        });
        //返回按钮
        playerBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //收藏按钮
        playerCollectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect();
            }
        });
        //分享按钮
        playerShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();

            }
        });
        //更多按钮
        playerMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                } else {
                    // Both the video and music menu buttons drop the popup under video_menu.
                    moreMenuPopup.showAsDropDown(video_menu);
                }
            }
        });
        musicMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                } else {
                    moreMenuPopup.showAsDropDown(video_menu);
                }
            }
        });


        addCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null price the click does nothing. Prices above 0 take the paid routes: a
                // VIP course with VIP status "2" uses requestVipAddLearn, everything else uses
                // requestCoinCheck. A price of 0 or less joins free through requestAddLearn.
                if (courseDetail.getPrice() != null) {
                    if (checkLogin()) {
                        // Each request shows the progress dialog, and the ShareCallback methods
                        // dismiss it.
                        showProgressDialog();
                        if (Float.parseFloat(courseDetail.getPrice()) > 0) {
                            if ("yes".equals(courseDetail.getVipCourse())) {
                                if ("2".equals(courseDetail.getVipUserStatus())) {
                                    ((VideoDetailPresenter) presenter).requestVipAddLearn("1", activityType, courseId, courseType,pushLogId);
                                } else {
                                    ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                                }
                            } else {
                                ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                            }
                        } else {
                            // 免费购买
                            ((VideoDetailPresenter) presenter).requestAddLearn(activityType, courseId, courseType,pushLogId);
                            MobclickAgent.onEvent(getApplicationContext(), "c_buy_free");
                        }
                    }
                }
            }
        });
        closedCourseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Opens a private-letter screen aimed at this course, with the course type and type 1.
        writeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoDetailActivity.this,PrivateLetterActivity.class);
                intent.putExtra("targetId",courseId);
                intent.putExtra("targetType",courseType);
                intent.putExtra("type",1);
                startActivity(intent);
                MobclickAgent.onEvent(getApplicationContext(),"c_liuyan");
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Gives HeaderViewPager the visible fragment as its scroll container, so header
            // collapse follows that page's scrolling. For joined courses the bottom bar is
            // recomputed.
            @Override
            public void onPageSelected(int position) {
                scrollableLayout.setCurrentScrollableContainer(fragments.get(position));
                if (isCourseAdded){
                    updateBottomButtons();}

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        testLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes a fresh snapshot of the free lessons on each click; with none, the click
                // does nothing.
                testLessons = contentFragment.getFreeLessons();
                if (testLessons.size()>0) {
                    playLessonAt(0);
                    MobclickAgent.onEvent(getApplicationContext(),"c_shixue");
                }
            }
        });

        lessonListPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int i) {
                // The clicked index goes straight into testLessons, so the popup row and
                // testLessons must share the same order.
                lessonListPopup.dismiss();
                playLessonAt(i);
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {

            // Because && binds tighter than ||, the scroll locks when a video is prepared, or when
            // audio of this course is playing. Otherwise the header moves at half the scroll speed
            // and the title bar fades in.
            @Override
            public void onScroll(int currentY, int maxY) {
                if (isVideoPrepared || isMusicPlaying() && courseId.equals(musicPlayer.getExtra("courseId"))) {
                    lockScroll();
                } else {
                    headLayout.setTranslationY(currentY / 2);
                    // Gives a fade fraction from 0 to 1; for example, currentY 150 of maxY 300
                    // gives 0.5. A maxY of 0 is replaced by 1 so the alpha stays finite.
                    float fraction = currentY*1.00f / (maxY==0?1:maxY);
                    titleBarHeight.setAlpha(fraction);
                    status_bar_fix.setAlpha(fraction);
                    // Only a fully collapsed header (currentY equal to maxY) swaps in the plain
                    // back icon and shows the title.
                    if (fraction == 1.0) {
                        backImg.setImageResource(R.mipmap.back);
                        videoTitle.setVisibility(View.VISIBLE);
                        videoTitle.setText(courseTitle);
                        rightImageLayout.setVisibility(View.GONE);
                    } else {
                        backImg.setImageResource(R.mipmap.back_with_shadow_icon);
                        rightImageLayout.setVisibility(View.VISIBLE);
                        videoTitle.setVisibility(View.GONE);

                    }
                    unlockScroll();
                }

            }
        });

        payMenuPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int pos) {
                // Same gift rule as the coin confirm dialog: with a gift, the pay request carries
                // "unSelect".
                useCoin = introFragment.isCourseGift();
                if (useCoin){
                    selectionStatus = "unSelect";
                }
                // Code 0 pays with WeChat, 1 with Alipay, and 2 opens the wallet without a
                // request. payType is set before requestPay because onOrderCreated depends on it.
                // If WeChat is not installed, it returns early and no pay event is logged.
                if (payMenuPopup.getAdapter().getData().get(pos).getCode() == 0) {
                    // wechat
                    if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                        ToastUtils.showShortResource(R.string.wx_setup);
                        return;
                    }
                    payType = "wxpay";
                    showProgressDialog();
                    ((VideoDetailPresenter) presenter).requestPay(activityType, courseType, courseId, payType,pushLogId,selectionStatus,userId,activityDoId);
                } else if (payMenuPopup.getAdapter().getData().get(pos).getCode() == 1) {
                    payType = "alipay";
                    showProgressDialog();
                    ((VideoDetailPresenter) presenter).requestPay(activityType, courseType, courseId, payType,pushLogId,selectionStatus,userId,activityDoId);
                } else if (payMenuPopup.getAdapter().getData().get(pos).getCode() == 2) {
                    Intent intent = new Intent(VideoDetailActivity.this, MyWalletActivity.class);
                    startActivity(intent);
                }
                MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay_chose");
            }
        });

        //更多按钮
        moreMenuPopup.setQuitCourseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paid courses get the extra note about having to buy again appended to the quit
                // dialog title.
                if (courseDetail != null && Float.parseFloat(courseDetail.getPrice()) > 0) {
                    outCourseDialog.setTitle(getResources().getString(R.string.out_course) + getResources().getString(R.string.out_course_need_add));
                }
                outCourseDialog.showDialog();
            }
        });
        moreMenuPopup.setDownloadAllClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getApplicationContext(), "c_download2");
                // Only paid courses the user has not joined are blocked. Free courses reach batch
                // download even without joining, and the full courseDetail is passed along.
                if (!isCourseAdded && Float.parseFloat(courseDetail.getPrice()) > 0) {
                    ToastUtils.showShortResource(R.string.add_course_first);
                }else {
                    Intent intent = new Intent(VideoDetailActivity.this, DownloadAllActivity.class);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("lessons", courseDetail);
                    startActivity(intent);
                }
            }
        });
        courseTaskRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VideoDetailActivity.this,RewardActivity.class);
                startActivity(intent);
            }
        });

        courseTaskRewardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseTaskRewardLayout.setVisibility(View.GONE);
            }
        });

        /*****************************************************
         * Lelink SDK
         ********************************************************/
        castDevicePopup.setItemClickListener(new OnItemClickListener() {
            // Picking a device casts mirrorVideoUrl to it, marks casting on, pauses the local
            // player and shows the overlay whose button stops the cast.
            @Override
            public void onItemClick(RecyclerView recyclerView, int pos) {
                LelinkServiceInfo serviceInfo = castDevicePopup.getAdapter().getData().get(pos);
                LogUtils.debug(serviceInfo.getName());
                castServiceInfo = serviceInfo;
                startLelinkCast(serviceInfo);
                isMirroring = true;
                detailPlayer.onVideoPause();

                mirrorLayout.setVisibility(View.VISIBLE);
            }
        });
        mirrorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the device search. Results come back through browseListener as
                // MSG_SEARCH_RESULT, which fills this popup.
                startLelinkBrowse();
                castDevicePopup.setClippingEnabled(false);
                castDevicePopup.showAtLocation(rootView, Gravity.TOP,0,0);
            }
        });
        castDevicePopup.setCancelListener(new MirrorPopup.MirrorCancelListener() {
            @Override
            public void onCancel() {
                // Closing the popup stops the device search.
                LelinkSourceSDK.getInstance().stopBrowse();
            }
        });

    }

    private void startLelinkBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }
    /**
     * Always casts mirrorVideoUrl, the URL of the lesson last passed to playLesson or
     * setupVideoPlayer.
     */
    private void startLelinkCast(LelinkServiceInfo serviceInfo) {
        String url = mirrorVideoUrl;
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setUrl(url);
        lelinkPlayerInfo.setType(102);//视频类型
        lelinkPlayerInfo.setLelinkServiceInfo(serviceInfo);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);

    }

    /**
     * The header heights are only known after layout, so the top offset is recomputed on each
     * focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        scrollableLayout.setTopOffset(topLayout.getHeight()+toolbarTab.getHeight());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does nothing when the lesson is already the current one. Otherwise it starts the panel's
     * loading state and replaces the playlist with the free lessons (learn mode) or all lessons,
     * using musicImgUrl as cover. It then plays the matching item and tags the player with the
     * lesson's course id, which this screen compares with its own courseId field.
     */
    public void playMusicLesson(VideoCourseLessons lesson, int position) {
        currentLessonIndex = position;
        int lessonId = Integer.parseInt(lesson.getLessonId());
        String lessonTitle = lesson.getTitle();
        String courseId = lesson.getCourseId();
        if (currentLessonId != lessonId) {
            currentLessonId = lessonId;
            currentLessonTitle = lessonTitle;

            musicView.start();
            //音频播放器
            if (isLearnMode) {
                musicPlayer.setPlaylist(CommonUtils.toLessonItems(contentFragment.getFreeLessons(), musicImgUrl));

            } else {
                musicPlayer.setPlaylist(CommonUtils.toLessonItems(lessonList, musicImgUrl));
            }

            selectMusicLesson(lesson);
            musicPlayer.putExtra("courseId", courseId);
        }
    }
    /**
     * Exact float comparison works because 1.0, 1.25 and 1.5 are exact in binary. A speed outside
     * that set matches no branch and is sent back unchanged.
     */
    private void toggleMusicSpeed() {
        if (playbackSpeed == 1.0f) {
            playbackSpeed = 1.25f;
        } else if (playbackSpeed == 1.25f) {
            playbackSpeed = 1.5f;
        } else if (playbackSpeed == 1.50f) {
            playbackSpeed = 1f;
        }
        LogUtils.debug("------------------" + playbackSpeed);
        changeMusicSpeed.setText(playbackSpeed + "X");
        musicPlayer.setSpeed(playbackSpeed);

    }
    /**
     * Searches the playlist for the item whose key equals the lesson id. If none matches, item
     * stays null and is passed to playItem as is.
     */
    public void selectMusicLesson(VideoCourseLessons lesson) {
        if (musicPlayer != null) {
            Item item = null;
            for (int i = 0; i < musicPlayer.getPlaylist().size(); i++) {
                if (musicPlayer.getPlaylist().get(i).getKey() == Integer.parseInt(lesson.getLessonId())) {
                    item = musicPlayer.getPlaylist().get(i);
                    break;
                }
            }

            musicPlayer.playItem(item);
        }

    }

    public int getCurrentLessonId() {
        return currentLessonId;
    }


    public boolean isMusicPlaying() {
        return musicPlayer == null ? false : musicPlayer.isPlaying();
    }
    /**
     * Pauses audio first so the two players never run together. The lesson id is stored only after
     * setup, and repeating the current lesson does nothing.
     */
    private void playVideoLesson(VideoCourseLessons lesson, int position) {
        currentLessonIndex = position;
        if (isMusicPlaying()) {
            musicPlayer.pause();
        }

        int lessonId = Integer.parseInt(lesson.getLessonId());
        if (currentLessonId != lessonId) {

            detailPlayer.setVisibility(View.VISIBLE);
            setupVideoPlayer(lesson,position);

            currentLessonId = lessonId;
        }
    }

    /**
     * Releases the old video, then resumes from the stored watch time in seconds. A lesson at
     * "100%" restarts from 0; for example, "95" with "40%" seeks to 95000 ms. Learn mode builds a
     * list holding only the free lesson that matches lessonList at position, starting at index 0.
     * Otherwise the whole lessonList is loaded starting at position. Playback starts 100 ms later
     * through postDelayed, and an active cast switches to the new URL.
     */
    private void setupVideoPlayer(final VideoCourseLessons lesson, int position) {
        detailPlayer.release();

        String time = lesson.getLearnWatchTime();
        String learnWatchPercentage = lesson.getLearnWatchPercentage();
        int seekTime = 0;
        if (time != null&&!time.equals("")) {
            seekTime = Integer.parseInt(time);
        }
        if (learnWatchPercentage.equals("100%")){
            seekTime = 0;
        }

        List<GSYVideoModel> list = new ArrayList<>();

        if (isLearnMode) {

            for (VideoCourseLessons courseLesson : contentFragment.getFreeLessons()) {
                if (lessonList.get(position).getLessonId().equals(courseLesson.getLessonId())){
                    list.add(new GSYVideoModel(courseLesson.getVideoUrl()
                            , courseLesson.getTitle()
                            , courseLesson.getPrePublish()));
                    courseLesson.getSort();
                }
            }

            detailPlayer.setUp(list, true, 0, true);
        } else {
            for (VideoCourseLessons courseLesson : lessonList) {
                list.add(new GSYVideoModel(courseLesson.getVideoUrl()
                        , courseLesson.getTitle()
                        , courseLesson.getPrePublish()));
            }

            detailPlayer.setUp(list, true, position, false);
        }

        detailPlayer.setSeekOnStart(seekTime * 1000);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.startPlayLogic();
            }
        }, 100L);

        mirrorVideoUrl = lesson.getVideoUrl();
        if (isMirroring){
            startLelinkCast(castServiceInfo);
        }



    }
    /**
     * Positions are in milliseconds. In the auto-complete state the full duration is reported with
     * "finished". Nothing is sent under 1000 ms; otherwise seconds are sent, for example 61500 ms
     * as 61. The content list's progress updates only for joined courses.
     */
    public void reportVideoProgress() {
        int duration = detailPlayer.getDuration();
        int seekTime = detailPlayer.getCurrentPositionWhenPlaying();

        String finishStatus = "";
        if (detailPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) { // 播放结束
            finishStatus = "finished";
            seekTime = duration;
        }
        if (seekTime >= 1000) {
            ((VideoDetailPresenter) presenter).requestWatchTimeUpdate(courseId, "" + currentLessonId, seekTime / 1000, "video", deviceUuid, finishStatus);
            if (isCourseAdded){
                contentFragment.updateLessonProgress(duration/1000, seekTime/1000, currentLessonIndex,1);
            }

        }
    }
    /**
     * The index sent to the content list is the current item's position in the music playlist. The
     * playlist holds either the free lessons or all lessons, depending on which list
     * playMusicLesson built.
     */
    public void reportAudioProgress(boolean playFinished) {
        int duration = musicPlayer.getDuration();
        int seekTime = musicPlayer.getPosition();

        String status = "";
        if (playFinished) {
            status = "finished";
        }
        if (seekTime >= 1000) {
            int lessonId = currentLessonId;
            int index = musicPlayer.getPlaylist().indexOf(musicPlayer.getCurrentItem());
            ((VideoDetailPresenter) presenter).requestWatchTimeUpdate(courseId, "" + lessonId, seekTime / 1000, "audio", deviceUuid, status);

            if (isCourseAdded){
                contentFragment.updateLessonProgress(duration/1000,seekTime/1000, index,2);
            }
        }

    }


    /**
     * The null checks keep existing fragment instances. The offscreen limit of 2 keeps all three
     * pages alive, so the header can switch scroll containers without the pages being rebuilt.
     */
    private void initFragments() {
        if (introFragment == null) {
            introFragment = new VideoIntroductionFragment();
        }
        if (contentFragment == null) {
            contentFragment = new VideoContentFragment();
        }
        if (messageFragment == null) {
            messageFragment = new VideoMessageFragment();
        }

        fragments.add(introFragment);
        fragments.add(contentFragment);
        fragments.add(messageFragment);

        pagerAdapter = new HeaderPagerAdapter(getSupportFragmentManager(), this, fragments);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);

        scrollableLayout.setCurrentScrollableContainer(fragments.get(0));
    }

    /**
     * The two listeners link tabs and pages both ways: swiping selects the tab, and tapping a tab
     * moves the pager.
     */
    private void initTabLinkage() {
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbarTab));
        toolbarTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    /**
     * Handles the activity's own header and audio-panel buttons. The player's inner buttons get
     * listeners in initListeners. The mirror block stops the cast, hides the overlay and clears
     * isMirroring; its log line reads castServiceInfo.
     */
    @OnClick({R.id.back_img, R.id.back_img_music, R.id.video_collect, R.id.music_collect, R.id.video_share, R.id.music_share, R.id.video_menu, R.id.music_menu,R.id.mirror_block})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.back_img_music:
                finish();
                break;
            case R.id.video_collect:
            case R.id.music_collect:
                toggleCollect();
                break;
            case R.id.video_share:
            case R.id.music_share:
                showShareDialog();
                break;

            case R.id.video_menu:
            case R.id.music_menu:
                if (moreMenuPopup.isShowing()) {
                    moreMenuPopup.dismiss();
                } else {
                    moreMenuPopup.showAsDropDown(video_menu);
                }
                break;
            case R.id.mirror_block://停止投屏
                mirrorLayout.setVisibility(View.GONE);
                LogUtils.debug(castServiceInfo.toString());
                LelinkSourceSDK.getInstance().stopPlay();

                isMirroring =false;
                break;


            default:
                break;

        }
    }


    /**
     * In video mode, back first returns the player to portrait and leaves the fullscreen window,
     * stopping there if that happened. Every path that does not return ends in finish.
     */
    @Override
    public void onBackPressed() {
        if (playMode == 1){
            if (this.orientationUtils != null) {
                this.orientationUtils.backToProtVideo();
            }
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressed();
        }
        finish();
    }

    /**
     * While audio plays, copies the current item's key into currentLessonId and highlights that
     * lesson in the content list.
     */
    public void syncLessonProgress() {
        if (isMusicPlaying()) {
            currentLessonId = musicPlayer.getCurrentItem().getKey();
            contentFragment.selectLesson(""+currentLessonId);
        }
    }
    /**
     * Sends the current position with an empty finish status for whichever player is playing. It
     * then pauses video and cancels the recommend timer, which onResume does not restart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if(playMode ==1){
            if (detailPlayer.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                int seekTime = detailPlayer.getCurrentPositionWhenPlaying();
                ((VideoDetailPresenter) presenter).requestWatchTimeUpdate(courseId, "" + currentLessonId, seekTime / 1000, "video", deviceUuid, "");
            }
        }else if (playMode ==2){
            if (isMusicPlaying()) {
                int seekTime = musicPlayer.getPosition();
                ((VideoDetailPresenter) presenter).requestWatchTimeUpdate(courseId, "" + currentLessonId, seekTime / 1000, "audio", deviceUuid, "");
            }
        }

        if (playMode ==1){
            detailPlayer.onVideoPause();
        }
        if (recommendTimer != null) {
            recommendTimer.cancel();
        }
        wasPaused = true;

    }

    /**
     * When audio is playing, the panel shows only if that audio belongs to this course; when
     * nothing plays, the panel keeps its visibility.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (musicPlayer.isPlaying()) {
            if (courseId.equals(musicPlayer.getExtra("courseId"))) {
                musicView.setVisibility(View.VISIBLE);
            } else {
                musicView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unregisters from EventBus, releases players and dialogs, and stops any cast. The Lelink
     * listeners are cleared only when messageHandler exists, which is the case in which they were
     * set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseResources();
        UMShareAPI.get(this).release();
        //断开连接
        LelinkSourceSDK.getInstance().stopPlay();
        if (messageHandler != null) {
            LelinkSourceSDK.getInstance().setBrowseResultListener(null);
            LelinkSourceSDK.getInstance().setConnectListener(null);
            LelinkSourceSDK.getInstance().setPlayListener(null);
        }
    }
    /**
     * Rotation goes to the player only when a video is prepared and the screen is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isVideoPrepared&&!isPaused) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }
    /**
     * Releases every GSY video and detaches this activity from the shared music player without
     * stopping it. It also drops the dialogs and stops the activity countdown.
     */
    private void releaseResources() {
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (musicPlayer != null) {
            musicPlayer.removeStateListener((ItemListener) this);
            musicPlayer.removeProgressListener((MusicProgressListener) this);

            if (!isMusicPlaying()) {
            }
        }
        UMShareAPI.get(this).release();
        if (buyCourseDialog !=null) buyCourseDialog =null;
        if (outCourseDialog !=null) outCourseDialog =null;
        if (wifiDialog !=null) wifiDialog =null;

        activityCountdown.unregisterCountDown();
        activityCountdown.stopCountDown();
    }

    /**
     * Ignores bundles without lessons. It takes the first bundle, or a later one with the same
     * course id, so bundles carrying another course id are ignored.
     */
    @Subscribe
    public void onEventMainThread(CourseBundle courseBundle) {
        DownloadLessons lessons = courseBundle.getLessons();
        if (lessons==null) return;

        if (courseDetail == null||lessons.getCourseId().equals(courseDetail.getCourseId())) {
            /*
             * 更新课程信息相关
             */
            courseDetail = lessons;

            isCourseAdded = courseDetail.isUserAdded(); //是否加入
            isCollected = courseDetail.isUserFavorited();       //是否收藏
            isHelpFree = courseDetail.isHelpFree();      //是否是转发免费课程
            // The same cover goes into the video header, the audio header and a new thumbnail view
            // for the player.
            GlideUtils.getInstance().loadImageWithPlaceholder(getApplicationContext(), courseDetail.getImgUrl(), targetImg);


            GlideUtils.getInstance().loadImageWithPlaceholder(getApplicationContext(), courseDetail.getImgUrl(), targetImgMusic);

            // 加载详情封面图片
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.getInstance().loadImageWithPlaceholder(getApplicationContext(), courseDetail.getImgUrl(), imageView);

            detailPlayer.setThumbImageView(imageView);
            // This first call uses the activity fields from before this bundle. When the bundle
            // carries an activity, updateCourseUi runs again below with the new values.
            updateCourseUi();
            if (isCourseAdded) {
                // Joined courses open on the content tab.
                mViewPager.setCurrentItem(1);
            }
            courseTitle = lessons.getTitle();

            //展示课程专题与标签封面
            if (lessons.getSerializeMode().equals("serialize")) {
                courseMode.setVisibility(View.VISIBLE);
            }
            if ("yes".equals(lessons.getExclusive())) {
                courseOne.setVisibility(View.VISIBLE);
            }


            bottomTitle.setText(courseTitle);

            CommonUtils.setLearnerCount(bottomPeopleTv, lessons.getStudentNum());
            bottomLabelTv.setText(CommonUtils.truncateToTwoChars(lessons.getCategoryName()));

            // Ordinary courses whose mode is "1" are treated as audio: the cover becomes the
            // playlist image, the panel shows only for this course's playing audio, and the
            // listeners are added again.
            if (videoType == 0 && courseDetail.getCourseMode().equals("1")) {
                musicImgUrl = courseDetail.getImgUrl();
                if (isMusicPlaying() && courseId.equals(musicPlayer.getExtra("courseId"))) {
                    musicView.setVisibility(View.VISIBLE);
                } else {
                    musicView.setVisibility(View.GONE);
                }
                initMusicListeners();
            }
            VideoCourseInfo.DataBean.ActivityBean activityBean =courseBundle.getActivity();
            // 判断是否有活动信息
            if (activityBean!=null && !activityBean.getType().equals("none")) {
                hasActivity = true;
                activityInfo = activityBean;
                activityType = activityBean.getType();
                updateCourseUi();
            } else {
                hasActivity = false;
            }
            //获取课程推荐信息
            VideoCourseInfo.RecommendBean recommendBean = courseBundle.getRecommend();
            if (recommendBean!=null){
                if (recommendBean.getIsHasPushLogId().equals("1")){
                    pushLogId = recommendBean.getJoinPushLogId();
                }
                // 判断有无推荐课程
                if (recommendBean.getIsHasRecommend().equals("1")){
                    int second = Integer.parseInt(recommendBean.getContent().getShowTime());
                    recommendCourseId = recommendBean.getContent().getRecommendCourseId();
                    recommendTableId = recommendBean.getContent().getRecommendTableId();
                    recommendPushLogId = recommendBean.getContent().getRecommendPushLogId();
                    GlideUtils.getInstance().loadCircleImage(this,recommendBean.getContent().getSmallPicture(),courserRecommendImg);
                    courserRecommendTitle.setText(recommendBean.getContent().getRecommendCourseTitle());
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    courserRecommendTitle.measure(w, h);
                    titleWidth = courserRecommendTitle.getMeasuredWidth();
                    recommendTimer = new RecommendCountDownTimer(second*1000,1000);
                    recommendTimer.start();
                }
            }
            /*
             * 课程实物相关
             */
            courseGift = courseBundle.getGift();

            // The isNeedAddress check is requested only for joined courses that have a gift and were not
            // just bought through SelectedState.
            if (isCourseAdded){
                if (courseGift!=null&& !isPurchased){
                    ((VideoDetailPresenter) presenter).requestNeedAddress(courseId);
                }
            }

            if (activityBean != null) {
                activityDoId = activityBean.getDoId();
            }

        }

    }

    //一键刷新Fragment
    public void refreshFragments() {
        if (introFragment!=null) introFragment.loadCourseData();
        if (contentFragment!=null) contentFragment.reloadLessons();
        if (messageFragment!=null) messageFragment.requestFirstPage();

    }

    /**
     * The newcomer tag follows activityType. Help-free courses swap the share icon for the
     * share-free row. Joined courses hide the join button, timer and collect icons and show the
     * menus and reward banner. Other courses run initActivityCountdown, which reads courseDetail.
     * The bottom bar is then recomputed, and every collect icon follows isCollected.
     */
    public void updateCourseUi() {
        if (activityType.equals("newcomer")){
            newComer.setVisibility(View.VISIBLE);
        }else {
            newComer.setVisibility(View.GONE);
        }
        if (isHelpFree){
            video_share.setVisibility(View.GONE);
            shareFreeLayout.setVisibility(View.VISIBLE);
        }else{
            video_share.setVisibility(View.VISIBLE);
            shareFreeLayout.setVisibility(View.GONE);
        }
        if (isCourseAdded) {
            addCourse.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);

            playerCollectButton.setVisibility(View.GONE);
            playerMenuButton.setVisibility(View.VISIBLE);
            musicMenu.setVisibility(View.VISIBLE);

            videoCollect.setVisibility(View.GONE);
            musicCollect.setVisibility(View.GONE);
            video_menu.setVisibility(View.VISIBLE);
            if (isCourseAdded&&!taskRewardAmount.equals("0")){
                courseTaskRewardLayout.setVisibility(View.VISIBLE);
                courseTaskRewardTv.setText(taskRewardAmount+"元");
            } else {
                courseTaskRewardLayout.setVisibility(View.GONE);
            }

        } else {
            initActivityCountdown();
            playerCollectButton.setVisibility(View.VISIBLE);
            playerMenuButton.setVisibility(View.GONE);
            musicMenu.setVisibility(View.GONE);
            videoCollect.setVisibility(View.VISIBLE);
            musicCollect.setVisibility(View.VISIBLE);

            video_menu.setVisibility(View.GONE);
            writeReview.setVisibility(View.GONE);

        }
        updateBottomButtons();
        if (isCollected) {
            playerCollectButton.setImageResource(R.mipmap.icon_collect_pre);
            videoCollect.setImageResource(R.mipmap.icon_collect_pre);
            musicCollect.setImageResource(R.mipmap.icon_collect_pre);
        } else {
            playerCollectButton.setImageResource(R.mipmap.collect_with_shadow_icon);
            videoCollect.setImageResource(R.mipmap.collect_with_shadow_icon);
            musicCollect.setImageResource(R.mipmap.collect_with_shadow_icon);
        }
    }


    /**
     * isCollected is not changed here. Only onFavorited and onUnfavorited change it, after the
     * request returns.
     */
    public void toggleCollect() {
        showProgressDialog();
        Map map = new HashMap<String, String>();
        if (videoType ==0){
            map.put("shareType", "course");
        }else if (videoType ==1){
            map.put("shareType", "column");
        }else if (videoType ==2){
            map.put("shareType", "class");
        }
        if (isCollected) {
            ((VideoDetailPresenter) presenter).requestUnfavorite(courseId, courseType);
            map.put("clickIndex", "no");
        } else {
            ((VideoDetailPresenter) presenter).requestFavorite(courseId, courseType);
            map.put("clickIndex", "yes");
        }
        //友盟统计
        MobclickAgent.onEvent(getApplicationContext(), "c_collect");
    }
    /**
     * Only works once course data exists; the fragment is built once and reused. The description
     * is cut to 100 characters, so a 250-character text keeps its first 100. Distributors get the
     * share-code title and the first notice, or "" when there is none.
     */
    public void showShareDialog() {
        if (courseDetail != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialogFragment();
            }
            ShareDataBean bean = new ShareDataBean();
            bean.setImgPath(courseDetail.getImgUrl());
            bean.setUrl(introFragment.getShareUrl2());
            bean.setTitle(courseDetail.getTitle());

            bean.setContent((courseDetail.getAbout().length()>100)?courseDetail.getAbout().substring(0,100):courseDetail.getAbout());
            bean.setEditContent("我在"+getResources().getString(R.string.app_name)+"学习了一门好课《"+courseDetail.getTitle()+"》，一起来学习吧！");
            shareDialog.setShareData(bean);
            Bundle bundle = new Bundle();
            bundle.putBoolean("promotion",shareCodeBean.isDistributor());
            bundle.putString("targetId",courseId);
            shareDialog.setArguments(bundle);
            if (shareCodeBean.isDistributor()) {
                shareDialog.setShareTitle(shareCodeBean.getTitle());
                shareDialog.setShareContent(shareCodeBean.getNotice().size()>0?shareCodeBean.getNotice().get(0):"");
            }
            shareDialog.show(getFragmentManager(), "dialog_share");
            //友盟统计
            Map map = new HashMap<String, String>();
            if (videoType ==0){
                map.put("shareType", "course");
            }else if (videoType ==1){
                map.put("shareType", "column");
            }else if (videoType ==2){
                map.put("shareType", "class");
            }
            MobclickAgent.onEvent(getApplicationContext(), "c_share");
        }

    }
    /**
     * 订阅事件
     */
    @Subscribe
    public void onEventMainThread(VisibleState isVisible) {
        if (isVisible.getPaid()) {
            refreshFragments();
            isPurchased = false;
            MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay_chose_done");
        }

    }


    @Subscribe
    public void onEventMainThread(SelectedState selectedState) {
        if (selectedState.getPurchased()) {
            // Sets isPurchased, which stops the isNeedAddress request in the next CourseBundle.
            isPurchased = true;
            refreshFragments();
            MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay_chose_done");
        }

    }

    @Override
    public void onCoinChecked(String cash, boolean isEnoughCoin) {
        dismissProgressDialog();
        // isEnoughCoin true opens the coin confirm dialog. Otherwise the pay menu opens at the top,
        // shifted up by the status bar height.
        if (isEnoughCoin) {
            buyCourseDialog.showDialog();
        } else {
            payMenuPopup.setClippingEnabled(false);
            payMenuPopup.setTitle(cash);
            payMenuPopup.showAtLocation(rootView, Gravity.TOP,0,-ScreenUtils.getStatusBarHeight(getApplicationContext()));
            //弹出付款
            MobclickAgent.onEvent(getApplicationContext(), "c_buy_pay");
        }
    }

    @Override
    public void onCoinCheckFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        ToastUtils.showShort(errorMessage);
    }

    /**
     * Only the message "yes" counts as joined; anything else shows the retry toast.
     */
    @Override
    public void onLearnAdded(String message) {
        dismissProgressDialog();
        if (message.equals("yes")) {
            isCourseAdded = true;
            ToastUtils.showShortResource(R.string.add_course_success);
            refreshFragments();
        } else {
            ToastUtils.showShort("加入失败，请重试");
        }
    }

    @Override
    public void onAddLearnFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        // Error 105 clears hasActivity and shows the server message in a one-button dialog whose
        // confirm reloads the tabs.
        if (errorCode == 105) {
            hasActivity = false;
            DialogUtils.showSingleButtonDialog(this, errorMessage, new DialogUtils.ConfirmCallback() {

                @Override
                public void onConfirm() {
                    refreshFragments();
                }
            });
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }

    /**
     * Clears the joined flag and updates the buttons at once, before the tabs reload.
     */
    @Override
    public void onUnLearned(String message) {
        dismissProgressDialog();
        isCourseAdded = false;
        ToastUtils.showShort(message);
        updateCourseUi();
        refreshFragments();
    }

    @Override
    public void onUnLearnFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        ToastUtils.showShort(errorMessage);
    }

    /**
     * The collect state changes only here and in onUnfavorited, after the server confirms.
     */
    @Override
    public void onFavorited(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        isCollected = true;
        updateCourseUi();
    }

    @Override
    public void onUnfavorited(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        isCollected = false;
        updateCourseUi();
    }

    /**
     * Reads payType, which is set before requestPay, to decide how to treat the result; the
     * result's type must match it. WeChat builds a PayReq from the order fields. Alipay runs payV2
     * on a new thread because the call blocks until the pay flow ends, then passes the map to
     * weakHandler. Coin payments succeed at once.
     */
    @Override
    public void onOrderCreated(Object result) {
        dismissProgressDialog();
        if (payType.equals("wxpay")) {
            WeixinPayBean weixinPayBean = (WeixinPayBean) result;
            PayReq req = new PayReq();
            req.appId = weixinPayBean.getAppid();
            req.partnerId = weixinPayBean.getPartnerid();
            req.prepayId = weixinPayBean.getPrepayid();
            req.packageValue = weixinPayBean.getPackageX();
            req.nonceStr = weixinPayBean.getNoncestr();
            req.timeStamp = weixinPayBean.getTimestamp();
            req.sign = weixinPayBean.getSign();
            MyApplication.getInstance().wxApi.sendReq(req);
        } else if (payType.equals("alipay")) {
            AliPaybean payBean = (AliPaybean) result;
            final String payInfo = payBean.getSign();

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(VideoDetailActivity.this);
                    Map<String, String> result2 = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result2;
                    weakHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType.equals("coin")) {
            ToastUtils.showShort("支付成功");
            EventBus.getDefault().post(new VisibleState(true));
        }
    }

    @Override
    public void onOrderFailed(int errorCode, String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void onWatchTimeUpdated(boolean isUpdated) {
    }

    /**
     * Holds the share code used by showShareDialog.
     */
    @Override
    public void onShareCode(ShareCodeBean bean) {
        shareCodeBean =bean;
    }

    @Override
    public void onFavoriteFailed(int errorCode, String errorMessage) {
        dismissProgressDialog();
        ToastUtils.showShort(errorMessage);
    }

    /**
     * courseGift must be set. requestNeedAddress is issued only when a gift exists.
     */
    @Override
    public void onNeedAddress(boolean isNeedAddress, String orderNo) {
        if (isNeedAddress){

            Intent intent = new Intent(this,ShippingAddressActivity.class);
            intent.putExtra("giftId",courseGift.getCourseGiftId());
            intent.putExtra("targetId",courseId);
            intent.putExtra("orderId",orderNo);
            intent.putExtra("gift_title",courseTitle);
            startActivity(intent);
        }
    }

    @Override
    public void onNeedAddressFailed(int errorCode, String errorMessage) {
    }

    public boolean isCourseAdded() {
        return isCourseAdded;
    }

    /**
     * Also shows or hides the try-learn button to match the mode.
     */
    public void setLearnMode(boolean isLearnMode) {
        this.isLearnMode = isLearnMode;
        if (isLearnMode) {
            testLearn.setVisibility(View.VISIBLE);
        } else {
            testLearn.setVisibility(View.GONE);
        }
    }

    /**
     * The closed notice shows only for a closed course the user has not bought.
     */
    public void updateClosedCourseView(boolean isClosed, boolean isPurchased) {
        if (isClosed && !isPurchased) {
            closedCourseTv.setVisibility(View.VISIBLE);
        } else {
            closedCourseTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored "isLogin" flag. When it is false, the login screen opens and false is
     * returned, so callers skip their action.
     */
    public boolean checkLogin() {
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            return true;
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        return false;
    }

    public void setTrialFlag(boolean trialFlag) {
        this.trialFlag = trialFlag;
    }

    public boolean isTrialFlag() {
        return trialFlag;
    }
    /**
     * Sends lesson click info only for a logged-in user, a priced course not yet joined, and a
     * lesson whose free flag is "1". It reads courseDetail, so it needs course data.
     */
    public void checkLessonPurchase(final VideoCourseLessons lesson, final int position) {
        boolean isLogin = SpUtils.getDefault().getBoolean("isLogin");
        if (isLogin) {
            if (courseDetail.getPrice()!=null) {

                //试看课程刷新
                if (Float.parseFloat(courseDetail.getPrice()) > 0 && !isCourseAdded) {
                    if (lesson.getFree().equals("1")) {
                        ((VideoDetailPresenter) presenter).requestLessonClickInfo(courseId,lesson.getLessonId());
                    }
                }
            }
        }
    }

    public void setTaskRewardAmount(String taskRewardAmount) {
        this.taskRewardAmount = taskRewardAmount;
    }
    /**
     * The bar hides only when the join button, timer, closed notice and review button are all
     * GONE, and the pager then loses its 44 dp bottom padding. For example, a joined course with
     * no closed notice and no review button hides the bar.
     */
    public void updateBottomButtons() {
        if (addCourse.getVisibility() ==View.GONE&&
                timeView.getVisibility() ==View.GONE&&
                closedCourseTv.getVisibility()==View.GONE&&
                writeReview.getVisibility()==View.GONE){
            bottomButtonLayout.setVisibility(View.GONE);
            mViewPager.setPadding(0,0,0,0);
        }else {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            mViewPager.setPadding(0,0,0,DimenUtils.dp2px(getApplicationContext(),44.0f));
        }
    }
    /**
     * 免费试听功能
     */
    public void playLessonAt(int position) {
        VideoCourseLessons lesson = testLessons.get(position);
        switch (lesson.getType()){
            case "video":
                playLesson(lesson, 1, lesson.getSort() - 1);
                break;
            case "audio":
                playLesson(lesson, 2, lesson.getSort() - 1);
                break;
            default:
                ToastUtils.showShort("该课时不能播放");
                return;
        }
        mViewPager.setCurrentItem(1);
        contentFragment.setTeletextMode(false);
        contentFragment.toggleMode();
        contentFragment.selectLesson(lesson.getLessonId());
    }

    /**
     * A login event reloads the tabs so user-specific data appears.
     */
    @Subscribe
    public void onEventMainThread(ExpandedState event) {
        if (event.getLoggedIn()) {
            refreshFragments();
        }
    }

    /**
     * A join event reloads the tabs.
     */
    @Subscribe
    public void onEventMainThread(EnabledState event) {
        if (event.getJoined()){
            refreshFragments();
        }
    }

    /**
     * Acts only when the flag actually changes, so the scroll listener, which calls this on every
     * scroll, does not request a layout each time.
     */
    public void unlockScroll() {
        if (scrollableLayout.isLocation()) {
            scrollableLayout.setLocation(false);
            scrollableLayout.requestLayout();
        }
    }

    public void lockScroll() {
        if (!scrollableLayout.isLocation()) {
            scrollableLayout.setLocation(true);
            scrollableLayout.requestLayout();
        }
    }

    /**
     * With an activity, the timer view takes the join button's place. "special" counts down
     * abs(endTime - currentTime) seconds; for example, 1000 and 4600 give 3600 s, or 3,600,000 ms,
     * after which the join button returns. "free" shows quota and remaining places, and "newcomer"
     * hides the clock. Without an activity, the join button shows the price, the VIP member offer
     * or the free label.
     */
    public void initActivityCountdown() {
        if (hasActivity) {
            timeView.setVisibility(View.VISIBLE);
            addCourse.setVisibility(View.GONE);

            if (activityInfo.getType().equals("special")){
                long currentTime = Long.parseLong(activityInfo.getTime());
                long endTime = Long.parseLong(activityInfo.getEndedTime());
                long time = Math.abs(endTime-currentTime);
                activityCountdown.restartCountDown(time*1000);
                activityCountdown.setActivityPrice("￥"+activityInfo.getActivityPrice()+" 加入学习");
                activityCountdown.setRealPrice("￥"+courseDetail.getPrice());
                activityCountdown.setListener(new CountDownManager.TickListener() {
                    @Override
                    public void onTick2(String tickTime) {

                    }

                    @Override
                    public void onFinish2() {
                        timeView.setVisibility(View.GONE);
                        addCourse.setVisibility(View.VISIBLE);
                    }
                });
                activityCountdown.startCountDown();
            }else if (activityInfo.getType().equals("free")){
                String quota = activityInfo.getQuota();
                String surplus = activityInfo.getSurplus();
                activityCountdown.setRealPrice("￥"+courseDetail.getPrice());
                activityCountdown.setActivityPrice("免费加入学习");
                activityCountdown.showPersonLimit(quota, surplus);
            }else if (activityInfo.getType().equals("newcomer")){
                activityCountdown.hideTimeView();
                activityCountdown.setActivityPrice("￥"+activityInfo.getActivityPrice()+" 加入学习");
                activityCountdown.setRealPrice("￥"+courseDetail.getPrice());
            }
            // Clicks route by type: "special" and "newcomer" check coins first, "free" joins at
            // once. Other activity types show the timer view but send nothing.
            activityCountdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkLogin()) {
                        showProgressDialog();
                        if (activityType.equals("special")) {
                            ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                        } else if (activityType.equals("free")) {
                            ((VideoDetailPresenter) presenter).requestAddLearn(activityType, courseId, courseType,pushLogId);
                            MobclickAgent.onEvent(getApplicationContext(), "c_buy_free");

                        } else if (activityType.equals("newcomer")){
                            ((VideoDetailPresenter) presenter).requestCoinCheck(activityType, courseType, courseId);
                        }
                    }
                }
            });
        }else{
            timeView.setVisibility(View.GONE);
            addCourse.setVisibility(View.VISIBLE);
            if (Float.parseFloat(courseDetail.getPrice())>0.00){
                if ("yes".equals(courseDetail.getVipCourse())){
                    if ("2".equals(courseDetail.getVipUserStatus())){
                        String vipMsg = String.format("￥%s 会员免费加入",courseDetail.getPrice());
                        SpannableString spannableString =  new SpannableString(vipMsg);
                        // The strike-through covers the currency sign plus the price; for "￥99
                        // 会员免费加入" the span is 0 to 3, which covers "￥99".
                        spannableString.setSpan(new StrikethroughSpan(),0,courseDetail.getPrice().length()+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        addCourse.setText(spannableString);
                    }else{
                        addCourse.setText(String.format(getResources().getString(R.string.price_to_add_course),courseDetail.getPrice()));
                    }
                }else{
                    addCourse.setText(String.format(getResources().getString(R.string.price_to_add_course),courseDetail.getPrice()));
                }
            }else {
                addCourse.setText(getResources().getString(R.string.free_to_add_course));
            }

        }
    }



    /**
     * PREPARED shows the panel, and INITIALIZED syncs the current lesson id and highlight. ERROR
     * and PLAYING end the loading state and set the icon, and PLAYING pauses again while the
     * feedback dialog is open. PAUSED reports progress. COMPLETED reports "finished" and, in learn
     * mode before any pause, opens the feedback dialog with a price: the special activity price,
     * "0" for free activities, or the course price. Other activity types get no price.
     */
    @Override
    public void onPlaybackStateChanged(int state, Item item) {
        switch (state) {
            case MusicService.STATE_PREPARED:
                if (musicView.getVisibility() == View.GONE) {
                    musicView.setVisibility(View.VISIBLE);
                }
                break;
            case MusicService.STATE_INITIALIZED:
                currentLessonId = item.getKey();
                contentFragment.selectLesson(String.valueOf(currentLessonId));
                break;
            case MusicService.STATE_ERROR:
                musicView.stop();
                musicPauseImg.setImageResource(R.drawable.video_click_play_selector);
                break;
            case MusicService.STATE_PLAYING:
                musicView.stop();
                musicPauseImg.setImageResource(R.drawable.video_click_pause_selector);
                if (feedbackDialog!=null&&feedbackDialog.getDialog()!=null&&feedbackDialog.getDialog().isShowing()){
                    musicPlayer.pause();
                }
                break;
            case MusicService.STATE_PAUSED:
                musicPauseImg.setImageResource(R.drawable.video_click_play_selector);
                reportAudioProgress(false);
                break;
            case MusicService.STATE_COMPLETED:
                if (!wasPaused&&isLearnMode){

                    String  author = introFragment.getTeacherNickname();
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId",courseId);
                    bundle.putString("teacherName",author);
                    String price;
                    if (hasActivity){
                        if (activityInfo.getType().equals("special")){
                            price = activityInfo.getActivityPrice();
                            bundle.putString("price",price);
                        }else if (activityInfo.getType().equals("free")){
                            price = "0";
                            bundle.putString("price",price);
                        }
                    }else {
                        price = courseDetail.getPrice();
                        bundle.putString("price",price);
                    }
                    feedbackDialog.setArguments(bundle);
                    feedbackDialog.show(getFragmentManager(), "feed_back");
                }
                reportAudioProgress(true);
                break;

            default:
                break;
        }

    }

    /**
     * Called repeatedly with positions in milliseconds. The seek bar's max is the duration, so its
     * progress is in milliseconds too, and timeFormat turns both into m:ss labels.
     */
    @Override
    public void onProgressUpdate(int position, int duration) {
        if (isMusicPlaying()) {
            musicPauseImg.setImageResource(R.drawable.video_click_pause_selector);
        } else {
            musicPauseImg.setImageResource(R.drawable.video_click_play_selector);

        }
        musicCurrentTime.setText(timeFormat.format(position));
        musicTotalTime.setText(timeFormat.format(duration));
        musicSeekBar.setMax(duration);
        musicSeekBar.setProgress(position);
    }
    /**
     * Clamps the count for the tab label: -3 shows "0", 150 shows "99+", 42 shows "留言(42)".
     */
    public void updateCommentBadge(int count) {
        String title = "";
        if (count < 0) {
            title = "0";
        } else if (count > 99) {
            title = "99+";
        } else {
            title = String.valueOf(count);
        }

        toolbarTab.getTabAt(2).setText("留言(" + title + ")");
    }

    /**
     * Enables rotation and marks the video prepared, which locks the header scroll. It pauses at
     * once when the feedback dialog is showing or a cast is running.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        orientationUtils.setEnable(true);
        isVideoPrepared = true;
        if (feedbackDialog!=null&&feedbackDialog.getDialog()!=null&&feedbackDialog.getDialog().isShowing()){
            detailPlayer.onVideoPause();
        }
        LogUtils.debug("onPrepared");
        if (isMirroring){
            detailPlayer.onVideoPause();
        }

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    /**
     * Stopping playback sends the current watch time.
     */
    @Override
    public void onClickStop(String url, Object... objects) {
        reportVideoProgress();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        reportVideoProgress();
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

    /**
     * Reports the finished lesson, then in normal mode takes the index from the player's play
     * position. With lessonList size 5 and index 3, lesson 4 starts and the index becomes 4. At
     * index 4 nothing follows, and a next lesson marked prePublish "yes" only shows a toast. Learn
     * mode opens the feedback dialog instead, with the same price rules as audio completion.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        reportVideoProgress();
        if (!isLearnMode) currentLessonIndex = detailPlayer.mPlayPosition;
            // 试学自动弹提示
            if (isLearnMode){
                String  author = introFragment.getTeacherNickname();
                Bundle bundle = new Bundle();
                bundle.putString("courseId",courseId);
                bundle.putString("teacherName",author);
                String price;
                if (hasActivity){
                    if (activityInfo.getType().equals("special")){
                        price = activityInfo.getActivityPrice();
                        bundle.putString("price",price);
                    }else if (activityInfo.getType().equals("free")){
                        price = "0";
                        bundle.putString("price",price);
                    }
                }else {
                    price = courseDetail.getPrice();
                    bundle.putString("price",price);
                }
                feedbackDialog.setArguments(bundle);
                feedbackDialog.show(getFragmentManager(), "feed_back");
            }else {
                if (lessonList.size()> currentLessonIndex +1) {
                    //判断课时更新
                    if (lessonList.get(currentLessonIndex + 1).getPrePublish().equals("yes")) {
                        ToastUtils.showLong("课时很快更新，请耐心等待~");
                    } else {
                        if (currentLessonIndex<lessonList.size()-1){
                            VideoCourseLessons lesson = lessonList.get(currentLessonIndex + 1);
                            currentLessonId = Integer.parseInt(lesson.getLessonId());
                            contentFragment.selectLesson(lesson.getLessonId());
                            setupVideoPlayer(lesson, ++currentLessonIndex);
                        }

                    }
                }

            }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    /**
     * Back in portrait, it syncs the index (from the player outside learn mode) and highlights
     * that lesson in the content list.
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();

        }

        if (!isLearnMode) currentLessonIndex = detailPlayer.mPlayPosition;
        String lessonId = lessonList.get(currentLessonIndex).getLessonId();
        currentLessonId = Integer.parseInt(lessonId);
        contentFragment.selectLesson(lessonId);
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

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
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
    /**
     * Resetting currentLessonId to -1 lets playVideoLesson set up the same lesson again.
     */
    public void releaseVideoPlayer() {
        if (detailPlayer != null) {
            detailPlayer.release();
            detailPlayer.setVisibility(View.GONE);
            isVideoPrepared = false;
            currentLessonId = -1;
        }
    }

    /**
     * Passes results to the share API so share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);

    }

    /**
     * 播放推荐课程动画
     *
     * @param view 动画view
     */
    private void showViewAnimated(final View view) {
        view.setVisibility(View.VISIBLE);
        final ValueAnimator boogieAnimator = createWidthAnimator(view, 0, titleWidth);
        boogieAnimator.setInterpolator(new AccelerateInterpolator());
        boogieAnimator.setDuration(500).start();

    }
    /**
     * 关闭播放推荐课程动画
     *
     * @param view view
     */
    private void hideViewAnimated(final View view) {

        final ValueAnimator boogieAnimator = createWidthAnimator(view, titleWidth, 0);

        boogieAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
        boogieAnimator.setInterpolator(new DecelerateInterpolator());
        boogieAnimator.setDuration(500).start();
    }

    /**
     * Writes each animated value into the view's layout width, so the view grows or shrinks in
     * place.
     */
    private ValueAnimator createWidthAnimator(final View view, int start, int end){

        ValueAnimator valueAnimator = ValueAnimator.ofInt(start,end);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //大小变化
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
                view.invalidate();
            }

        });
        return valueAnimator;

    }
    /**
     * 推荐课程点击打开课程详情
     */
    private void openCourseDetail(int videoType,String courseId) {
        Intent intent = new Intent(VideoDetailActivity.this,
                VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recommendPushLogId",recommendPushLogId);
        startActivity(intent);
    }

    // 推荐课程计时器
    class RecommendCountDownTimer extends CountDownTimer {

        //参数依次为总时长,和计时的时间间隔
        RecommendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            courserRecommendLayout.setVisibility(View.VISIBLE);
            showViewAnimated(courserRecommendTitle);
            ((VideoDetailPresenter) presenter).requestRecommendDone(recommendTableId,recommendPushLogId,"recommend");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideViewAnimated(courserRecommendTitle);
                }
            },4000);
        }

    }

    /**
     * Static, and holds the activity weakly, so queued messages do not keep a finished activity
     * alive; once it is collected, messages are dropped. Search results fill the device popup,
     * connects show a toast and store the device, and disconnects show the text they carry.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<VideoDetailActivity> activityRef;
        MessageHandler(VideoDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            VideoDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {

                case MSG_SEARCH_RESULT:
                    try {
                        if (msg.obj != null) {
                            LogUtils.debug("MSG_SEARCH_RESULT");

                            //将设备列表显示在popupwindow上
                            activity.castDevicePopup.updateDevices((List) msg.obj);
                        }
                    } catch (Exception e) {
                        LogUtils.error(e.toString());
                    }
                    break;
                case MSG_CONNECTED:
                    try {
                        if (msg.obj != null) {
                            LelinkServiceInfo linkServiceInfo = (LelinkServiceInfo) msg.obj;
                            int brokerType = msg.arg1;
                            String brokerName ;
                            // Broker codes 1, 3 and 5 get their own names, and every other code is
                            // labelled "IM".
                            if (brokerType == 1)

                            {
                                brokerName = "Lelink";
                            } else if (brokerType == 3) {
                                brokerName = "DLNA";
                            } else if (brokerType == 5){
                                brokerName = "NEW_LELINK";
                            } else {
                                brokerName = "IM";
                            }

                            ToastUtils.showShort(brokerName+"  "+linkServiceInfo.getName()+"连接成功");
                            activity.castServiceInfo = linkServiceInfo;
                        }
                    } catch (Exception e) {
                        LogUtils.error(e.toString());
                    }
                    break;
                case MSG_DISCONNECTED:
                    if (msg.obj != null) {
                        ToastUtils.showShort(msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * An EmptyMarker event triggers the share count request.
     */
    @Subscribe
    public void onEventMainThread(EmptyMarker marker) {
        requestShareCount();
    }

    /**
     * Posts the course id. The response is not read, and the class name is used as the request
     * tag.
     */
    public void requestShareCount(){
        Map<String,String> params = new HashMap<>();
        params.put("courseId",courseId);
        HttpPostUtils.post("https://www.courseapp.example/mapi_v3/Course/shareCount", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        }, getClass().getName());
    }


    /**
     * 设备搜索监听器
     */
    IBrowseListener browseListener = new IBrowseListener() {
        /**
         * @param status 状态码，-1 表示失败
         * @param ds 搜索到的设备
         */
        @Override
        public void onBrowse(int status, List<LelinkServiceInfo> ds) {
            // Status -1 posts a failure toast. Other statuses pass the found devices to the
            // handler as MSG_SEARCH_RESULT.
            if (status == -1) {
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("授权失败");
                    }
                });
            } else if(messageHandler !=null){
                LogUtils.debug(status+"");
                messageHandler.sendMessage(Message.obtain(null, MSG_SEARCH_RESULT, ds));
            }
        }
    };
    /**
     * 设备连接监听器
     */

    IConnectListener connectListener = new IConnectListener() {

        // Sends the connected device with its type as arg1, which MessageHandler turns into a
        // broker name.
        @Override
        public void onConnect(LelinkServiceInfo info, int type) {
            LogUtils.debug("onConnect:" + info.getName());
            if (messageHandler != null) {
                messageHandler.sendMessage(Message.obtain(null, MSG_CONNECTED, type , 0, info));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
            LogUtils.debug("onDisconnect:" + info.getName()+" disConnectType:"+errorCode+" extra:"+extra);

            // Builds text from the error code and extra code. A disconnect falls back to the
            // pin-code wording when the device name is empty, and the connect failures have their
            // own texts. Codes with no match leave the text null, and MessageHandler then shows
            // nothing.
            String errorMsg = null;
            if (errorCode == 212000)

            {
                if (messageHandler != null) {
                    errorMsg = TextUtils.isEmpty(info.getName()) ? ("pin码连接断开") : (info.getName() + "连接断开");
                }
            } else if (errorCode == 212010) {
                if (extra == 212011) {
                    errorMsg = info.getName() + "连接失败";
                } else if (extra == 212012) {
                    errorMsg = info.getName() + "等待确认";
                } else if (extra == 212013) {
                    errorMsg = info.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    errorMsg = info.getName() + "连接超时";
                } else if (extra == 212015) {
                    errorMsg = info.getName() + "连接黑名单";
                }
            }
            if (messageHandler != null) {
                messageHandler.sendMessage(Message.obtain(null, MSG_DISCONNECTED, errorMsg));
            }
        }
    };
    /**
     * 播放过程的监听器
     */
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        String errorMessage = null;

        // Maps the what and extra codes to a message. The posted task shows it when it is not
        // null, ends casting and hides the cast overlay.
        @Override
        public void onError(int what, int extra) {
            if (what == 210000) {
                if (extra == 210001) {
                    errorMessage = "文件不存在";
                } else if (extra == 210004) {
                    errorMessage = "IM TV不在线";
                } else if (extra != 210002) {
                    if (extra == 210003) {
                        errorMessage = "IM不支持的媒体类型";
                    } else {
                        errorMessage = "未知";
                    }
                }
            } else if (what == 211000) {
                if (extra == 211001) {
                    errorMessage = "不支持镜像";
                } else if (extra == 211002) {
                    errorMessage = "镜像权限拒绝";
                } else if (extra == 211004) {
                    errorMessage = "设备不支持镜像";
                } else if (extra == 211026) {
                    errorMessage = "请输入投屏码";
                }
            } else if (what == 211010) {
                if (extra == 211012) {
                    errorMessage = "获取镜像信息出错";
                } else if (extra == 211011) {
                    errorMessage = "获取镜像端口出错";
                } else if (extra == 211026) {
                    errorMessage = "请输入投屏码";
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else if (extra == 211027) {
                    errorMessage = "投屏码模式不支持抢占";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    errorMessage = "播放无响应";
                } else if (extra == 211026) {
                    errorMessage = "请输入投屏码";
                    messageHandler.post(new Runnable()

                    {
                        @Override
                        public void run() {

                        }
                    });
                } else if (extra == 22100) {
                    errorMessage = "老乐联不支持数据透传,请升级接收端的版本！";
                }
                else if (extra == 211027) {
                    errorMessage = "投屏码模式不支持抢占";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    errorMessage = "退出 播放无响应";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    errorMessage = "暂停无响应";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    errorMessage = "恢复无响应";
                }
            } else if (what == 211005) {
                if (extra == 211031) {
                    errorMessage = "接收端断开";
                } else if (extra == 211030) {
                    errorMessage = "镜像被抢占";
                }
            } else if (what == 211020) {
                if (extra == 211036) {
                    errorMessage = "镜像网络断开";
                }
            }

            if (messageHandler != null)

            {
                final String text = errorMessage;
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            ToastUtils.showShort(text);
                        }
                        isMirroring = false;
                        mirrorLayout.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onInfo(int type, int extra) {
        }

        @Override
        public void onLoading() {
            // 开始加载视频
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("开始加载");

                }
            });
        }
        // Sets the activity's isPaused, the same flag onConfigurationChanged checks before
        // forwarding rotation.
        @Override
        public void onPause() {
            // 暂停投放
            isPaused = true;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("暂停播放");

                }
            });

        }

        @Override
        public void onSeekComplete(int time) {
        }

        // Clears the activity's isPaused and pauses the local player, so only the cast device
        // plays.
        @Override
        public void onStart() {
            // 开始播放文件
            isPaused = false;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("开始播放");

                }
            });
            detailPlayer.onVideoPause();
        }

        @Override
        public void onStop() {
            // 停止播放文件
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("投屏关闭");
                }
            });

        }

        // Clears isMirroring at once, so the next lesson set up is not cast, then hides the
        // overlay on the main thread.
        @Override
        public void onCompletion() {
            // 播放完成
            isMirroring = false;
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("播放完成");
                    mirrorLayout.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onVolumeChanged(float percent) {
        }

        // Duration and position are cast from long to int and sent as MSG_POSITION_UPDATE, which
        // MessageHandler passes to its default branch.
        @Override
        public void onPositionUpdate(long duration, long position) {
            if (messageHandler != null) {
                Message message = new Message();
                message.what = MSG_POSITION_UPDATE;
                message.arg1 = (int) duration;
                message.arg2 = (int) position;
                messageHandler.sendMessage(message);
            }
        }
    };
}
