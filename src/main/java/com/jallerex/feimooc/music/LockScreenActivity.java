/*
 * Shows the current lesson over the lock screen with play/pause, previous/next and a seek bar, and
 * closes itself when swiped right. It reads the player through the shared MusicPlayerManager
 * instance, registers itself for state and progress callbacks in refreshUi, and removes both in
 * onDestroy. Progress callbacks drive the seek bar and the two time labels, and user drags on the
 * bar go back to the manager as seeks. Touch moves shift the whole window decor sideways, and a
 * release past a quarter of the screen width animates it off and finishes the activity.
 */
package com.jallerex.feimooc.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.musiclib.service.MusicService;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import app.mine.listener.ItemListener;
import app.mine.listener.MusicProgressListener;
import app.model.Item;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LockScreenActivity extends Activity implements
        ItemListener,
        MusicProgressListener {

    @BindView(R.id.play_audio)
    ImageView playAudio;
    @BindView(R.id.next_audio)
    ImageView nextAudio;
    @BindView(R.id.preview_audio)
    ImageView previewAudio;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.scroll_layout)
    LinearLayout scrollLayout;

    @BindView(R.id.lock_screen_img)
    ImageView lockScreenImg;
    @BindView(R.id.music_seekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.music_current_time)
    TextView musicCurrentTime;
    @BindView(R.id.music_total_time)
    TextView musicTotalTime;

    private MusicPlayerManager musicManager;
    /**
     * Formats a millisecond count as minutes and seconds; m is minute-of-hour, so no hour part is
     * shown. With UTC set in onCreate, 75000 formats as 1:15.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("m:ss");


    private String coverUrl = "";
    /**
     * Key of the item on screen, set by refreshUi and updated when a preparing state reports a
     * lesson change.
     */
    private int currentLessonId = -1;

    /**
     * Copies the manager's current item into the title, cover and play button, then registers this
     * activity for callbacks. It writes to bound views, so it must run after ButterKnife.bind.
     */
    private void refreshUi() {


        currentLessonId = musicManager.getCurrentItem().getKey();
        titleTv.setText(musicManager.getCurrentItem().getSubtitle());
        //封面
        coverUrl = musicManager.getCurrentItem().getCoverUrl();
        if (!coverUrl.equals("")) {
            GlideUtils.getInstance().loadImageWithPlaceholder(getApplicationContext(), coverUrl, lockScreenImg);

        }
        // The button shows the action the next tap takes: the pause icon while playing.
        if (musicManager.isPlaying()) {
            playAudio.setImageResource(R.mipmap.player_pause);
        } else {
            playAudio.setImageResource(R.mipmap.player_play);
        }
        this.musicManager.addStateListener(LockScreenActivity.this);
        this.musicManager.addProgressListener(LockScreenActivity.this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        // Without UTC the formatter would add the device's zone offset, so 75000 ms in a UTC+5:30
        // zone would read 31:15 instead of 1:15.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (Build.VERSION.SDK_INT >= 21) {
            qiu.niorgai.StatusBarCompat.translucentStatusBar(this);
            qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        } else {
            qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        }
        // Lets this window appear over the keyguard and dismiss a non-secure one, so the controls
        // are visible when the screen comes back on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        decorView = this.getWindow().getDecorView();
        // Screen width sets the swipe threshold in onTouchEvent and the end point of slideOut.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Binding must follow setContentView, and initPlayer needs it because refreshUi writes to
        // the bound views.
        ButterKnife.bind(this);
        initPlayer();
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
    }

    private void initData() {

    }

    private void bindListeners() {
        previewAudio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                musicManager.playPrevious();
            }
        });
        nextAudio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                musicManager.playNext();
            }
        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in onProgressUpdate also fires this callback, with fromUser false;
                // this check keeps those updates from being sent back as seeks.
                if (fromUser) {
                    musicManager.seekTo(seekBar.getProgress());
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

    private void initPlayer() {
        musicManager = MusicPlayerManager.getInstance(this);
        refreshUi();
    }

    @OnClick(R.id.play_audio)
    public void onViewClicked() {
        // The icon is swapped at once; onPlaybackStateChanged sets the same icons if the manager
        // reports the change.
        if (musicManager != null) {
            if (musicManager.isPlaying()) {
                musicManager.pause();
                playAudio.setImageResource(R.mipmap.player_play);
            } else {
                musicManager.resume();
                playAudio.setImageResource(R.mipmap.player_pause);
            }
        } else {
            finish();
        }
    }

    /**
     * touchDownX is the X of the last ACTION_DOWN and swipeOffset how far right the finger has
     * moved since then; the screen sizes come from the metrics read in onCreate.
     */
    float touchDownX, swipeOffset, screenWidth, screenHeight;
    View decorView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only rightward offsets move the window; dragging left of the start point does not
            // move it further.
            swipeOffset = event.getX() - touchDownX;
            if (swipeOffset > 0)
                decorView.setX(swipeOffset);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            swipeOffset = event.getX() - touchDownX;
            // The threshold is a quarter of the width: on a 1080-pixel screen a 300-pixel swipe
            // slides out and closes, while 200 pixels springs back. A negative offset is clamped
            // to 0, so the spring-back starts from the resting position.
            if (swipeOffset > screenWidth / 4)
                slideOut(swipeOffset);
            else
                slideBack(Math.max(swipeOffset, 0));
        }
        return super.onTouchEvent(event);
    }

    /**
     * Animates the window's X from the release point to the screen width over 300 ms, and finishes
     * the activity when the animation ends.
     */
    private void slideOut(float swipeOffset) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(swipeOffset, screenWidth);
        valueAnimator.setDuration(300);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                decorView.setX(x);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }

    private void slideBack(float swipeOffset) {
        ObjectAnimator.ofFloat(decorView, "X", swipeOffset, 0).setDuration(300).start();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in refreshUi, so the manager stops calling into a destroyed
        // activity.
        super.onDestroy();
        if (musicManager != null) {
            musicManager.removeStateListener(LockScreenActivity.this);
            musicManager.removeProgressListener(LockScreenActivity.this);
        }
    }

    /**
     * State codes, per MusicService: 2 preparing (a lesson change), 4 playing, 5 paused. Other codes are
     * ignored.
     */
    @Override
    public void onPlaybackStateChanged(int state, Item item) {
        switch (state) {
            case MusicService.STATE_PREPARING:
                //切换课程
                titleTv.setText(item.getSubtitle());
                currentLessonId = item.getKey();

                break;
            case MusicService.STATE_PLAYING:
                //开始播放
                playAudio.setImageResource(R.mipmap.player_pause);
                break;
            case MusicService.STATE_PAUSED:
                //暂停
                playAudio.setImageResource(R.mipmap.player_play);
                break;
        }
    }

    /**
     * The bar's max is reset to the duration on every update, so bar positions share units with
     * progress and can go straight to seekTo.
     */
    @Override
    public void onProgressUpdate(int progress, int duration) {
        musicCurrentTime.setText(timeFormat.format(progress));
        musicTotalTime.setText(timeFormat.format(duration));

        musicSeekBar.setMax(duration);
        musicSeekBar.setProgress(progress);
    }
}
