// Stand-in for jjdxm-ijkplayer (PlayerView): a player controller that keeps its source, flags and play state; no native player, nothing is decoded or drawn.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnPlayerBtnListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerView {

    private final Activity activity;
    private final List<VideoijkBean> sources = new ArrayList<>();
    private String currentUrl;
    private boolean playing;
    private int position;
    private boolean forbidTouch;
    private boolean chargeTie;
    private int maxPlaytime;
    private int processDurationOrientation;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private OnPlayerBtnListener playerBtnListener;

    public PlayerView(Activity activity) {
        this.activity = activity;
    }

    public PlayerView setPlaySource(String url) {
        currentUrl = url;
        playing = false;
        position = 0;
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        sources.clear();
        if (list != null) sources.addAll(list);
        if (!sources.isEmpty()) setPlaySource(sources.get(0).getUrl());
        return this;
    }

    public PlayerView switchStream(int index) {
        if (index >= 0 && index < sources.size()) setPlaySource(sources.get(index).getUrl());
        return this;
    }

    public PlayerView startPlay() {
        if (!TextUtils.isEmpty(currentUrl)) playing = true;
        return this;
    }

    public PlayerView pausePlay() {
        playing = false;
        return this;
    }

    public PlayerView seekTo(int playtime) {
        position = playtime;
        return this;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) listener.onShowThumbnail(new ImageView(activity));
        return this;
    }

    public PlayerView setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
        return this;
    }

    public PlayerView setPlayerBtnListener(OnPlayerBtnListener listener) {
        this.playerBtnListener = listener;
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        this.forbidTouch = forbidTouch;
        return this;
    }

    /** 试看限制：isCharge 为 true 时只允许播放 maxPlaytime 分钟 */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        this.chargeTie = isCharge;
        this.maxPlaytime = maxPlaytime;
        return this;
    }

    public PlayerView setProcessDurationOrientation(int orientation) {
        this.processDurationOrientation = orientation;
        return this;
    }

    /** 屏幕方向变化后由播放器调用；界面可覆盖它来切换自己的布局 */
    public PlayerView toggleProcessDurationOrientation() {
        return this;
    }

    public int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public PlayerView setOnlyFullScreen(boolean onlyFullScreen) {
        return this;
    }

    public PlayerView setScaleType(int showType) {
        return this;
    }

    public PlayerView setForbidDoulbeUp(boolean forbid) {
        return this;
    }

    public PlayerView setNetWorkTypeTie(boolean isGNetWork) {
        return this;
    }

    public PlayerView hideBack(boolean isHide) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean isHide) {
        return this;
    }

    public PlayerView hideSteam(boolean isHide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean isHide) {
        return this;
    }

    public PlayerView hideRotation(boolean isHide) {
        return this;
    }

    public void onPause() {
        playing = false;
    }

    public void onResume() {
    }

    public void onDestroy() {
        playing = false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        toggleProcessDurationOrientation();
    }

    /** 横屏时返回键先回到竖屏（返回 true 表示已处理） */
    public boolean onBackPressed() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
