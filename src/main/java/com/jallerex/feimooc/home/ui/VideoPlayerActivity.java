/*
 * Plays a list of course lessons full screen, starting at the index given in the launching intent
 * and moving on to the next lesson each time one finishes. onCreate binds the player view, stops
 * any music that is playing, hides the player's collect, share and menu buttons, sets up
 * orientation handling and one option builder, and then starts the first lesson. playVideo
 * reconfigures that same builder for each lesson and applies it to the single player. Orientation
 * tracking is toggled by the player's lock button and released, together with all videos, in
 * onDestroy.
 */
package com.jallerex.feimooc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.video.EmptyVideoAllCallBack;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity  {


    @BindView(R.id.video_player)
    LandLayoutVideo videoPlayer;
    private OrientationUtils orientationUtils;
    private GSYVideoOptionBuilder videoOptionBuilder;
    private ImageView backImg;
    private String title;
    private TextView titleView;
    private MusicPlayerManager musicPlayer;
    /**
     * Lessons to play in order. initViews replaces this empty list with the "list" extra, cast
     * unchecked.
     */
    List<VideoCourseLessons> videoList=new ArrayList<>();
    /**
     * Index of the lesson now playing. It starts from the "position" extra, or 0 if that extra is
     * absent, and grows by one per completed lesson.
     */
    private int position=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // Binding must come before the calls below, all of which use videoPlayer.
        ButterKnife.bind(this);

        setupMusic();
        initViews();
        initState();
        bindListeners();
    }

    private void setupMusic() {
        musicPlayer = MusicPlayerManager.getInstance(this);
        // Stops shared music playback, if any, so it does not overlap the video.
        releaseMusic();
    }

    private void initViews() {
        // These ids are looked up inside the player view's own layout, so the title and back
        // button come from videoPlayer.
        View videoCollect = videoPlayer.findViewById(R.id.video_collect);
        View videoShare = videoPlayer.findViewById(R.id.video_share);
        View videoMenu = videoPlayer.findViewById(R.id.video_menu);
        titleView = videoPlayer.findViewById(R.id.title_video);
        backImg = videoPlayer.findViewById(R.id.back_img);

        videoCollect.setVisibility(View.GONE);
        videoShare.setVisibility(View.GONE);
        videoMenu.setVisibility(View.GONE);
        videoList= (List<VideoCourseLessons>) getIntent().getSerializableExtra("list");
        position=getIntent().getIntExtra("position",0);

        loadExtras();
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(true);
        videoOptionBuilder = new GSYVideoOptionBuilder();
        // Options common to every lesson. playVideo adds the URL, title and callbacks to this same
        // builder, so these settings carry over to each lesson.
        videoOptionBuilder.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setCacheWithPlay(false);

        playVideo(position);
    }

    private void releaseMusic() {
        if (musicPlayer!=null &&musicPlayer.isPlaying()){
            musicPlayer.stop();
        }
    }

    private void playVideo(final int position) {
        // The parameter position shadows the field; the callbacks below use
        // VideoPlayerActivity.this.position to read and advance the field.
        title = videoList.get(position).getTitle();
        String url = videoList.get(position).getVideoUrl();
        titleView.setText(title);
        videoOptionBuilder.setUrl(url).setVideoTitle(title).setStandardVideoAllCallBack(new EmptyVideoAllCallBack(){
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Advances only while a later lesson exists. With three lessons, finishing index 1
                // plays index 2; finishing index 2 fails the check 2 < 2, and playback stops.
                if (VideoPlayerActivity.this.position<videoList.size()-1){
                    VideoPlayerActivity.this. position += 1;
                    playVideo(VideoPlayerActivity.this.position);
                }
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                super.onClickStartThumb(url, objects);
            }
            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if(orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, orientation tracking is off so rotating the device
                // has no effect; unlocking turns it back on.
                if(orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(videoPlayer);
        videoPlayer.startPlayLogic();
    }

    private void initState() {

    }

    private void bindListeners() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates the screen first, then enters window full screen, passing true for both
                // the action bar and status bar arguments.
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(VideoPlayerActivity.this, true, true);
            }
        });
    }

    private void loadExtras() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player instance, not only this one, and then detaches the orientation
        // listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null){
            orientationUtils.releaseListener();
        }
    }
}
