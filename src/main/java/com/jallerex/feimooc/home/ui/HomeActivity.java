/*
 * Hosts the app's four bottom tabs and a mini music-player bar. onCreate binds the views, recovers
 * any fragments re-added after recreation by their tags, shows the study tab (index 1), registers
 * for EventBus events, and starts and binds the music service. The player bar's controls are wired
 * only after the service reports it is connected. selectTab is the one place that restyles the tab
 * bar and shows or adds a fragment, in a single transaction; clicks, onResume, state restore and a
 * bus event all reach it. onResume, initMusicControls and onPlaybackStateChanged hide or show the
 * player bar, and onDestroy removes the listeners and releases the service.
 */
package com.jallerex.feimooc.home.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.home.fragment.FindFragment;
import com.jallerex.feimooc.home.fragment.HomeFragment;
import com.jallerex.feimooc.home.fragment.PersonFragment;
import com.jallerex.feimooc.home.fragment.StudyFragment;
import com.jallerex.feimooc.music.LockScreenActivity;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.musiclib.service.MusicService;
import com.jallerex.feimooc.utils.PermissionUtils;
import com.jallerex.feimooc.utils.SpUtils;

import app.event.CountHolder;
import app.event.IndexHolder;
import app.event.CodedLabel;
import app.event.TextHolder;

import app.mine.listener.ItemListener;
import app.mine.listener.ConnectionListener;
import app.mine.listener.MusicProgressListener;
import app.mine.listener.StatusListener;

import app.model.Item;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/***
 * 首页
 */
public class HomeActivity extends AppCompatActivity implements ItemListener, MusicProgressListener {

    /**
     * The bound fields are filled by HomeActivity_ViewBinding during ButterKnife.bind in onCreate.
     * They are null before that call and after that binding's unbind, so no method here may touch
     * them before onCreate binds.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.home_layout)
    RelativeLayout homeLayout;
    @BindView(R.id.study_image)
    ImageView studyImage;
    @BindView(R.id.study_text)
    TextView studyText;
    @BindView(R.id.study_layout)
    RelativeLayout studyLayout;
    @BindView(R.id.find_image)
    ImageView findImage;
    @BindView(R.id.find_text)
    TextView findText;
    @BindView(R.id.find_layout)
    RelativeLayout findLayout;
    @BindView(R.id.person_image)
    ImageView personImage;
    @BindView(R.id.person_text)
    TextView personText;
    @BindView(R.id.person_layout)
    RelativeLayout personLayout;
    @BindView(R.id.music_play)
    ImageView musicPlay;
    @BindView(R.id.music_title)
    TextView musicTitle;
    @BindView(R.id.music_time)
    TextView musicTime;
    @BindView(R.id.music_delete)
    ImageView musicDelete;
    @BindView(R.id.music_layout)
    LinearLayout musicLayout;
    @BindView(R.id.news_tip_tv)
    TextView newsTipTv;
    @BindView(R.id.news_find_tv)
    TextView newsFindTv;
    @BindView(R.id.task_reward_point)
    TextView taskRewardPoint;

    //各个界面
    private HomeFragment homeFragment;
    /**
     * Each fragment field stays null until its tab is first selected or is found by tag on
     * recreation. hideFragments and selectTab both treat null as "not yet added to the container".
     */
    private StudyFragment studyFragment;
    private FindFragment findFragment;
    private PersonFragment personFragment;
    private FragmentManager fragmentManager;

    /**
     * Index order matches onViewClicked: 0 home, 1 study, 2 find, 3 person. It is saved under
     * "position" and reapplied on restore.
     */
    private int currentTab = 0; // 当前Tab页面索引

    private MusicPlayerManager musicPlayer;
    /**
     * Formats millisecond counts as elapsed minutes and seconds. For example, 75000 formats as
     * "1:15" once onCreate sets the UTC zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");//设置正在播放时间格式

    /**
     * Holds the last unread count from IndexHolder. The TextHolder handler also reads it to decide
     * whether the reward dot may show.
     */
    private int newsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.main_color));
        ButterKnife.bind(this);
        // With UTC, a value such as 0 formats as "0:00". The local time-zone offset would
        // otherwise shift the minutes of an elapsed time.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the old fragments under these
        // tags. Looking them up lets selectTab show them instead of adding second copies on top.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
            studyFragment = (StudyFragment) fragmentManager.findFragmentByTag("study");
            findFragment = (FindFragment) fragmentManager.findFragmentByTag("find");
            personFragment = (PersonFragment) fragmentManager.findFragmentByTag("person");
        }
        // The study tab is the initial page. On recreation, onRestoreInstanceState runs after
        // onCreate and reselects the saved tab.
        selectTab(1);
        // Registration lets the @Subscribe handlers below receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initMusicPlayer();

        //生成UUID
        if(SpUtils.getInstance().getString("UUID").equals("")){
            createUuid();
        }
        // Request code 1 asks for storage write and phone-state access together.
        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it when this activity is
        // reused instead of recreated.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This only hides the bar. Showing it is left to initMusicControls and onPlaybackStateChanged.
        if (musicPlayer != null && !musicPlayer.isPlaying()) {
            musicLayout.setVisibility(View.GONE);
        }
        // A "from" value of "RewardActivity" switches to the home tab on return. Clearing the
        // value afterwards makes the switch happen only once.
        if(SpUtils.getInstance().getString("from").equals("RewardActivity")){
            selectTab(0);
            SpUtils.getInstance().putString2("from","");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Runs only from the service connection callback, once the player is bound. It registers this
     * activity for progress and state callbacks and attaches the bar's click handlers.
     */
    private void initMusicControls() {
        musicPlayer.addProgressListener(this);
        musicPlayer.addStateListener(this);
        // Brings the bar in line with playback already running, for example playback started
        // before this activity was created.
        if (musicPlayer.isPlaying()) {
            musicLayout.setVisibility(View.VISIBLE);
            musicPlay.setImageResource(R.mipmap.play_audio);
            musicTitle.setText(musicPlayer.getCurrentItem().getSubtitle());
        } else {
            musicLayout.setVisibility(View.GONE);
        }

        // Toggles playback. The icon is play_audio while playing and pause_audio while paused,
        // matching onPlaybackStateChanged.
        musicPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    musicPlay.setImageResource(R.mipmap.pause_audio);
                } else {
                    musicPlayer.resume();
                    musicPlay.setImageResource(R.mipmap.play_audio);
                }
            }
        });

        // Stops playback and hides the bar at once rather than waiting for a state callback.
        musicDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer.stop();
                musicLayout.setVisibility(View.GONE);
            }
        });

        // Opens the detail screen for the course stored as the "courseId" extra on the player. If
        // that extra is null or empty, the tap does nothing.
        musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String courseId = (String) musicPlayer.getExtra("courseId");
                if (courseId == null || courseId.equals(""))
                    return;

                startVideoDetail(0, courseId);


            }
        });

        // On screen-off, LockScreenActivity is launched from the application context. That context
        // requires FLAG_ACTIVITY_NEW_TASK.
        musicPlayer.setStatusListener(new StatusListener() {
            @Override
            public void onScreenOff() {
                // 锁屏界面
                Intent intent = new Intent(getApplicationContext(), LockScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


    }

    /**
     * Passes the type under "video_type" and the course under "courseId"; the bar tap always uses
     * type 0.
     */
    private void startVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(HomeActivity.this, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    /**
     * Maps each tab layout to its index. HomeActivity_ViewBinding attaches the click listeners
     * that call this.
     */
    @OnClick({R.id.home_layout, R.id.study_layout, R.id.find_layout, R.id.person_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_layout:
                selectTab(0);
                break;
            case R.id.study_layout:
                selectTab(1);
                break;
            case R.id.find_layout:
                selectTab(2);
                break;
            case R.id.person_layout:
                selectTab(3);
                break;
        }
    }

    /**
     * startService keeps the service running independently of the binding, and bindService
     * connects to it. The controls need the live connection, so they are set up in onConnected
     * rather than here.
     */
    private void initMusicPlayer() {
        musicPlayer = MusicPlayerManager.getInstance(getApplicationContext());
        musicPlayer.startService();
        musicPlayer.bindService();

        musicPlayer.setConnectionListener(new ConnectionListener() {
            @Override
            public void onConnected() {
                HomeActivity.this.initMusicControls();
            }
        });


    }


    /**
     * 选择 Tab页面
     *
     * @param index Tab索引
     */
    private void selectTab(int index) {
        //更新Tab索引
        currentTab = index;
        //重置所有Tab页面样式
        resetTabStyles();
        //开启事务
        FragmentTransaction fragmentTransaction;
        // Hiding, showing or adding, and committing all happen in one transaction, so the switch
        // is applied as a single change.
        fragmentTransaction = fragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideFragments(fragmentTransaction);

        switch (index) {
            // A tab's first selection adds its fragment under the tag that onCreate looks up.
            // Later selections only show the existing fragment.
            case 0: {
                // The home, study and find tabs color the status bar; the person tab makes it
                // translucent instead.
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFB2C266"));
                //设置Tab样式
                homeImage.setImageResource(R.mipmap.tab_home_pre);
                homeText.setTextColor(Color.parseColor("#FFB2C266"));

                //显示指定Fragment
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.content, homeFragment, "home");
                } else {
                    fragmentTransaction.show(homeFragment);
                }
                break;
            }

            case 1: {
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFB2C266"));
                studyImage.setImageResource(R.mipmap.tab_study_pre);
                studyText.setTextColor(Color.parseColor("#FFB2C266"));

                if (studyFragment == null) {
                    studyFragment = new StudyFragment();
                    fragmentTransaction.add(R.id.content, studyFragment, "study");
                } else {
                    fragmentTransaction.show(studyFragment);
                }
                break;
            }

            case 2: {
                StatusBarCompat.setStatusBarColor(this, Color.parseColor("#FFB2C266"));
                findImage.setImageResource(R.mipmap.tab_discover_pre);
                findText.setTextColor(Color.parseColor("#FFB2C266"));

                if (findFragment == null) {
                    findFragment = new FindFragment();
                    fragmentTransaction.add(R.id.content, findFragment, "find");
                } else {
                    fragmentTransaction.show(findFragment);
                }
                break;
            }

            case 3: {
                StatusBarCompat.translucentStatusBar(this);
                personImage.setImageResource(R.mipmap.tab_mine_pre);
                personText.setTextColor(Color.parseColor("#FFB2C266"));

                if (personFragment == null) {
                    personFragment = new PersonFragment();
                    fragmentTransaction.add(R.id.content, personFragment, "person");
                } else {
                    fragmentTransaction.show(personFragment);
                }
                break;
            }


        }
        //提交事务
        fragmentTransaction.commit();
    }

    /**
     * 重置所有Tab页面样式
     */
    private void resetTabStyles() {
        // Every tab is set to its unselected icon and grey text. selectTab then restyles only the
        // chosen tab, so exactly one tab looks selected.
        homeImage.setImageResource(R.mipmap.tab_home);
        homeText.setTextColor(Color.parseColor("#FFB9B9B7"));

        studyImage.setImageResource(R.mipmap.tab_study);
        studyText.setTextColor(Color.parseColor("#FFB9B9B7"));

        findImage.setImageResource(R.mipmap.tab_discover);
        findText.setTextColor(Color.parseColor("#FFB9B9B7"));

        personImage.setImageResource(R.mipmap.tab_mine);
        personText.setTextColor(Color.parseColor("#FFB9B9B7"));

    }

    /**
     * 隐藏所有已创建的Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {

        // Only fragments that were created are hidden. A tab never visited has nothing in the
        // container.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (studyFragment != null) {
            fragmentTransaction.hide(studyFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
        if (personFragment != null) {
            fragmentTransaction.hide(personFragment);
        }
    }

    /**
     * 保存当前选中的 Tab 索引
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onRestoreInstanceState reads this "position" key back.
        outState.putInt("position", currentTab);
    }

    /**
     * 恢复保存的 Tab 索引
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to tab 0 if the key is missing. Because this runs after onCreate's
        // selectTab(1), the saved tab wins.
        currentTab = savedInstanceState.getInt("position", 0);
        selectTab(currentTab);
    }

    /**
     * Lets other screens switch tabs through EventBus.
     */
    @Subscribe
    public void onEventMainThread(CountHolder holder) {
        // The index is used directly as a tab index, so it must be in the range 0 to 3.
        selectTab(holder.getTabIndex());
    }

    @Subscribe
    public void onEventMainThread(IndexHolder holder) {
        // A count of 0 hides the badge; 3 shows "3". The count is kept for the reward-dot check
        // below.
        newsCount = holder.getNewsCount();
        if (newsCount == 0) {
            newsTipTv.setVisibility(View.GONE);
        } else {
            newsTipTv.setVisibility(View.VISIBLE);
            newsTipTv.setText("" + newsCount);
        }
    }

    @Subscribe
    public void onEventMainThread(CodedLabel label) {
        // A redPoint of 0 hides the find-tab dot. Any other redPoint shows it.
        if (label.getRedPoint() == 0) {
            newsFindTv.setVisibility(View.GONE);
        } else {
            newsFindTv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(TextHolder holder) {
        // The reward dot shows only for "yes" with no unread news, so the news badge takes
        // precedence. For example, "yes" with a newsCount of 2 hides the dot.
        if (holder.getText().equals("yes") && newsCount == 0) {
            taskRewardPoint.setVisibility(View.VISIBLE);
        } else {
            taskRewardPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);

        if (musicPlayer != null) {
            musicPlayer.removeProgressListener(this);
            musicPlayer.removeStateListener(this);
            // Dropping the listeners stops the player obtained from getInstance from calling back
            // into this destroyed activity.
            musicPlayer.setConnectionListener(null);
            // The service is always unbound. It is stopped only when nothing is playing, so
            // playback can outlive this activity, and the lock-screen listener stays for it.
            musicPlayer.unbindService();
            if (!musicPlayer.isPlaying()) {
                musicPlayer.setStatusListener(null);
                musicPlayer.stop();
                musicPlayer.stopService();
            }
            // Nulling the field makes onResume's null check skip player work.
            musicPlayer = null;
        }

        // Records "isPause" as true in preferences each time the activity is destroyed.
        SpUtils.getInstance().putBoolean2("isPause", true);
    }

    /**
     * These getters expose the badge views so other code can read or change them.
     */
    public TextView getNewsTipTv() {
        return newsTipTv;
    }

    public TextView getNewsFindTv() {
        return newsFindTv;
    }

    public TextView getTaskRewardPoint() {
        return taskRewardPoint;
    }

    @Override
    public void onPlaybackStateChanged(int state, Item itemBean) {
        // 根据播放器状态显示或隐藏底部播放条
        switch (state) {
            case MusicService.STATE_ERROR:
            case MusicService.STATE_IDLE:
            case MusicService.STATE_INITIALIZED:
            case MusicService.STATE_STOPPED:
            case MusicService.STATE_RESET:
                if (musicLayout.getVisibility() == View.VISIBLE)
                    musicLayout.setVisibility(View.GONE);
                break;

            case MusicService.STATE_PREPARING:
            case MusicService.STATE_PREPARED:
            case MusicService.STATE_PLAYING:
            case MusicService.STATE_PAUSED:
            case MusicService.STATE_COMPLETED:
                if (musicLayout.getVisibility() != View.VISIBLE) {
                    musicLayout.setVisibility(View.VISIBLE);
                    musicPlay.setImageResource(R.mipmap.play_audio);
                    musicTitle.setText(itemBean.getSubtitle());
                }
                break;
        }
    }

    @Override
    public void onProgressUpdate(int playedtime, int duration) {
        // For example, a played time of 75000 and a duration of 200000 display as "1:15/3:20".
        musicTime.setText(timeFormat.format(playedtime) + "/" + timeFormat.format(duration));
    }

    /**
     * 生成UUID
     */
    public void createUuid(){
        // Stored under "UUID", the key onCreate checks for emptiness.
        UUID uuid = UUID.randomUUID();
        SpUtils.getInstance().putString2("UUID",uuid.toString());
    }

}
