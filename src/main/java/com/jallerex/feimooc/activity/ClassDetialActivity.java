/*
 * Shows one course's detail screen: a video player on top, a tabbed pager of introduction, lesson
 * list and comment-or-discussion pages, and a bottom action bar whose variant depends on
 * membership. Startup runs initViews and then initData, which builds the player, fragments and
 * bars and calls loadCourse. Each HTTP callback posts a numbered Message to messageHandler, and
 * handleMessage applies it to the UI and then calls refreshView. A successful course load (code
 * 200) chains into loadLessons, whose result (code 205) feeds the lesson fragment and picks a
 * local or remote video source. The membership, favorite and link flags are shared fields that
 * refreshView, onPageSelected and the orientation toggle all read to decide which bar and which
 * fragments show.
 */
package com.jallerex.feimooc.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnPlayerBtnListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.utils.NetworkUtils;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.OneCourseBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.event.LoginStateEvent;
import com.jallerex.feimooc.event.PayEvent;
import com.jallerex.feimooc.fragment.ClassDetialFragment;
import com.jallerex.feimooc.fragment.CommentFragment;
import com.jallerex.feimooc.fragment.DiscussionFragment;
import com.jallerex.feimooc.fragment.IntroduceFragment;
import com.jallerex.feimooc.ui.ChoiceDialog;
import com.jallerex.feimooc.ui.MarqueeTextView;
import com.jallerex.feimooc.utils.ActivityCollector;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.WindowUtils;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements Handler.Callback so handleMessage can apply request results, and View.OnClickListener
 * so every title, bar and mask button goes through the single onClick switch.
 */
public class ClassDetialActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Most recent cancellable request; the loading dialog's cancel listener cancels whatever call
     * is stored here. loadLessons does not store its call, so cancelling while lessons load
     * cancels the earlier stored call instead.
     */
    private RequestCall requestCall;

    private FragmentManager fragmentManager;

    /**
     * Passed to CoursePagerAdapter by reference, so the adapter sees refreshView's in-place swaps
     * and removals; index 2 holds either commentFragment or discussionFragment.
     */
    private List<Fragment> fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private IntroduceFragment introduceFragment;
    private ClassDetialFragment classDetialFragment;
    private CommentFragment commentFragment;
    private DiscussionFragment discussionFragment;
    private CoursePagerAdapter pagerAdapter;

    private PlayerView playerView;
    private PowerManager.WakeLock wakeLock;
    /**
     * Playing state captured when entering landscape, used to restart playback after the
     * first-time guide is dismissed.
     */
    private boolean wasPlaying = false;

    private List<VideoijkBean> videoSources;
    /**
     * Index of the selected pager page, written by onPageSelected and read by refreshView to
     * decide whether the discussion bar shows.
     */
    private int currentPage;

    private TitleBar titleBar;
    private View maskView;
    private TextView maskStartText;
    private TextView maskTitleText;
    private View contentView;
    private View statusBarView;

    /**
     * Three mutually exclusive bottom bars: addedView for members, toAddView for non-members,
     * discussView while the discussion page is selected.
     */
    private View addedView;
    private View toAddView;
    private View discussView;
    private View popupBaseView;
    private View announcementView;
    private TextView announcementText;
    private ImageView newMessageIcon;
    private TextView outClassView;
    /**
     * Flags taken from the course response and updated by the join, leave and favorite results;
     * refreshView turns them into visibility and fragment choices. hasLink marks a course with a
     * non-empty external link.
     */
    private boolean isMember = false;
    private boolean isFavorited = false;
    private boolean hasLink = false;

    /**
     * Starts from the launch bundle and is replaced by the id in the course response, so later
     * requests use the server's id.
     */
    private String courseId = "";

    /**
     * Filled by loadCourse's callback and set to null after a failed parse, in which case
     * handleMessage skips all course-dependent work.
     */
    public OneCourseBean courseDetail;
    public CourseBean course;
    private List<ClassDetialBean> lessons;

    /**
     * Texts cycled by showNotice, one per flipper slide; once the index passes the last entry, the
     * notice layout is hidden.
     */
    private String[] noticeTexts = {"TextView只有在获取焦点后才会滚动显示隐藏文字，因此需要在包中新建一个类，继承TextView。重写isFocused",
            "因此需要在包中新建一个类，继承TextView。TextView只有在获取焦点后才会滚动",
            "sfasfasfa"};
    private FrameLayout noticeContainer;
    private View noticeLayout;
    private ViewFlipper noticeFlipper;
    private View noticeContentView;
    /**
     * Index of the next notice text; showNotice advances it before scheduling the following slide.
     */
    private int noticeIndex = 0;
    private Timer timer;

    /**
     * Cached copy of the stored login flag, refreshed on LoginStateEvent; checkLogin and the
     * player touch rules read it.
     */
    private boolean loggedIn = false;

    public LoadingDialog loadingDialog;

    /**
     * Download table that playLocalOrRemote queries for a finished local copy of a lesson.
     */
    private ClassDetialDao classDao;

    /**
     * Every request callback posts its result Message here instead of touching views directly; the
     * codes are decoded in handleMessage.
     */
    private WeakHandler<ClassDetialActivity> messageHandler = new WeakHandler<>(this);

    private UMShareListener shareListener;
    /**
     * Configured once per initData with four share targets; the pw_share case fills in title,
     * link, image and text before opening it.
     */
    private ShareAction shareAction;

    /**
     * Prepended to the course summary to form the share text.
     */
    private String shareTitlePrefix = "【在线课堂】";

    /**
     * Share result callback that holds the activity weakly, so a share panel that keeps the
     * listener does not keep a finished activity reachable. Each result only shows a toast, and
     * does nothing once the activity is gone.
     */
    private static class ShareResultListener implements UMShareListener {

        private WeakReference<ClassDetialActivity> activityRef;

        public ShareResultListener(ClassDetialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ClassDetialActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ClassDetialActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ClassDetialActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享取消");
            }
        }
    }

    /**
     * Set by PayEvent; onResume reloads the course once when it is true and then clears it, so the
     * screen picks up a purchase made on another screen.
     */
    private boolean needReload = false;

    /**
     * Starts true, and onInfo clears it after the first toast, so the network-type toast appears
     * at most once per activity instance.
     */
    private boolean networkWarned = true;

    /**
     * Applies the status bar treatment first, then initViews before initData, because initData
     * sets listeners and state on the views that initViews looks up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classdetial_activity);
        // On API 19 the status bar color cannot be set directly. The window is made translucent
        // and a colored view the height of the status bar is appended to the content frame; other
        // versions use ActivityCollector.setStatusBarColor.
        if (Build.VERSION.SDK_INT == 19) {
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            if ((localLayoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }
            ViewGroup contentView = findViewById(android.R.id.content);
            statusBarView = contentView.getChildAt(0);
            statusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityCollector.getStatusBarHeight(this));
            statusBarView.setBackgroundColor(getResources().getColor(R.color.main_color));
            contentView.addView(statusBarView, lp);

            // addView appends after the inflated layout, so child 0 is still the layout root; it
            // gets fits-system-windows padding so it sits below the status bar.
            contentView.getChildAt(0).setFitsSystemWindows(true);
        } else {
            ActivityCollector.setStatusBarColor(this);
        }
        initViews();
        initData();
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * Only looks up views; it must run before initData, which reads every one of these fields.
     */
    public void initViews() {
        titleBar = new TitleBar(this);
        viewPager = findViewById(R.id.pager);
        contentView = findViewById(R.id.content);
        tabLayout = findViewById(R.id.tab_view);
        addedView = findViewById(R.id.added_view);
        toAddView = findViewById(R.id.to_add_view);
        discussView = findViewById(R.id.discuss_view);
        noticeContainer = findViewById(R.id.notice_view);
        maskView = findViewById(R.id.maskview);
        maskStartText = maskView.findViewById(R.id.mask_start);
        maskTitleText = maskView.findViewById(R.id.mask_title);
    }

    /**
     * Runs from onCreate and again from onNewIntent. Each run rebuilds the player, fragments and
     * share panel and reloads the course for the intent's course id; the EventBus guard keeps a
     * second run from registering twice.
     */
    public void initData() {
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setImageResource(R.drawable.ic_more);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightButton.setOnClickListener(this);
        maskStartText.setOnClickListener(this);

        Intent intent = getIntent();
        Bundle extra = intent.getBundleExtra("bundle");
        // Without the bundle, courseId keeps its previous value (empty on first launch), and
        // loadCourse is still called with it.
        if (extra != null) {
            courseId = extra.getString("courseId");
        }

        classDao = new ClassDetialDao(getApplicationContext());
        loadingDialog = new LoadingDialog(this);
        // Cancelling the dialog aborts the request held in requestCall, so its result is never
        // posted.
        loadingDialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (requestCall != null) {
                    requestCall.cancel();
                }
                dialog.dismiss();
            }
        });

        loggedIn = SpUtils.getBoolean(getApplicationContext(), "login");

        initPlayer();
        // Guests cannot interact with the player; handleMessage can later re-allow touch for
        // logged-in users of non-link courses.
        if (!loggedIn) {
            playerView.forbidTouch(true);
        } else {
            playerView.forbidTouch(false);
        }
        // initFragments must come before refreshView, which reads the fragment list and the pager
        // adapter; refreshView then shows the non-member bar until loadCourse's result arrives.
        initNotice();
        initFragments();
        initPopupViews();
        refreshView();
        loadCourse(courseId);

        shareListener = new ShareResultListener(this);
        shareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.SINA)
                .setCallback(shareListener);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reuses this instance for a new course: setIntent makes the getIntent call inside initData
     * see the new bundle.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Sets the startup bar state (join bar visible, the others hidden) and wires every bar button
     * to onClick. pw_favor and pw_share appear in both the member and non-member bars and reach
     * the same cases.
     */
    private void initPopupViews() {
        if (isMember) {
            addedView.setVisibility(View.GONE);
            toAddView.setVisibility(View.VISIBLE);
            discussView.setVisibility(View.GONE);
        } else {
            addedView.setVisibility(View.GONE);
            toAddView.setVisibility(View.VISIBLE);
            discussView.setVisibility(View.GONE);
        }

        addedView.findViewById(R.id.pw_mark).setOnClickListener(this);
        addedView.findViewById(R.id.pw_download).setOnClickListener(this);
        addedView.findViewById(R.id.pw_favor).setOnClickListener(this);
        addedView.findViewById(R.id.pw_share).setOnClickListener(this);
        toAddView.findViewById(R.id.add_to_learn).setOnClickListener(this);
        toAddView.findViewById(R.id.pw_favor).setOnClickListener(this);
        toAddView.findViewById(R.id.pw_share).setOnClickListener(this);
        discussView.findViewById(R.id.question_view).setOnClickListener(this);
        discussView.findViewById(R.id.topic_view).setOnClickListener(this);
    }

    /**
     * Builds three pages: introduction, lessons and comments. discussionFragment is created here
     * but only enters the list at index 2 when refreshView finds that the user is a member.
     */
    private void initFragments() {
        fragmentManager = getSupportFragmentManager();

        fragments = new ArrayList<>();
        introduceFragment = new IntroduceFragment();
        classDetialFragment = new ClassDetialFragment();
        commentFragment = new CommentFragment();
        discussionFragment = new DiscussionFragment();
        fragments.add(introduceFragment);
        fragments.add(classDetialFragment);
        fragments.add(commentFragment);

        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // An offscreen limit of 2 keeps all three pages alive, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Recomputes the bottom bar on every page change, and only page index 2 holding
            // DiscussionFragment shows the discussion bar. Once course detail has arrived, it then
            // loads threads or comments for the selected page, passing false as the second
            // argument.
            @Override
            public void onPageSelected(int position) {
                if (isMember) {
                    addedView.setVisibility(View.VISIBLE);
                    toAddView.setVisibility(View.GONE);
                    discussView.setVisibility(View.GONE);
                } else {
                    addedView.setVisibility(View.GONE);
                    toAddView.setVisibility(View.VISIBLE);
                    discussView.setVisibility(View.GONE);
                }
                switch (position) {
                    case 2:
                        if (fragments.get(position) instanceof DiscussionFragment) {
                            addedView.setVisibility(View.GONE);
                            toAddView.setVisibility(View.GONE);
                            discussView.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                currentPage = position;
                if (fragments.get(currentPage) instanceof DiscussionFragment) {
                    if (discussionFragment != null && courseDetail != null && courseDetail.getCourse() != null) {
                        discussionFragment.showThreads(courseDetail.getCourse().getId(), false);
                    }
                } else if (fragments.get(currentPage) instanceof CommentFragment) {
                    if (commentFragment != null && courseDetail != null && courseDetail.getCourse() != null) {
                        commentFragment.setCourseId(courseDetail.getCourse().getId(), false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the PlayerView with its callbacks and a screen-bright wake lock. It runs on every
     * initData call, so any earlier lock is released before the field is replaced.
     */
    private void initPlayer() {
        String token = SpUtils.getString(getApplicationContext(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Not reference counted, so the acquire repeated in every onResume does not stack. A
        // single release lets it go no matter how often it was acquired.
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        videoSources = new ArrayList<>();

        // Overrides the orientation toggle so the activity's chrome follows the player. Portrait
        // restores the title bar, bars and status bar view and re-adds the bottom margin;
        // landscape hides them, zeroes the margin and may show a one-time guide.
        playerView = new PlayerView(this) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    titleBar.titleLayout.setVisibility(View.VISIBLE);
                    // refreshView decides which bottom bar is visible, and updateContentMargin
                    // then reads that bar's height for the bottom margin.
                    refreshView();
                    if (statusBarView != null) {
                        statusBarView.setVisibility(View.VISIBLE);
                    }
                    updateContentMargin(false);
                    playerView.hideBack(true).hideHideTopBar(true);
                } else {
                    titleBar.titleLayout.setVisibility(View.GONE);
                    addedView.setVisibility(View.GONE);
                    toAddView.setVisibility(View.GONE);
                    discussView.setVisibility(View.GONE);
                    if (statusBarView != null) {
                        statusBarView.setVisibility(View.GONE);
                    }
                    updateContentMargin(true);
                    wasPlaying = playerView.isPlaying();
                    // While the guide preference is unset, playback is paused during the guide and
                    // restarted in its click listener, but only if it was playing on entry.
                    if (!SpUtils.getBoolean(getApplicationContext(), "guide_video", false)) {
                        if (wasPlaying) {
                            pausePlay();
                        }
                        CommonUtils.showGuide(ClassDetialActivity.this, R.layout.guide_video_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (wasPlaying) {
                                    playerView.startPlay();
                                }
                            }
                        });
                    }
                    playerView.hideBack(false).hideHideTopBar(false);
                }
                // The share panel is closed on every orientation switch before the player applies
                // its own setting.
                shareAction.close();
                return setProcessDurationOrientation(3);
            }
        }.showThumbnail(new OnShowThumbnailListener() {
            @Override
            public void onShowThumbnail(ImageView ivThumbnail) {
                Picasso.with(getApplicationContext())
                        .load(R.drawable.bg_my)
                        .error(R.drawable.bg_my)
                        .into(ivThumbnail);
            }
        }).setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            // Each info event first checks the network type, and types 4, 5 and 6 trigger the
            // single toast. Code 333 selects lesson 0 when nothing is selected. Code 336 plays the
            // lesson after the selected one unless that one is last: with 5 lessons and
            // selectedPosition 3, 3+1 is not 5, so lesson 4 plays; at 4, 4+1 equals 5 and nothing
            // happens.
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (NetworkUtils.getNetworkType(getApplicationContext())) {
                    case 4:
                    case 5:
                    case 6:
                        if (networkWarned) {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.video_play_by_network));
                            networkWarned = false;
                        }
                        break;
                    default:
                        break;
                }
                switch (what) {
                    case 333:
                        if (classDetialFragment != null && classDetialFragment.selectedPosition == -1) {
                            classDetialFragment.selectLesson(0);
                        }
                        break;
                    case 336:
                        if (classDetialFragment != null && classDetialFragment.selectedPosition + 1 != lessons.size()) {
                            classDetialFragment.playLesson(classDetialFragment.selectedPosition + 1);
                        }
                        break;
                    default:
                        break;
                }
                // Returning true reports every info event as handled by this listener.
                return true;
            }
        })
                .setProcessDurationOrientation(3)
                .setScaleType(2)
                .forbidTouch(false)
                .hideSteam(true)
                .hideHideTopBar(true)
                .hideCenterPlayer(true)
                .hideRotation(true)
                .hideBack(true)
                .setNetWorkTypeTie(false)
                .setPlayerBtnListener(new OnPlayerBtnListener() {
                    // Returns true to consume a start tap, showing a toast instead, when the
                    // stored wifi_permissions flag is false and the network type is not 3. A tap
                    // while already playing (isPlaying true) is never blocked.
                    @Override
                    public boolean onPlayClick(View view, boolean isPlaying) {
                        boolean isHandle = false;
                        if (!isPlaying && !SpUtils.getBoolean(getApplicationContext(), "wifi_permissions")
                                && NetworkUtils.getNetworkType(getApplicationContext()) != 3) { //wifi状态
                            ToastUtils.show(getApplicationContext(), null, "当前设置为仅在wifi下播放");
                            isHandle = true;
                        }
                        return isHandle;
                    }
                })
                .setPlaySource("");
    }

    /**
     * A single dispatcher for all click targets. intent and bundle are created up front and filled
     * only by the cases that launch a screen, each of which passes its extras under the key
     * bundle.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_btn_right:
                createPopupWindow(view);
                break;
            case R.id.pw_mark:
                intent.setClass(getApplicationContext(), CommentActivity.class);
                bundle.putString("courseId", courseId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                MobclickAgent.onEvent(this, "evaluation_course");
                break;
            case R.id.pw_download:
                MobclickAgent.onEvent(this, "download_course");
                if (lessons != null && lessons.size() > 0) {
                    intent.setClass(getApplicationContext(), DownloadCoursesActivity.class);
                    bundle.putSerializable("course", course);
                    bundle.putSerializable("class", (Serializable) lessons);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.course_empty));
                }
                break;
            // Favorite toggles on the cached isFavorited flag, which flips only when handleMessage
            // receives the 203 or 204 success code.
            case R.id.pw_favor:
                if (checkLogin()) {
                    if (isFavorited) {
                        unFavoriteCourse(courseId);
                        MobclickAgent.onEvent(this, "unFavorite_course");
                    } else {
                        favoriteCourse(courseId);
                        MobclickAgent.onEvent(this, "favorite_course");
                    }
                }
                break;
            case R.id.pw_share:
                // Without loaded course data, the panel opens with no title, link, image or text
                // set.
                if (course != null) {
                    shareAction.withTitle(course.getTitle());
                    shareAction.withTargetUrl("https://www.course-app.example/course/" + course.getId());
                    UMImage image = new UMImage(getApplicationContext(), CommonUtils.getImageUrl(course.getLargePicture()));
                    shareAction.withMedia(image);
                    shareAction.withText(shareTitlePrefix + course.getChange_about());
                }
                shareAction.open();
                MobclickAgent.onEvent(this, "share_course");
                break;
            // A price above zero shows a confirm dialog that opens CreateOrderActivity; a free
            // course with a non-empty link opens it in OutLinkWebActivity; otherwise addLearn
            // joins directly. The breaks inside the nested ifs leave the whole switch, so addLearn
            // runs only in the third case. For example, price 0.00 parses to 0.0, skips the dialog
            // and falls to the link check.
            case R.id.add_to_learn:
                if (checkLogin()) {
                    MobclickAgent.onEvent(getApplicationContext(), "in_course");
                    if (course != null) {
                        if (Double.valueOf(course.getPrice()) > 0) {
                            CommonUtils.showConfirmDialog(ClassDetialActivity.this, "加入课程",
                                    CommonUtils.highlightText(getResources().getColor(R.color.tip_color),
                                            String.format(getResources().getString(R.string.buy_class), course.getPrice()),
                                            "￥" + course.getPrice()),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent createOrderIntent = new Intent(getApplicationContext(), CreateOrderActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("course", course);
                                            bundle.putInt("source", 0);
                                            createOrderIntent.putExtra("bundle", bundle);
                                            startActivity(createOrderIntent);
                                        }
                                    }, null);
                            break;
                        } else if (course.getLink() != null && !course.getLink().equals("")) {
                            intent.setClass(getApplicationContext(), OutLinkWebActivity.class);
                            bundle.putString("url", course.getLink());
                            bundle.putString("title", course.getTitle());
                            bundle.putInt("source", 0);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            break;
                        }
                    }
                    addLearn(courseId);
                }
                break;
            case R.id.question_view:
                intent.setClass(getApplicationContext(), InputActivity.class);
                bundle.putSerializable("input_state", InputActivity.InputState.Question);
                bundle.putString("courseId", courseId);
                intent.putExtra("bundle", bundle);
                // Both question and topic input use request code 2001, which onActivityResult
                // matches to refresh the discussion threads.
                startActivityForResult(intent, 2001);
                MobclickAgent.onEvent(this, "questions");
                break;
            case R.id.topic_view:
                intent.setClass(getApplicationContext(), InputActivity.class);
                bundle.putSerializable("input_state", InputActivity.InputState.Topic);
                bundle.putString("courseId", courseId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 2001);
                MobclickAgent.onEvent(this, "topic");
                break;
            case R.id.mask_start:
                // Starting from the mask plays the first lesson through the lesson fragment.
                classDetialFragment.playLesson(0);
                break;
            default:
                break;
        }
    }

    /**
     * When the container is visible, inflates the scrolling notice layout into it, creates the
     * timer and shows the first notice. The timer must exist before that call, because showNotice
     * only schedules the next slide when timer is non-null.
     */
    private void initNotice() {
        noticeContainer.setVisibility(View.GONE);
        if (noticeContainer.getVisibility() != View.GONE) {
            noticeLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.scroll_layout, null);
            noticeContentView = noticeLayout.findViewById(R.id.notice_view_ll);
            noticeFlipper = noticeLayout.findViewById(R.id.notice_view_vf);
            noticeContainer.addView(noticeLayout);
            timer = new Timer();
            showNotice(noticeIndex, noticeIndex + 1);
        }
    }

    /**
     * Adds noticeTexts[current] as a new slide and schedules the next one; when current reaches
     * the array length, it hides the layout and cancels the timer instead. The delay is the
     * marquee time in seconds times 1000, plus 2000 ms: a getTime of 6 gives 6000 ms of scrolling
     * and the next slide after 8000 ms.
     */
    public void showNotice(int current, int next) {
        if (current >= noticeTexts.length) {
            noticeLayout.setVisibility(View.GONE);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            View slideView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.scroll_textview, null);
            MarqueeTextView marqueeTextView = slideView.findViewById(R.id.notice_view_tv);
            marqueeTextView.setText(noticeTexts[current]);
            noticeDuration = marqueeTextView.getTime() * 1000;
            // Keeps the flipper at no more than two children: with two already present, the oldest
            // is removed before the new one is appended.
            if (noticeFlipper.getChildCount() > 1) {
                noticeFlipper.removeViewAt(0);
            }
            noticeFlipper.addView(slideView, noticeFlipper.getChildCount());
            noticeIndex = next;
            // A cancelled Timer cannot accept new tasks, so a fresh one is created for each slide.
            // A null timer, after onDestroy or the final slide, ends the chain because nothing is
            // scheduled.
            if (timer != null) {
                timer.cancel();
                timer = null;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so the view work is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // showNotice appends the next slide first, so showNext then
                                // animates onto it.
                                showNotice(noticeIndex, noticeIndex + 1);
                                noticeFlipper.setInAnimation(getApplicationContext(), R.anim.in_bottomtop);
                                noticeFlipper.setOutAnimation(getApplicationContext(), R.anim.out_topbottom);
                                noticeFlipper.showNext();
                            }
                        });
                    }
                }, noticeDuration+2000);
            }
        }
    }

    /**
     * Default slide duration in milliseconds; each showNotice call overwrites it with the
     * marquee's scroll time.
     */
    int noticeDuration = 10000;

    /**
     * Decodes the codes posted by the request callbacks: 200 course loaded, 201 joined, 202 left,
     * 203 favorited, 204 unfavorited, 205 lessons loaded, 10000 network error. A message with what
     * 0, posted when parsing fails or the code is not 200, reaches the default case and only hides
     * the dialog and refreshes the views. All work is skipped once the activity is finishing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!isFinishing()) {
            switch (msg.what) {
                case 200:
                    // Copies course, favorite and member state from the response into fields; a
                    // non-null member object is what makes the user a member. Members jump to the
                    // lessons tab and get setChargeTie(false, 0); non-members get
                    // setChargeTie(true, 20).
                    if (courseDetail != null) {
                        if (courseDetail.getCourse() != null) {
                            course = courseDetail.getCourse();
                            titleBar.titleText.setText(course.getTitle());
                            introduceFragment.showCourse(course);
                            playerView.showThumbnail(new OnShowThumbnailListener() {
                                @Override
                                public void onShowThumbnail(ImageView ivThumbnail) {
                                    Picasso.with(getApplicationContext())
                                            .load(CommonUtils.getImageUrl(course.getLargePicture()))
                                            .error(R.drawable.ic_course_default)
                                            .into(ivThumbnail);
                                }
                            });
                        }
                        isFavorited = courseDetail.isUserFavorited();
                        if (courseDetail.getMember() != null) {
                            isMember = true;
                        } else {
                            isMember = false;
                        }
                        if (courseDetail.getCourse() != null) {
                            courseId = courseDetail.getCourse().getId();
                        }
                        if (isMember) {
                            viewPager.setCurrentItem(1);
                            playerView.setChargeTie(false, 0);
                        } else {
                            playerView.setChargeTie(true, 20);
                        }
                        // Link courses block player touch; otherwise touch is re-allowed only for
                        // logged-in users, so guests stay blocked as set in initData.
                        if (courseDetail.getCourse() != null && course.getLink() != null && !course.getLink().equals("")) {
                            hasLink = true;
                            playerView.forbidTouch(true);
                        } else {
                            hasLink = false;
                            if (loggedIn) {
                                playerView.forbidTouch(false);
                            }
                        }
                    }
                    // Chains into the lesson request with the id from the response. Returning here
                    // skips the trailing block, so the loading dialog shown by loadCourse stays up
                    // until the lesson result arrives.
                    loadLessons(courseId);
                    return false;
                case 201:
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.class_added_course));
                    isMember = true;
                    playerView.setChargeTie(false, 0);
                    break;
                case 202:
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.class_outed_class));
                    isMember = false;
                    playerView.setChargeTie(true, 20);
                    break;
                case 203:
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.class_added_collect));
                    isFavorited = true;
                    break;
                case 204:
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.class_outed_collect));
                    isFavorited = false;
                    break;
                case 205:
                    lessons = (List<ClassDetialBean>) msg.obj;
                    // For link courses, the lessons are stored but the lesson list and player
                    // source are left untouched.
                    if (!hasLink) {
                        classDetialFragment.updateLessons(lessons, true);
                        if (lessons != null && lessons.size() > 0) {
                            // Prepares a source for the first lesson through playLocalOrRemote.
                            playLocalOrRemote(lessons.get(0).getId());
                        }
                    }
                    break;
                case 10000:
                    CommonUtils.showNetworkError(getApplicationContext());
                    break;
                default:
                    break;
            }
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
            // Runs after every handled code, so the bars and the index 2 fragment reflect the
            // flags the case just changed.
            refreshView();
            // Members get the discussion list loaded and non-members the comment list, matching
            // the fragment that refreshView placed at index 2.
            if (courseDetail != null && courseDetail.getCourse() != null) {
                if (isMember) {
                    discussionFragment.showThreads(courseDetail.getCourse().getId(), false);
                } else {
                    commentFragment.setCourseId(courseDetail.getCourse().getId(), false);
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
        WindowUtils.setInBackground(this, true);
        MobclickAgent.onPause(this);
    }

    /**
     * Re-acquires the wake lock, which onBackPressed may have released. It reloads the course once
     * when a PayEvent asked for it, and clears needReload either way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
        WindowUtils.setInBackground(this, false);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        if (needReload) {
            loadCourse(courseId);
        }
        needReload = false;
        MobclickAgent.onResume(this);
    }

    /**
     * Cancels the notice timer so no pending task posts slide work to a destroyed activity,
     * releases the wake lock, and unregisters from EventBus to match the registration in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            playerView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The player gets the back press first; only when it does not consume the press does the
     * activity handle back and release the wake lock.
     */
    @Override
    public void onBackPressed() {
        if (playerView == null || !playerView.onBackPressed()) {
            super.onBackPressed();
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
    }

    /**
     * Sets the source, starts it from position 0 and hides the start mask; the mask stays up until
     * a lesson is played this way.
     */
    public void setVideoSource(String url) {
        playerView.setPlaySource(url).startPlay().seekTo(0);
        maskView.setVisibility(View.GONE);
    }

    public void setVideoSources(List<VideoijkBean> urls) {
        playerView.setPlaySource(urls);
    }

    /**
     * Switches to another entry in the source list and restarts it from position 0.
     */
    public void switchStream(int position) {
        playerView.switchStream(position).startPlay().seekTo(0);
    }

    /**
     * In portrait, the bottom margin equals the height of whichever bar is visible, checked in the
     * order added, to-add, discussion: a visible 150 px toAddView gives a 150 px margin, and
     * landscape gives 0. The new params carry only that margin and replace contentView's existing
     * params.
     */
    public void updateContentMargin(boolean isLandscape) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (isLandscape) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0,
                    addedView.getVisibility() == View.VISIBLE ? addedView.getHeight() :
                    toAddView.getVisibility() == View.VISIBLE ? toAddView.getHeight() :
                            discussView.getVisibility() == View.VISIBLE ? discussView.getHeight() : 0);
        }
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * Inflates a fresh popup on every tap. The fourth constructor argument makes it focusable, so
     * it takes focus and the back key; clicking the base view or any action dismisses it.
     */
    public void createPopupWindow(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        View popupView = layoutInflater.inflate(R.layout.class_popup_layout, null);
        popupBaseView = popupView.findViewById(R.id.base_view);
        announcementView = popupView.findViewById(R.id.announcement_view);
        announcementText = popupView.findViewById(R.id.announcement);
        newMessageIcon = popupView.findViewById(R.id.has_new_message);
        outClassView = popupView.findViewById(R.id.out_class);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        announcementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AnnouncementActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseId);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                MobclickAgent.onEvent(ClassDetialActivity.this, "announcement");
                popupWindow.dismiss();
            }
        });
        outClassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason chooser calls unLearnCourse with the chosen text and "0" as the
                // amount. The button styling below must follow show(), because AlertDialog only
                // creates its buttons once shown.
                AlertDialog alertDialog = new ChoiceDialog(ClassDetialActivity.this, getResources().getStringArray(R.array.out_class_reason), "为什么退出课程呢？", new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onChoice(DialogInterface dialog, int which, String outReason) {
                        unLearnCourse(courseId, outReason, "0");
                    }
                }).show();
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                positiveButton.setTextSize(16);
                negativeButton.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                negativeButton.setTextSize(16);
                MobclickAgent.onEvent(ClassDetialActivity.this, "out_course");
                popupWindow.dismiss();
            }
        });
        // Leaving a course is offered only to members.
        if (isMember) {
            outClassView.setVisibility(View.VISIBLE);
        } else {
            outClassView.setVisibility(View.GONE);
        }

        popupWindow.setTouchable(true);
        // Setting a background drawable lets the popup be dismissed by a touch outside it; color 0
        // keeps it transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Applies isMember, isFavorited, hasLink and currentPage to the UI. It swaps index 2 between
     * the comment and discussion fragments, sets the favorite icons on both bars, and picks the
     * visible bar. For link courses it strips the pager down to the introduction page, then ends
     * with notifyDataSetChanged so the adapter rebuilds its pages.
     */
    public void refreshView() {
        Bundle bundle = new Bundle();
        if (isMember) {
            addedView.setVisibility(View.VISIBLE);
            toAddView.setVisibility(View.GONE);
            // The contains checks make the swap happen only once per change of membership;
            // remove(2) needs at least three entries, which holds until the link branch below
            // shrinks the list.
            if (fragments.contains(commentFragment)) {
                fragments.remove(2);
                fragments.add(2, discussionFragment);
            }
        } else {
            addedView.setVisibility(View.GONE);
            toAddView.setVisibility(View.VISIBLE);
            // Link courses relabel the join button; a tap still goes through the add_to_learn
            // case, which opens the link when the price is not above zero.
            if (course != null && hasLink) {
                ((TextView) toAddView.findViewById(R.id.to_add_text)).setText("去学习");
            }
            if (fragments.contains(discussionFragment)) {
                fragments.remove(2);
                fragments.add(2, commentFragment);
            }
        }
        if (isFavorited) {
            ((ImageView) addedView.findViewById(R.id.favorite)).setImageDrawable(getResources().getDrawable(R.drawable.pw_favor_ed));
            ((ImageView) toAddView.findViewById(R.id.favorite)).setImageDrawable(getResources().getDrawable(R.drawable.pw_favor_ed));
        } else {
            ((ImageView) addedView.findViewById(R.id.favorite)).setImageDrawable(getResources().getDrawable(R.drawable.pw_favor));
            ((ImageView) toAddView.findViewById(R.id.favorite)).setImageDrawable(getResources().getDrawable(R.drawable.pw_favor));
        }
        // The discussion bar replaces both membership bars whenever the current page holds
        // DiscussionFragment.
        if (fragments.get(currentPage) instanceof DiscussionFragment) {
            addedView.setVisibility(View.GONE);
            toAddView.setVisibility(View.GONE);
            discussView.setVisibility(View.VISIBLE);
        } else {
            if (isMember) {
                addedView.setVisibility(View.VISIBLE);
                toAddView.setVisibility(View.GONE);
                discussView.setVisibility(View.GONE);
            } else {
                addedView.setVisibility(View.GONE);
                toAddView.setVisibility(View.VISIBLE);
                discussView.setVisibility(View.GONE);
            }
        }
        // With an external link, only the introduction page is kept. The other fragments are
        // removed from the shared list and hidden in one transaction, and the tab strip is hidden.
        if (course != null && hasLink) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (classDetialFragment != null) {
                if (fragments.contains(classDetialFragment)) {
                    fragments.remove(classDetialFragment);
                }
                fragmentTransaction.hide(classDetialFragment);
            }
            if (commentFragment != null) {
                if (fragments.contains(commentFragment)) {
                    fragments.remove(commentFragment);
                }
                fragmentTransaction.hide(commentFragment);
            }
            if (discussionFragment != null) {
                if (fragments.contains(discussionFragment)) {
                    fragments.remove(discussionFragment);
                }
                fragmentTransaction.hide(discussionFragment);
            }
            if (pagerAdapter != null) {
                pagerAdapter.updateFragments(fragments);
                pagerAdapter.notifyDataSetChanged();
            }
            fragmentTransaction.commit();
            tabLayout.setVisibility(View.GONE);
        }
        // The adapter's notifyDataSetChanged arms its refresh counter, so every page is rebuilt
        // and a swapped fragment at index 2 actually appears.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the loading dialog and requests the course. On success the parsed OneCourseBean goes
     * into courseDetail and code 200 is posted; a parse failure leaves courseDetail null and posts
     * a message with what 0.
     */
    private void loadCourse(String courseId) {
        loadingDialog.showLoading();
        requestCall = HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Course/getCourse")
                .addParam("courseId", courseId)
                .tag(this)
                .build();
        requestCall.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("aaa", "e:" + e);
                // Network failure posts 10000, which shows the network error notice and hides the
                // dialog.
                messageHandler.sendMessage(messageHandler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    Gson gson = new Gson();
                    courseDetail = gson.fromJson(response, OneCourseBean.class);
                } catch (Exception e) {
                    courseDetail = null;
                    e.printStackTrace();
                }
                if (courseDetail != null) {
                    message.what = 200;
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Joins the course, and a response code of 200 posts 201 with the msg text in obj. An error
     * object is copied into the message data with what left at 0, so handleMessage only hides the
     * dialog and shows no error text.
     */
    private void addLearn(String courseId) {
        loadingDialog.showLoading();
        requestCall = HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Course/addLearn")
                .addParam("courseId", courseId)
                .tag(this)
                .build();
        requestCall.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("aaa", e + "");
                messageHandler.sendMessage(messageHandler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error")) {
                        JSONObject error = new JSONObject(jsonObject.getString("error"));
                        Bundle bundle = new Bundle();
                        bundle.putString("message", error.getString("message"));
                        bundle.putString("error_name", error.getString("name"));
                        message.setData(bundle);
                    } else if (jsonObject.has("code")) {
                        if (Integer.valueOf(jsonObject.getString("code")) == 200) {
                            message.obj = jsonObject.getString("msg");
                            message.what = 201;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Leaves the course with the chosen reason; followOn is sent as the amount parameter. Only
     * code 200 posts 202; any other response posts what 0.
     */
    private void unLearnCourse(String courseId, String reason, String followOn) {
        loadingDialog.showLoading();
        requestCall = HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Course/unLearnCourse")
                .addParam("courseId", courseId)
                .addParam("reason", reason)
                .addParam("amount", followOn)
                .tag(this)
                .build();
        requestCall.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                messageHandler.sendMessage(messageHandler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Integer.valueOf(jsonObject.getString("code")) == 200) {
                        message.what = 202;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Favorite request; code 200 posts 203, which sets isFavorited, and refreshView then updates
     * the icons.
     */
    private void favoriteCourse(String courseId) {
        loadingDialog.showLoading();
        requestCall = HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Course/favoriteCourse")
                .addParam("courseId", courseId)
                .tag(this)
                .build();
        requestCall.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                messageHandler.sendMessage(messageHandler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Integer.valueOf(jsonObject.getString("code")) == 200) {
                        message.what = 203;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Counterpart of favoriteCourse; code 200 posts 204, which clears isFavorited.
     */
    private void unFavoriteCourse(String courseId) {
        loadingDialog.showLoading();
        requestCall = HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Course/unFavoriteCourse")
                .addParam("courseId", courseId)
                .tag(this)
                .build();
        requestCall.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                messageHandler.sendMessage(messageHandler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (Integer.valueOf(jsonObject.getString("code")) == 200) {
                        message.what = 204;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches the lesson list without storing the call in requestCall and without showing the
     * dialog, relying on the dialog left open by loadCourse. The lessons array is parsed with
     * Gson, passed through CommonUtils.formatLessons and posted as 205; a missing lessons key
     * throws JSONException, and what 0 is posted.
     */
    private void loadLessons(String courseId) {
        HttpRequestBuilder
                .with(getApplicationContext())
                .url("https://www.course-app.example/mapi_v2/Lesson/getCourseVideoLessons")
                .addParam("courseId", courseId)
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        messageHandler.sendMessage(messageHandler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            List<ClassDetialBean> lessons = new ArrayList<>();
                            Gson gson = new Gson();
                            lessons = gson.fromJson(jsonObject.getString("lessons"), new TypeToken<List<ClassDetialBean>>() {
                            }.getType());
                            if (lessons != null) {
                                message.what = 205;
                                message.obj = CommonUtils.formatLessons(lessons);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        messageHandler.sendMessage(message);
                    }
                });
    }

    /**
     * After login, reloads the course so membership and favorite state are fetched for the new
     * user; a logout only updates the cached flag.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(LoginStateEvent event) {
        loggedIn = SpUtils.getBoolean(getApplicationContext(), "login");
        if (loggedIn) {
            playerView.forbidTouch(true);
            if (classDetialFragment != null) {
            }
            loadCourse(courseId);
        }
    }

    /**
     * Only records the reload request; the reload itself waits for onResume.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(PayEvent event) {
        needReload = event.isReload();
    }

    /**
     * Returns true when logged in. Otherwise it opens LoginActivity and returns false, so callers
     * skip the action until the user logs in and taps again.
     */
    public boolean checkLogin() {
        if (!loggedIn) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Looks up the lesson id in the download table and plays the saved file when it is complete
     * and still on disk. Otherwise it falls back to the first lesson's uploaded video URL, or a
     * fixed server address when that lesson has no upload file.
     */
    public void playLocalOrRemote(String id) {
        boolean playLocal = false;
        List<ClassDetialBean> localClassDetialBeans = classDao.query((String[]) null, "class_id=?", new String[]{id});
        if (localClassDetialBeans != null && localClassDetialBeans.size() > 0) {
            ClassDetialBean localClassDetialBean = localClassDetialBeans.get(0);
            // -3 marks a finished download
            if (localClassDetialBean.getDownload_state() == FileDownloadStatus.completed && new File(localClassDetialBean.getFilePath()).exists()) {
                playerView.setPlaySource(localClassDetialBean.getFilePath());
                playLocal = true;
            }
        }
        if (!playLocal) {
            String token = SpUtils.getString(getApplicationContext(), "token");
            StringBuffer url = new StringBuffer("https://www.course-app.example/mapi_v2")
                    .append("/Lesson/getLocalVideo?targetId=")
                    .append(lessons.get(0).getMediaId())
                    .append("&token=")
                    .append(token);
            if (lessons.get(0).getUploadFile() != null) {
                playerView.setPlaySource(lessons.get(0).getUploadFile().getVideoUrl());
            } else {
                playerView.setPlaySource("https://www.course-app.example/mapi_v2");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both input screens use 2001; a matching result code reloads the threads with true as the
        // second argument.
        if (requestCode == 2001 && resultCode == InputActivity.resultCode) {
            discussionFragment.showThreads(courseId, true);
        }
        // Forwarded so the share API can finish its flow and report the result to
        // ShareResultListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pager adapter over the shared fragment list. FragmentStatePagerAdapter keeps pages whose
     * position is reported unchanged, so notifyDataSetChanged arms a counter that forces pages to
     * be rebuilt after the list changes.
     */
    class CoursePagerAdapter extends FragmentStatePagerAdapter {

        // number of pending getItemPosition calls that must report POSITION_NONE
        private int pendingRefreshCount = 0;

        private List<Fragment> fragments;

        public CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * With three pages, notifyDataSetChanged sets the counter to 3. The next three calls
         * return POSITION_NONE and count it down to 0, and later calls fall back to the default
         * POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(Object object) {
            int position;
            if (pendingRefreshCount > 0) {
                pendingRefreshCount--;
                position = POSITION_NONE;
            } else {
                position = super.getItemPosition(object);
            }
            return position;
        }

        /**
         * Reads titles from the activity's list, which is the same object the adapter was built
         * with. Each fragment type supplies its own title getter, and an unrecognised type gets an
         * empty title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String tileName = "";
            if (ClassDetialActivity.this.fragments.get(position) instanceof IntroduceFragment) {
                tileName = ((IntroduceFragment) ClassDetialActivity.this.fragments.get(position)).getTitle2();
            } else if (ClassDetialActivity.this.fragments.get(position) instanceof ClassDetialFragment) {
                tileName = ((ClassDetialFragment) ClassDetialActivity.this.fragments.get(position)).getTitle();
            } else if (ClassDetialActivity.this.fragments.get(position) instanceof CommentFragment) {
                tileName = ((CommentFragment) ClassDetialActivity.this.fragments.get(position)).getTabTitle();
            } else if (ClassDetialActivity.this.fragments.get(position) instanceof DiscussionFragment) {
                tileName = ((DiscussionFragment) ClassDetialActivity.this.fragments.get(position)).getTabTitle();
            }
            return tileName;
        }

        /**
         * refreshView passes the same list it already shares, so this keeps the reference current
         * rather than copying.
         */
        public void updateFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public void notifyDataSetChanged() {
            // The counter must be set before super, which triggers the getItemPosition calls that
            // consume it.
            pendingRefreshCount = getCount();
            super.notifyDataSetChanged();
        }
    }
}
