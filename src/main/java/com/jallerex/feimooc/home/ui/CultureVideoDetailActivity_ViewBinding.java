/*
 * Connects a CultureVideoDetailActivity to its inflated layout: the constructor looks up each view
 * by resource id, assigns it to the activity's field, and attaches click listeners that all
 * forward to the activity's single onViewClicked(View) method. Views that get a listener are also
 * kept in private fields here, because unbind() needs them to detach those listeners later. Four
 * music-screen controls get a listener but no activity field. Binding is done once, after the
 * layout is set. unbind() may then be called once; a second call throws.
 */
package com.jallerex.feimooc.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class CultureVideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets it to null, which is how a repeated unbind
   * is detected.
   */
  private CultureVideoDetailActivity target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind()
   * can remove that listener and drop the reference.
   */
  private View backImgView;

  private View videoCollectView;

  private View videoShareView;

  private View videoMenuView;

  private View mirrorBlockView;

  private View changeDeviceBtnView;

  private View dlnaMenuPlayView;

  private View backImgMusicView;

  private View musicMenuView;

  private View musicShareView;

  private View musicCollectView;

  @UiThread
  public CultureVideoDetailActivity_ViewBinding(CultureVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureVideoDetailActivity_ViewBinding(final CultureVideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.titleBarHeight = Utils.findRequiredView(source, R.id.title_bar_height, "field 'titleBarHeight'");
    // For a view that is both a field and a click target, the view is found once as a plain View,
    // then cast for the field, and the same uncast reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
    // runs, so a quick double tap reaches onViewClicked only once; each listener passes the
    // clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'videoCollect' and method 'onViewClicked'");
    target.videoCollect = Utils.castView(view, R.id.video_collect, "field 'videoCollect'", ImageView.class);
    videoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share, "field 'video_share' and method 'onViewClicked'");
    target.video_share = Utils.castView(view, R.id.video_share, "field 'video_share'", ImageView.class);
    videoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_menu, "field 'video_menu' and method 'onViewClicked'");
    target.video_menu = Utils.castView(view, R.id.video_menu, "field 'video_menu'", ImageView.class);
    videoMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here through dlnaMusicTotalTime, except mirrorBlock and changeDeviceBtn, get
    // no listener and are only assigned; unbind() clears them on the activity but has nothing to
    // detach.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", FRecyclerView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.changeMusicSpeed = Utils.findRequiredViewAsType(source, R.id.change_speed, "field 'changeMusicSpeed'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.preLayout = Utils.findRequiredViewAsType(source, R.id.pre_layout, "field 'preLayout'", RelativeLayout.class);
    target.preText = Utils.findRequiredViewAsType(source, R.id.pre_text, "field 'preText'", TextView.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.next_layout, "field 'nextLayout'", RelativeLayout.class);
    target.nextText = Utils.findRequiredViewAsType(source, R.id.next_text, "field 'nextText'", TextView.class);
    target.nextView = Utils.findRequiredViewAsType(source, R.id.next_view, "field 'nextView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.mirrorLayout = Utils.findRequiredViewAsType(source, R.id.mirror_layout, "field 'mirrorLayout'", RelativeLayout.class);
    target.mirrorBtn = Utils.findRequiredViewAsType(source, R.id.mirror_btn, "field 'mirrorBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mirror_block, "field 'mirrorBlock' and method 'onViewClicked'");
    target.mirrorBlock = Utils.castView(view, R.id.mirror_block, "field 'mirrorBlock'", TextView.class);
    mirrorBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mirror_change_device_btn, "field 'changeDeviceBtn' and method 'onViewClicked'");
    target.changeDeviceBtn = Utils.castView(view, R.id.mirror_change_device_btn, "field 'changeDeviceBtn'", TextView.class);
    changeDeviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dlnaSeekBar = Utils.findRequiredViewAsType(source, R.id.dlna_seekBar, "field 'dlnaSeekBar'", SeekBar.class);
    target.dlnaMusicCurrentTime = Utils.findRequiredViewAsType(source, R.id.dlna_music_current_time, "field 'dlnaMusicCurrentTime'", TextView.class);
    target.dlnaMusicTotalTime = Utils.findRequiredViewAsType(source, R.id.dlna_music_total_time, "field 'dlnaMusicTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dlna_menu_play, "field 'dlnaMenuPlay' and method 'onViewClicked'");
    target.dlnaMenuPlay = Utils.castView(view, R.id.dlna_menu_play, "field 'dlnaMenuPlay'", ImageView.class);
    dlnaMenuPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four music controls are bound only for clicks; no activity field receives them, so the
    // private fields here are their only stored reference.
    view = Utils.findRequiredView(source, R.id.back_img_music, "method 'onViewClicked'");
    backImgMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_menu, "method 'onViewClicked'");
    musicMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_share, "method 'onViewClicked'");
    musicShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_collect, "method 'onViewClicked'");
    musicCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureVideoDetailActivity target = this.target;
    // Checking and clearing the target first makes a second call fail fast with
    // IllegalStateException instead of touching already released views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view so they no longer hold the view
    // hierarchy through the activity.
    target.topLayout = null;
    target.status_bar_fix = null;
    target.titleBarHeight = null;
    target.backImg = null;
    target.videoCollect = null;
    target.video_share = null;
    target.video_menu = null;
    target.recyclerView = null;
    target.detailPlayer = null;
    target.changeMusicSpeed = null;
    target.tvTitle = null;
    target.bottomLayout = null;
    target.preLayout = null;
    target.preText = null;
    target.nextLayout = null;
    target.nextText = null;
    target.nextView = null;
    target.contentLayout = null;
    target.mirrorLayout = null;
    target.mirrorBtn = null;
    target.mirrorBlock = null;
    target.changeDeviceBtn = null;
    target.dlnaSeekBar = null;
    target.dlnaMusicCurrentTime = null;
    target.dlnaMusicTotalTime = null;
    target.dlnaMenuPlay = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // the activity, so leaving it set would keep the view pointing back at the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    videoCollectView.setOnClickListener(null);
    videoCollectView = null;
    videoShareView.setOnClickListener(null);
    videoShareView = null;
    videoMenuView.setOnClickListener(null);
    videoMenuView = null;
    mirrorBlockView.setOnClickListener(null);
    mirrorBlockView = null;
    changeDeviceBtnView.setOnClickListener(null);
    changeDeviceBtnView = null;
    dlnaMenuPlayView.setOnClickListener(null);
    dlnaMenuPlayView = null;
    backImgMusicView.setOnClickListener(null);
    backImgMusicView = null;
    musicMenuView.setOnClickListener(null);
    musicMenuView = null;
    musicShareView.setOnClickListener(null);
    musicShareView = null;
    musicCollectView.setOnClickListener(null);
    musicCollectView = null;
  }
}
