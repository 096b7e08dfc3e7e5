/*
 * Hosts one MediaPlayer inside an Android Service and hands itself to clients through a local
 * binder. loadSource resets the player, sets the url and prepares it asynchronously; onPrepared
 * then starts playback and applies the stored speed again. Every transition goes through setState,
 * which calls the single registered ServiceStateListener only when the state changes. isPlaying
 * and isPaused read that tracked state rather than the player. While it is alive the service
 * pauses when a call rings and holds a screen-off receiver, and onDestroy removes both and
 * releases the player.
 */
package com.jallerex.feimooc.musiclib.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jallerex.feimooc.musiclib.broadcast.ScreenReceiver;

import java.io.IOException;

/**
 * 播放服务
 */

public class MusicService extends Service implements MediaPlayer.OnCompletionListener,
                                                     MediaPlayer.OnErrorListener,
                                                     MediaPlayer.OnPreparedListener,
                                                     MediaPlayer.OnSeekCompleteListener {

    public static final String TAG = "MusicService";
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * 初始化
     */
    public static final int STATE_INITIALIZED = 1;
    /**
     * 准备播放
     */
    public static final int STATE_PREPARING = 2;
    /**
     * 准备完成
     */
    public static final int STATE_PREPARED = 3;
    /**
     * 播放中
     */
    public static final int STATE_PLAYING = 4;
    /**
     * 暂停
     */
    public static final int STATE_PAUSED = 5;
    /**
     * 停止
     */
    public static final int STATE_STOPPED = 6;
    /**
     * 完成
     */
    public static final int STATE_COMPLETED = 7;
    /**
     * 重置
     */
    public static final int STATE_RESET = 8;
    /**
     * 错误
     */
    public static final int STATE_ERROR = -1;

    /**
     * onBind returns this binder, and its getService hands out this service object directly.
     */
    private MusicBinder binder = new MusicBinder();
    private ServiceStateListener stateListener = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * A value of 0 means no speed has been set; onPrepared only applies a speed above 0.
     */
    public float speed = 0;
    /**
     * The state as tracked by this service. The MediaPlayer's own state is never queried for
     * isPlaying or isPaused.
     */
    private int state = STATE_IDLE;
    private BroadcastReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        log("services onCreate");
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        // Without these, prepare, completion and error would never reach setState, and the manager
        // would never see PREPARED or COMPLETED.
        bindPlayerListeners();

        // 注册关闭屏幕的广播
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered for the lifetime of the service and removed in onDestroy.
        registerReceiver(screenReceiver, screenFilter);

        // 注册来电监听
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Lets phoneStateListener pause playback when a call rings.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void bindPlayerListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("services onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        log("services onBind");
        return binder;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // PREPARED is reported before start, so the manager's seek to the saved position happens
        // before playback begins.
        log("music onPrepared");
        // 准备完成
        setState(STATE_PREPARED);
        // 准备完成后开始播放
        start();

        log("mSpeed" + speed);
        // The speed is applied after start, so applySpeed normally takes its isPlaying branch and
        // playback continues.
        if (speed > 0) {
            log("music onPrepared" + speed);
            applySpeed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        log("music onCompletion");
        setState(STATE_COMPLETED);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("music onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("music onError");
        // Returning false makes MediaPlayer call onCompletion next, so an error is followed by
        // COMPLETED, which can trigger the manager's auto-next.
        setState(STATE_ERROR);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(screenReceiver!=null)unregisterReceiver(screenReceiver);
        // 取消来电监听
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE stops the call-state callbacks registered in onCreate.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // 释放MediaPlayer资源
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the player makes getCurrentPosition return 0 and getDuration return -1
            // afterwards.
            mediaPlayer = null;
        }
    }

    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Going through pause() sets PAUSED, so the manager saves the item's position.
                    if (isPlaying()) {
                        pause();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    public interface ServiceStateListener {
        void onStateChanged(int state);
    }

    /**
     * reset lets the same player be reused from any earlier state. Each of the two setState calls
     * notifies the listener. An IOException from setDataSource ends in ERROR instead of PREPARING.
     */
    public void loadSource(String filePath) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            setState(STATE_INITIALIZED);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    /**
     * Any exception from the player, for example when it is not prepared, turns into STATE_ERROR.
     */
    public void start() {
        try {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    /**
     * Acts only when the tracked state is PLAYING, so pausing twice changes nothing.
     */
    public void pause() {
        try {
            if (isPlaying()) {
                mediaPlayer.pause();
                setState(STATE_PAUSED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    /**
     * After stop the player needs loadSource again before it can play.
     */
    public void stop() {
        try {
            if (isPlaying() || isPaused()) {
                mediaPlayer.stop();
                setState(STATE_STOPPED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    /**
     * A seek does not change the tracked state, and onSeekComplete does nothing.
     */
    public void seekTo(int mesc) {
        try {
            mediaPlayer.seekTo(mesc);
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    /*兼容23的设置speed方法*/
    public void setSpeed(float playbackSpeed) {
        // The stored speed is applied again by onPrepared for every later source.
        speed = playbackSpeed;
        applySpeed();
    }

    /*兼容23的设置speed方法*/
    public void applySpeed() {
        // PlaybackParams only exists from API 23, so on older systems the speed is stored but has
        // no effect.
        if (Build.VERSION.SDK_INT >= 23) {//判断当前系统SDK版本号
            try {
                if (mediaPlayer.isPlaying()) {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(playbackParams);
                } else {
                    // Setting a non-zero speed on a player that is not playing starts it, so the
                    // pause that follows keeps it stopped.
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }

            } catch (Exception e) {
                Log.e(TAG, "setPlaySpeed: ", e);
            }
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isReset() {
        return state == STATE_RESET;
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        // A repeated state is dropped, so listeners only hear real transitions.
        if (this.state != state) {
            this.state = state;
            if (stateListener != null) {
                stateListener.onStateChanged(this.state);
            }
        }
    }

    public void setStateListener(ServiceStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public int getCurrentPosition() {
        // Milliseconds from the player, or 0 once the player has been released.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
    }

    public void log(String msg) {
        Log.d(TAG, msg);
    }

}
