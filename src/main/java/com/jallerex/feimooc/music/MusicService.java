/*
 * Plays course lessons through one static MediaPlayer, resuming each lesson at its saved watch
 * time and moving to the next lesson in the list when one finishes. A caller binds through
 * LocalBinder and calls playLesson with the list and a lesson. prepareAsync then leads to
 * onPrepared, which seeks to the saved second, starts playback and starts a once-a-second tick
 * that calls every registered TickListener. Single listeners hear about prepare, lesson change,
 * progress and lesson start, and a screen-off receiver opens LockScreenActivity while audio plays.
 */
package com.jallerex.feimooc.music;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.utils.LogUtils;

import app.callback.CompletionListener;
import app.callback.PlaybackController;
import app.callback.PreparedListener;
import app.callback.LessonListener;
import app.callback.ProgressListener;
import app.callback.TickListener;

import java.util.ArrayList;
import java.util.List;

public class MusicService extends Service implements PlaybackController {

    private PreparedListener preparedListener;
    private LessonListener lessonListener;
    private ProgressListener progressListener;
    private CompletionListener completionListener;
    //创建MediaPlayer实例对象
    public static MediaPlayer mediaPlayer =  new MediaPlayer();

    private BroadcastReceiver screenOffReceiver;

    public final IBinder binder = new LocalBinder();

    private VideoCourseLessons currentLesson;

    private String videoUrl = "";
    public int lessonId = -1;

    //当前Id所代表的音乐即lessonId在数组中的下标值
    public int lessonIndex = -1;

    //当前播放列表中正在播放的音乐
    public int playingIndex = -1;

    public String lessonTitle = "";

    public String courseId = "";

    /**
     * Playlist searched by lesson id for previous, next and index lookups; playLesson and
     * setLessons replace it.
     */
    private List<VideoCourseLessons> lessons = new ArrayList<>();

    private String tag = "";
    //播放的原地开始时间
    private int startSeconds = 0;
    private int duration = 0;
    //是否正在播放
    public boolean playing = false;
    //监听器列表
    private List<TickListener> listeners = null;
    public ProgressHandler progressHandler = new ProgressHandler();

    //赋值
    public void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setLessonListener(LessonListener lessonListener) {
        this.lessonListener = lessonListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    //添加监听器
    public void addListener(TickListener listener) {
        // listeners is created in onCreate, so adding or removing needs the service to exist
        // first; a listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //删除监听器，当需要释放时，应调用此方法执行
    public void removeListener(TickListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void seekTo(int progress) {
        mediaPlayer.seekTo(progress);
    }

    public void setLessons(List<VideoCourseLessons> videoCourseLessonsList) {
        // Keeps the caller's list object itself, so later changes the caller makes to it are seen
        // by the lookups here.
        this.lessons = videoCourseLessonsList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("MusicService", "service onCreate");
        listeners = new ArrayList<>();
        // The player is static and onDestroy sets it to null after release, so a later service
        // instance builds a fresh one here.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d("MusicService", "缓冲完成，音乐开始播放");
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                // The seek runs before start, so playback begins at the saved point: a saved watch
                // time of 95 seconds seeks to 95000 ms. Zero skips the seek.
                if (startSeconds > 0)
                    mp.seekTo(startSeconds * 1000);
                startPlayback();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener; listeners get one tick to see playing set to false.
                playing = false;
                stopProgressUpdates();
                notifyListeners();
                return true;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                duration = mediaPlayer.getDuration();
                // playingIndex ends at the last entry whose id string equals the finished
                // lessonId.
                for (int i = 0; i < lessons.size(); i++) {
                    if (lessons.get(i).getLessonId().equals("" + lessonId)) {
                        playingIndex = i;
                    }
                }
                if (progressListener != null) {
                    progressListener.onProgress(duration, lessonId, playingIndex);
                }
                playNext(lessonId);
                // playNext has already replaced currentLesson when a next lesson exists, so this
                // reports the new lesson; after the last lesson it reports the finished one again.
                if (lessonListener != null && currentLesson != null) {
                    lessonListener.onLessonChanged(currentLesson);
                }
            }
        });


        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // SCREEN_OFF is delivered only to receivers registered at run time, as this one
                // is.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                        if (mediaPlayer.isPlaying()) {
                            Intent intentLockScreen = new Intent(MusicService.this, LockScreenActivity.class);
                            // A service context needs NEW_TASK to start an activity.
                            intentLockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentLockScreen);
                        }
                    }
                }
            }
        };
        IntentFilter screenOffIntentFilter = new IntentFilter();
        screenOffIntentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(screenOffReceiver, screenOffIntentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("MusicService", "service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Finds the first lesson whose id string matches and plays the one before it: with ids 7, 8, 9
     * and lessonId 8 it plays 7. At index 0, or with no match, nothing happens.
     */
    public void playPrevious(int lessonId) {
        for (int index = 0; index < this.lessons.size(); index++) {
            if (this.lessons.get(index).getLessonId().equals("" + lessonId)) {
                if (index != 0) {
                    VideoCourseLessons videoCourseLessons = this.lessons.get(index - 1);
                    playLesson(this.lessons, videoCourseLessons);
                }
                return;
            }
        }
    }

    /**
     * Same search as playPrevious in the other direction; for the last lesson or no match it
     * returns without playing, which ends auto-advance from onCompletion.
     */
    public void playNext(int lessonId) {
        int i = 0;
        while (i < this.lessons.size()) {
            if (this.lessons.get(i).getLessonId().equals("" + lessonId)) {
                if (i < this.lessons.size() - 1) {
                    VideoCourseLessons videoCourseLessons = this.lessons.get(i + 1);
                    //更新列表，参数一为代替列表，参数二为要播放的媒体
                    playLesson(this.lessons, videoCourseLessons);
                }
                return;
            }
            i++;
        }
    }


    public void playLesson(List<VideoCourseLessons> lessons, VideoCourseLessons lesson) {
        this.lessons = lessons;
        currentLesson = lesson;
        courseId = currentLesson.getCourseId();
        lessonTitle = currentLesson.getTitle();
        // parseInt sits outside the try below, so a lesson id that is not a decimal integer throws
        // to the caller before the player is touched.
        lessonId = Integer.parseInt(currentLesson.getLessonId());
        videoUrl = currentLesson.getVideoUrl();

        if (completionListener != null) {
            completionListener.onLessonStart(lessonId);
        }
        //视频学习的时长 秒
        String learnWatchTime = lesson.getLearnWatchTime();
        // When the watch time is null or empty, playback starts from 0.
        if (learnWatchTime != null && !learnWatchTime.equals("")) {
            startSeconds = Integer.parseInt(learnWatchTime);
        } else {
            startSeconds = 0;
        }
        //视频学习百分比
        String learnWatchPercentage = lesson.getLearnWatchPercentage();
        // A fully watched lesson restarts at 0 even when a time is stored: time 95 with 100% gives
        // startSeconds 0, while 95 with 40% gives 95.
        if (learnWatchPercentage != null && learnWatchPercentage.equals("100%")) {
            startSeconds = 0;
        }
        // lessonIndex ends at the last matching entry, and keeps its old value when nothing
        // matches.
        for (int i = 0; i < this.lessons.size(); i++) {
            if (this.lessons.get(i).getLessonId().equals("" + lessonId)) {
                lessonIndex = i;
            }
        }
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed, whatever state the previous lesson left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            //Prepares the player for playback, asynchronously.
            //After setting the datasource and the display surface, you need to either call prepare() or prepareAsync().
            //For streams, you should call prepareAsync(), which returns immediately, rather than blocking until enough data has been buffered.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures from reset, setDataSource or prepareAsync are only logged; no prepared
            // callback follows, so playback does not start.
            Log.d("hint", "can't jump pre music");
            e.printStackTrace();
        }
    }

    public void startPlayback() {
        // The one-second tick starts together with playback, and pausePlayback stops it again.
        playing = true;
        try {
            mediaPlayer.start();
            startProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pausePlayback() {
        playing = false;
        try {
            mediaPlayer.pause();
            stopProgressUpdates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        playing = false;
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 once onDestroy has released the player, or when MediaPlayer throws in its current
     * state.
     */
    public int getDuration() {
        int result = 0;
        if (mediaPlayer != null) {
            try {
                result = mediaPlayer.getDuration();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns lessonIndex from playLesson, not the playingIndex field written on completion.
     */
    public int getPlayingIndex() {
        return lessonIndex;
    }


    /**
     * @return the current playback position of the video in miliseconds
     */
    public int getCurrentPosition() {
        int position = 0;
        if (mediaPlayer != null) {
            try {
                position = mediaPlayer.getCurrentPosition();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return position;
    }

    public int getLessonId() {
        return lessonId;
    }

    @Override
    public void onDestroy() {
        // Release frees the player's native resources; clearing the static field lets the next
        // onCreate make a new player.
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
        }
        listeners.clear();
        // Ticks are stopped before progressHandler is cleared, because start and stop calls do
        // nothing once it is null.
        stopProgressUpdates();
        if(progressHandler!=null)
            progressHandler=null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.log("MusicService", "service onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.log("MusicService", "service onUnbind");
        return super.onUnbind(intent);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private void notifyListeners() {
        // Null entries are skipped; this runs on every tick and once after a playback error.
        for (TickListener listener : listeners) {
            if (listener != null) {
                listener.onTick();
            }
        }
    }

    public void startProgressUpdates() {
        if (progressHandler != null) {
            progressHandler.startTicking();
        }
    }

    public void stopProgressUpdates() {
        if (progressHandler != null) {
            progressHandler.stopTicking();
        }
    }

    /**
     * Works only for clients in the same process: getService returns this service object for
     * direct calls.
     */
    public class LocalBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }

    }

    /**
     * Created on the thread that builds the service, so ticks arrive there. Each message
     * reschedules itself one second later. Every startTicking() call replaces any pending chain,
     * and stopTicking() removes all pending ones.
     */
    public class ProgressHandler extends Handler {
        public void startTicking() {
            removeMessages(0);
            // The first tick goes out without delay, so listeners hear right after playback
            // starts.
            sendEmptyMessage(0);
        }

        public void stopTicking() {
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Listeners run before the next tick is queued, so their run time adds to the
            // one-second gap.
            notifyListeners();
            sendEmptyMessageDelayed(0, 1000);
        }
    }

}
