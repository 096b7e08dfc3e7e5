/*
 * Binds a VideoViewHolder's view fields to the children of its row layout, and later clears them.
 * The constructor looks up each child by resource id inside the source view, checks it against the
 * expected widget class and assigns it to the matching holder field. unbind() drops the holder and
 * nulls the same eighteen fields, and it may run only once per binding object.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class VideoContentCoursesAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private VideoContentCoursesAdapter.VideoViewHolder target;

  @UiThread
  public VideoContentCoursesAdapter$VideoViewHolder_ViewBinding(VideoContentCoursesAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view is
    // not of the given class; the quoted field description is used in that message, so it should
    // match the holder field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.longTimeImg = Utils.findRequiredViewAsType(source, R.id.long_time_img, "field 'longTimeImg'", ImageView.class);
    target.longTime = Utils.findRequiredViewAsType(source, R.id.long_time, "field 'longTime'", TextView.class);
    target.learnWatchTime = Utils.findRequiredViewAsType(source, R.id.learn_watch_time, "field 'learnWatchTime'", TextView.class);
    target.historyLearn = Utils.findRequiredViewAsType(source, R.id.history_learn, "field 'historyLearn'", TextView.class);
    target.teletextImg = Utils.findRequiredViewAsType(source, R.id.teletext_img, "field 'teletextImg'", ImageView.class);
    target.downLoadImg = Utils.findRequiredViewAsType(source, R.id.down_load_img, "field 'downLoadImg'", ImageView.class);
    // The field is spelled downloadTv here while the image is downLoadImg; each description string
    // follows the holder's field name exactly as declared.
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.down_load_tv, "field 'downloadTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.testLearnTv = Utils.findRequiredViewAsType(source, R.id.test_learn_tv, "field 'testLearnTv'", TextView.class);
    target.testLearnTele = Utils.findRequiredViewAsType(source, R.id.test_learn_tele, "field 'testLearnTele'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_icon_img, "field 'typeImg'", ImageView.class);
    target.chapterLayout = Utils.findRequiredViewAsType(source, R.id.chapter_layout, "field 'chapterLayout'", LinearLayout.class);
    target.chapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'chapterTitle'", TextView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playImage'", ImageView.class);
    target.isStudying = Utils.findRequiredViewAsType(source, R.id.is_studying, "field 'isStudying'", TextView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lock_img, "field 'lockImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoContentCoursesAdapter.VideoViewHolder target = this.target;
    // A second unbind fails loudly instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    // Nulling each view reference means the holder no longer keeps the row's views alive after
    // unbinding.
    target.title = null;
    target.longTimeImg = null;
    target.longTime = null;
    target.learnWatchTime = null;
    target.historyLearn = null;
    target.teletextImg = null;
    target.downLoadImg = null;
    target.downloadTv = null;
    target.bottomLayout = null;
    target.rightLayout = null;
    target.testLearnTv = null;
    target.testLearnTele = null;
    target.typeImg = null;
    target.chapterLayout = null;
    target.chapterTitle = null;
    target.playImage = null;
    target.isStudying = null;
    target.lockImg = null;
  }
}
