/*
 * Connects HomeActivity's annotated fields to the views of its layout and routes clicks on the
 * four tab layouts to onViewClicked. The constructor, run through ButterKnife.bind, looks up each
 * view by id and stores it in the matching field; a missing view or a view of the wrong type makes
 * the lookup fail. unbind reverses this by nulling every field and detaching the click listeners.
 * It may run only once.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

/**
 * Holds the activity and the four clickable layouts between binding and unbinding.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private HomeActivity target;

  /**
   * The clickable layout views are kept so unbind can remove their listeners.
   */
  private View homeLayoutView;
  private View studyLayoutView;
  private View findLayoutView;
  private View personLayoutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when its view is missing or
    // mistyped.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    // A clickable layout is looked up once and reused for both its field and its click listener.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'onViewClicked'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", RelativeLayout.class);
    homeLayoutView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studyImage = Utils.findRequiredViewAsType(source, R.id.study_image, "field 'studyImage'", ImageView.class);
    target.studyText = Utils.findRequiredViewAsType(source, R.id.study_text, "field 'studyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.study_layout, "field 'studyLayout' and method 'onViewClicked'");
    target.studyLayout = Utils.castView(view, R.id.study_layout, "field 'studyLayout'", RelativeLayout.class);
    studyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.findImage = Utils.findRequiredViewAsType(source, R.id.find_image, "field 'findImage'", ImageView.class);
    target.findText = Utils.findRequiredViewAsType(source, R.id.find_text, "field 'findText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_layout, "field 'findLayout' and method 'onViewClicked'");
    target.findLayout = Utils.castView(view, R.id.find_layout, "field 'findLayout'", RelativeLayout.class);
    findLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", ImageView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.person_text, "field 'personText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_layout, "field 'personLayout' and method 'onViewClicked'");
    target.personLayout = Utils.castView(view, R.id.person_layout, "field 'personLayout'", RelativeLayout.class);
    personLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The player-bar views and badges are only stored here. HomeActivity attaches their listeners
    // itself once the music service connects.
    target.musicPlay = Utils.findRequiredViewAsType(source, R.id.music_play, "field 'musicPlay'", ImageView.class);
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    target.musicTime = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'musicTime'", TextView.class);
    target.musicDelete = Utils.findRequiredViewAsType(source, R.id.music_delete, "field 'musicDelete'", ImageView.class);
    target.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout, "field 'musicLayout'", LinearLayout.class);
    target.newsTipTv = Utils.findRequiredViewAsType(source, R.id.news_tip_tv, "field 'newsTipTv'", TextView.class);
    target.newsFindTv = Utils.findRequiredViewAsType(source, R.id.news_find_tv, "field 'newsFindTv'", TextView.class);
    target.taskRewardPoint = Utils.findRequiredViewAsType(source, R.id.task_reward_point, "field 'taskRewardPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.homeImage = null;
    target.homeText = null;
    target.homeLayout = null;
    target.studyImage = null;
    target.studyText = null;
    target.studyLayout = null;
    target.findImage = null;
    target.findText = null;
    target.findLayout = null;
    target.personImage = null;
    target.personText = null;
    target.personLayout = null;
    target.musicPlay = null;
    target.musicTitle = null;
    target.musicTime = null;
    target.musicDelete = null;
    target.musicLayout = null;
    target.newsTipTv = null;
    target.newsFindTv = null;
    target.taskRewardPoint = null;

    // Removing the listeners releases the anonymous listeners, each of which holds a reference to
    // target.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    studyLayoutView.setOnClickListener(null);
    studyLayoutView = null;
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;
    personLayoutView.setOnClickListener(null);
    personLayoutView = null;
  }
}
