/*
 * Fills the view fields of a CultureVideoDetailAdapter.CultureCourseHolder from its row layout and
 * clears them again. The constructor looks up each id under the given source view and writes the
 * matching holder field. unbind nulls the same fields. The target reference kept between the two
 * calls is what lets unbind run only once.
 */
package com.jallerex.feimooc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class CultureVideoDetailAdapter$CultureCourseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null, so null means the
   * bindings were already cleared.
   */
  private CultureVideoDetailAdapter.CultureCourseHolder target;

  @UiThread
  public CultureVideoDetailAdapter$CultureCourseHolder_ViewBinding(CultureVideoDetailAdapter.CultureCourseHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under source, or Butter Knife's Utils
    // raises an error whose message names the field in the quoted string. The type check lets the
    // holder declare TextView, ImageView or LinearLayout fields directly.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.longTimeImg = Utils.findRequiredViewAsType(source, R.id.long_time_img, "field 'longTimeImg'", ImageView.class);
    target.longTime = Utils.findRequiredViewAsType(source, R.id.long_time, "field 'longTime'", TextView.class);
    target.learnWatchTime = Utils.findRequiredViewAsType(source, R.id.learn_watch_time, "field 'learnWatchTime'", TextView.class);
    target.historyLearn = Utils.findRequiredViewAsType(source, R.id.history_learn, "field 'historyLearn'", TextView.class);
    target.teletextImg = Utils.findRequiredViewAsType(source, R.id.teletext_img, "field 'teletextImg'", ImageView.class);
    target.downLoadImg = Utils.findRequiredViewAsType(source, R.id.down_load_img, "field 'downLoadImg'", ImageView.class);
    target.downloadTv = Utils.findRequiredViewAsType(source, R.id.down_load_tv, "field 'downloadTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.testLearnTv = Utils.findRequiredViewAsType(source, R.id.test_learn_tv, "field 'testLearnTv'", TextView.class);
    target.testLearnTele = Utils.findRequiredViewAsType(source, R.id.test_learn_tele, "field 'testLearnTele'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_icon_img, "field 'typeImg'", ImageView.class);
    target.isStudying = Utils.findRequiredViewAsType(source, R.id.is_studying, "field 'isStudying'", TextView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lock_img, "field 'lockImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureVideoDetailAdapter.CultureCourseHolder target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder pointing at views of a layout that is no longer
    // in use. Any use of the fields after this sees null.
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
    target.isStudying = null;
    target.lockImg = null;
  }
}
