/*
 * Plays a local video file full screen. The path comes from the "url" string in the intent's
 * "bundle" extra. A missing or empty path, or one naming no existing file, shows a toast and
 * finishes before any player is made. Otherwise startPlayer builds the PlayerView and takes a
 * screen wake lock that onResume reacquires and onPause releases. The player also receives the
 * lifecycle calls whenever it exists.
 */
package com.jallerex.feimooc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WindowUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayActivity extends Activity {

	/** 电源管理器 */
	private PowerManager.WakeLock wakeLock;
	// 设置视频路径
	private String videoUrl = "";

	private PlayerView player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature must be requested before setContentView, so this and the fullscreen
		// flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.video_activity_layout);

		initViews();
		loadVideo();
	}

	public void initViews() {
	}

	public void loadVideo() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			videoUrl = bundle.getString("url");
		}
		// A non-empty path is treated as a file path and must exist on disk; a null or empty one
		// gets the generic failure message.
		if(videoUrl != null && !videoUrl.equals("")){
			File file = new File(videoUrl);
			if (!file.exists()) {
				ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.video_paly_fail_no_file));
				finish();
				return;
			}
		}else{
			ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.video_paly_fail));
			finish();
			return;
		}
		
		startPlayer();
		
		// 加载引导图
		if (!SpUtils.getBoolean(getApplicationContext(),"guide_video", false)) {
			player.pausePlay();
			CommonUtils.showGuideView(this, R.layout.guide_video_layout, new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					player.startPlay();
				}
			});
		}

	}

	private void startPlayer() {

		String token = SpUtils.getString(getApplicationContext(), "token");

		Map<String, String> map = new HashMap<>();
		map.put("token", token);

		// 保持屏幕常亮
		PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
		// The lock is not reference counted, so this acquire and the later one in onResume are
		// both undone by a single release in onPause.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		// Built in full screen only, with a fixed drawable as the thumbnail, and started at once
		// on videoUrl.
		player = new PlayerView(this).showThumbnail(new OnShowThumbnailListener() {
			@Override
			public void onShowThumbnail(ImageView ivThumbnail) {
				Picasso.with(getApplicationContext()).load(R.drawable.bg_my).error(R.drawable.bg_my).into(ivThumbnail);
			}
		}).setOnInfoListener(new IMediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(IMediaPlayer iMediaPlayer, int mediaInfo, int i1) {
				return true;
			}
		}).setOnlyFullScreen(true)//
				.setProcessDurationOrientation(3)//
				.setScaleType(2)//
				.forbidTouch(false)//
				.hideSteam(true)//
				.hideCenterPlayer(true)//
				.hideRotation(true)//
				.setForbidDoulbeUp(false)//
				.setNetWorkTypeTie(false)//
				.setPlaySource(videoUrl)//
				.startPlay();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// player stays null when loadVideo finished early, so each lifecycle hook checks it first.
		if (player != null) {
			player.onResume();
		}

		WindowUtils.setScreenLock(this, false);
		if (wakeLock != null) {
			wakeLock.acquire();
		}

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null) {
			player.onPause();
		}
		WindowUtils.setScreenLock(this, true);
		if (wakeLock != null) {
			wakeLock.release();
		}

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (player != null) {
			player.onDestroy();
		}
		
	}
	
}
