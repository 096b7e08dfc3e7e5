// Stand-in for GSYVideoPlayer: a FrameLayout that keeps the URL, title, play list and state and calls the VideoAllCallBack; it decodes and draws no video.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

public class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** 正在使用的播放器（同一时间只有一个），releaseAllVideos 释放它 */
    protected static GSYBaseVideoPlayer sCurrentPlayer;
    private static GSYBaseVideoPlayer sFullscreenPlayer;

    protected String mOriginUrl;
    protected String mTitle;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mSeekOnStart;
    protected int mCurrentPosition;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected List<GSYVideoModel> mUriList;
    /** 当前播放列表中的位置（public：界面直接读取） */
    public int mPlayPosition;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected float mSeekRatio = 1;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected View mThumbImageView;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 子类返回自己的控制层布局；其中 id 名为 back / fullscreen / title 的视图作为返回键、全屏键、标题 */
    public int getLayoutId() {
        return 0;
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        View back = findByName("back");
        View full = findByName("fullscreen");
        View title = findByName("title");
        mBackButton = back instanceof ImageView ? (ImageView) back : new ImageView(context);
        mFullscreenButton = full instanceof ImageView ? (ImageView) full : new ImageView(context);
        mTitleTextView = title instanceof TextView ? (TextView) title : new TextView(context);
    }

    private View findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        mCurrentPosition = 0;
        mTitleTextView.setText(title);
        return true;
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        mUriList = url;
        if (url == null || position < 0 || position >= url.size()) {
            return false;
        }
        mPlayPosition = position;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position, boolean changeState) {
        return setUp(url, cacheWithPlay, position);
    }

    /** 开始播放：先进入准备状态，随后（主线程下一轮）回调 onPrepared 并进入播放状态 */
    public void startPlayLogic() {
        if (sCurrentPlayer != null && sCurrentPlayer != this) {
            sCurrentPlayer.release();
        }
        sCurrentPlayer = this;
        if (TextUtils.isEmpty(mOriginUrl)) {
            mCurrentState = CURRENT_STATE_ERROR;
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            return;
        }
        // Unlike the library, no media is loaded from the URL; playback is only this state change
        // and the posted step below.
        mCurrentState = CURRENT_STATE_PREPAREING;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) return;
                mCurrentState = CURRENT_STATE_PLAYING;
                mCurrentPosition = (int) mSeekOnStart;
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
            }
        });
    }

    /** 播放结束（媒体播到末尾时调用）：进入结束状态并回调 onAutoComplete */
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        mCurrentPosition = getDuration();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    /**
     * Only the state changes; unlike the library, no playback is paused and the position is not
     * saved.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    /**
     * Unlike the library, only fields are reset; no media player is released.
     */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        mCurrentPosition = 0;
        if (sCurrentPlayer == this) sCurrentPlayer = null;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** 没有解码，时长未知 */
    public int getDuration() {
        // Unlike the library, which reports the loaded video's length, this is always 0, so
        // onAutoCompletion sets the position to 0.
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE ? mCurrentPosition : 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * This and the next five setters only store flags that nothing here reads; the library uses
     * them for touch gestures, auto-rotation, landscape lock, full-screen animation, the lock
     * button and seek speed.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) removeView(mThumbImageView);
        mThumbImageView = view;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** 进入全屏（不另建窗口，只记下状态并回调 onEnterFullscreen） */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        sFullscreenPlayer = this;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, this);
        // Unlike the library, which returns a new full-screen player, the caller gets this same
        // object back.
        return this;
    }

    /** 有全屏中的播放器时退出全屏、回调 onQuitFullscreen 并返回 true */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = sFullscreenPlayer;
        if (player == null) return false;
        sFullscreenPlayer = null;
        player.mIfCurrentIsFullscreen = false;
        if (player.mVideoAllCallBack != null) player.mVideoAllCallBack.onQuitFullscreen(player.mOriginUrl, player.mTitle, player);
        return true;
    }

    /** 转到横屏时进入全屏，转回竖屏时退出全屏 */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, true, true);
        } else if (mIfCurrentIsFullscreen) {
            backFromWindowFull(activity);
        }
    }
}
