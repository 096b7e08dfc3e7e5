/*
 * Binds the widgets of a video detail screen to fields of a VideoDetailActivity and routes clicks
 * from nine of them to that activity's single onViewClicked method. The constructor finds each
 * view by resource id under a root view, casts it to the field's declared type and stores it on
 * the target. The clickable views are also kept in this object's own fields. unbind reverses the
 * work: it nulls the activity's fields, detaches the click listeners and drops the kept views. The
 * target must be bound once and unbound at most once, because a second unbind throws.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.jallerex.feimooc.view.ProgressLayout;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It is set in the constructor and cleared at the start
   * of unbind, so a null here means the bindings were already released.
   */
  private VideoDetailActivity target;

  /**
   * Each View field like this one holds a clicked view. unbind nulls the activity's own fields
   * before it reaches these, so these copies are what let it still detach the listeners.
   */
  private View backImgView;

  private View collectView;

  private View shareView;

  private View menuView;

  private View musicBackView;

  private View musicCollectView;

  private View musicShareView;

  private View musicMenuView;

  private View mirrorBlockView;

  /**
   * Binds against the activity window's decor view, so every id is searched in the whole window
   * content; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in layout order. A missing id or a view of the wrong class makes the lookup or
   * cast throw IllegalStateException naming the quoted field, so binding stops at that point
   * instead of leaving a null field to fail later.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Scratch variable for the clickable views, which need the raw View for the listener and the
    // kept field as well as the cast result.
    View view;
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // These two fields take a plain View, so no cast is done and a view of any class with the id
    // is accepted.
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.titleBarHeight = Utils.findRequiredView(source, R.id.title_bar_height, "field 'titleBarHeight'");
    target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mViewPager'", ViewPager.class);
    target.targetImg = Utils.findRequiredViewAsType(source, R.id.target_img, "field 'targetImg'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.rightImageLayout = Utils.findRequiredViewAsType(source, R.id.right_image_layout, "field 'rightImageLayout'", LinearLayout.class);
    // Clickable views are found once as a plain View and then cast for the activity field; the
    // description names both field and method so a failure message points at either binding.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // a re-enable posted to the main thread runs, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners forward to the same onViewClicked with the clicked view, so the
        // activity must tell the buttons apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the collect, share and menu buttons of the video header; each keeps its own
    // View field for unbind.
    view = Utils.findRequiredView(source, R.id.video_collect, "field 'videoCollect' and method 'onViewClicked'");
    target.videoCollect = Utils.castView(view, R.id.video_collect, "field 'videoCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share, "field 'video_share' and method 'onViewClicked'");
    target.video_share = Utils.castView(view, R.id.video_share, "field 'video_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_menu, "field 'video_menu' and method 'onViewClicked'");
    target.video_menu = Utils.castView(view, R.id.video_menu, "field 'video_menu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.courseMode = Utils.findRequiredViewAsType(source, R.id.course_mode, "field 'courseMode'", TextView.class);
    target.courseOne = Utils.findRequiredViewAsType(source, R.id.course_one, "field 'courseOne'", TextView.class);
    target.bottomTitle = Utils.findRequiredViewAsType(source, R.id.bottom_title, "field 'bottomTitle'", TextView.class);
    target.bottomLabelTv = Utils.findRequiredViewAsType(source, R.id.bottom_label_tv, "field 'bottomLabelTv'", TextView.class);
    target.bottomPeopleTv = Utils.findRequiredViewAsType(source, R.id.bottom_people_tv, "field 'bottomPeopleTv'", TextView.class);
    target.testLearnLayout = Utils.findRequiredView(source, R.id.test_learn_layout, "field 'testLearnLayout'");
    target.testLearn = Utils.findRequiredView(source, R.id.test_learn, "field 'testLearn'");
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    // detailPlayer is cast to LandLayoutVideo, so the layout must declare that class or a subclass
    // at this id.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    target.addCourse = Utils.findRequiredViewAsType(source, R.id.add_course, "field 'addCourse'", TextView.class);
    target.newComer = Utils.findRequiredViewAsType(source, R.id.new_comer, "field 'newComer'", TextView.class);
    target.timeView = Utils.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.bottomButtonLayout = Utils.findRequiredView(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'");
    // The audio controls bind a ProgressLayout and a SeekBar; as elsewhere, a view of another
    // class at these ids makes the cast throw.
    target.musicView = Utils.findRequiredViewAsType(source, R.id.music_view, "field 'musicView'", ProgressLayout.class);
    target.musicPauseImg = Utils.findRequiredViewAsType(source, R.id.music_pause_img, "field 'musicPauseImg'", ImageView.class);
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.music_seekBar, "field 'musicSeekBar'", SeekBar.class);
    target.musicCurrentTime = Utils.findRequiredViewAsType(source, R.id.music_current_time, "field 'musicCurrentTime'", TextView.class);
    target.musicTotalTime = Utils.findRequiredViewAsType(source, R.id.music_total_time, "field 'musicTotalTime'", TextView.class);
    target.targetImgMusic = Utils.findRequiredViewAsType(source, R.id.target_img_music, "field 'targetImgMusic'", ImageView.class);
    // The audio header repeats the video header's back, collect, share and menu buttons under
    // separate ids, each with its own listener and kept View.
    view = Utils.findRequiredView(source, R.id.back_img_music, "field 'backImgMusic' and method 'onViewClicked'");
    target.backImgMusic = Utils.castView(view, R.id.back_img_music, "field 'backImgMusic'", ImageView.class);
    musicBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_collect, "field 'musicCollect' and method 'onViewClicked'");
    target.musicCollect = Utils.castView(view, R.id.music_collect, "field 'musicCollect'", ImageView.class);
    musicCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_share, "field 'musicShare' and method 'onViewClicked'");
    target.musicShare = Utils.castView(view, R.id.music_share, "field 'musicShare'", ImageView.class);
    musicShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_menu, "field 'musicMenu' and method 'onViewClicked'");
    target.musicMenu = Utils.castView(view, R.id.music_menu, "field 'musicMenu'", ImageView.class);
    musicMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.writeReview = Utils.findRequiredViewAsType(source, R.id.write_review, "field 'writeReview'", TextView.class);
    target.closedCourseTv = Utils.findRequiredViewAsType(source, R.id.closed_course_tv, "field 'closedCourseTv'", TextView.class);
    target.shareFreeLayout = Utils.findRequiredViewAsType(source, R.id.share_free_layout, "field 'shareFreeLayout'", LinearLayout.class);
    target.courseTaskRewardLayout = Utils.findRequiredViewAsType(source, R.id.course_task_reward_layout, "field 'courseTaskRewardLayout'", LinearLayout.class);
    target.courseTaskRewardClose = Utils.findRequiredViewAsType(source, R.id.course_task_reward_close, "field 'courseTaskRewardClose'", ImageView.class);
    target.courseTaskRewardTv = Utils.findRequiredViewAsType(source, R.id.course_task_reward_tv, "field 'courseTaskRewardTv'", TextView.class);
    target.courserRecommendLayout = Utils.findRequiredViewAsType(source, R.id.courser_recommend_layout, "field 'courserRecommendLayout'", LinearLayout.class);
    target.courserRecommendTitle = Utils.findRequiredViewAsType(source, R.id.courser_recommend_title, "field 'courserRecommendTitle'", TextView.class);
    target.courserRecommendImg = Utils.findRequiredViewAsType(source, R.id.courser_recommend_img, "field 'courserRecommendImg'", ImageView.class);
    target.closeRecommendImg = Utils.findRequiredViewAsType(source, R.id.close_recommend_img, "field 'closeRecommendImg'", ImageView.class);
    // The field name differs from the id here: changeMusicSpeed is looked up with
    // R.id.change_speed, so renaming either side alone breaks binding.
    target.changeMusicSpeed = Utils.findRequiredViewAsType(source, R.id.change_speed, "field 'changeMusicSpeed'", TextView.class);
    target.mirrorLayout = Utils.findRequiredViewAsType(source, R.id.mirror_layout, "field 'mirrorLayout'", RelativeLayout.class);
    // mirrorBlock is bound as a TextView but is still clickable; it is the last of the nine
    // listeners that unbind detaches.
    view = Utils.findRequiredView(source, R.id.mirror_block, "field 'mirrorBlock' and method 'onViewClicked'");
    target.mirrorBlock = Utils.castView(view, R.id.mirror_block, "field 'mirrorBlock'", TextView.class);
    mirrorBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called once when the activity is torn down; the CallSuper annotation obliges any overriding
   * subclass to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity while any later call sees null and throws.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field of the activity so the views are no longer reachable through it;
    // activity code that touches these fields afterwards gets a NullPointerException.
    target.scrollableLayout = null;
    target.headLayout = null;
    target.topLayout = null;
    target.status_bar_fix = null;
    target.titleBarHeight = null;
    target.toolbarTab = null;
    target.mViewPager = null;
    target.targetImg = null;
    target.videoTitle = null;
    target.rightImageLayout = null;
    target.backImg = null;
    target.videoCollect = null;
    target.video_share = null;
    target.video_menu = null;
    target.bottomLayout = null;
    target.courseMode = null;
    target.courseOne = null;
    target.bottomTitle = null;
    target.bottomLabelTv = null;
    target.bottomPeopleTv = null;
    target.testLearnLayout = null;
    target.testLearn = null;
    target.rootView = null;
    target.detailPlayer = null;
    target.collapsingLayout = null;
    target.startImg = null;
    target.addCourse = null;
    target.newComer = null;
    target.timeView = null;
    target.bottomButtonLayout = null;
    target.musicView = null;
    target.musicPauseImg = null;
    target.musicSeekBar = null;
    target.musicCurrentTime = null;
    target.musicTotalTime = null;
    target.targetImgMusic = null;
    target.backImgMusic = null;
    target.musicTitle = null;
    target.musicCollect = null;
    target.musicShare = null;
    target.musicMenu = null;
    target.writeReview = null;
    target.closedCourseTv = null;
    target.shareFreeLayout = null;
    target.courseTaskRewardLayout = null;
    target.courseTaskRewardClose = null;
    target.courseTaskRewardTv = null;
    target.courserRecommendLayout = null;
    target.courserRecommendTitle = null;
    target.courserRecommendImg = null;
    target.closeRecommendImg = null;
    target.changeMusicSpeed = null;
    target.mirrorLayout = null;
    target.mirrorBlock = null;

    // Listeners are removed before the kept views are dropped because each anonymous listener
    // captures the final target; left in place, they would keep the activity reachable from the
    // view tree.
    backImgView.setOnClickListener(null);
    backImgView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    musicBackView.setOnClickListener(null);
    musicBackView = null;
    musicCollectView.setOnClickListener(null);
    musicCollectView = null;
    musicShareView.setOnClickListener(null);
    musicShareView = null;
    musicMenuView.setOnClickListener(null);
    musicMenuView = null;
    mirrorBlockView.setOnClickListener(null);
    mirrorBlockView = null;
  }
}
