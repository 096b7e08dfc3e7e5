/*
 * Looks up fourteen views of a download-detail screen by id and stores each in the matching
 * package-private field of the activity, then sets all of them back to null in unbind. Binding
 * happens once in a constructor and unbind may run only once. No click listeners are attached
 * here, so the activity must install any click handling itself.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.NumberProgressBar;

public class DownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks that the bindings have been
   * cleared.
   */
  private DownloadDetailActivity target;

  @UiThread
  public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target) {
    // Searches from the window's decor view, so each id is looked up in the whole window, and the
    // activity's content layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is absent or the view
    // is not of the requested class, so a layout edit that removes or retypes one of these views
    // breaks binding at construction.
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressDown = Utils.findRequiredViewAsType(source, R.id.progress_down, "field 'progressDown'", NumberProgressBar.class);
    target.learnedNum = Utils.findRequiredViewAsType(source, R.id.learned_num, "field 'learnedNum'", TextView.class);
    target.lessonsAllDownload = Utils.findRequiredViewAsType(source, R.id.lessons_all_download, "field 'lessonsAllDownload'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.musicPlay = Utils.findRequiredViewAsType(source, R.id.music_play, "field 'musicPlay'", ImageView.class);
    target.musicTitle = Utils.findRequiredViewAsType(source, R.id.music_title, "field 'musicTitle'", TextView.class);
    target.musicTime = Utils.findRequiredViewAsType(source, R.id.music_time, "field 'musicTime'", TextView.class);
    target.musicDelete = Utils.findRequiredViewAsType(source, R.id.music_delete, "field 'musicDelete'", ImageView.class);
    target.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout, "field 'musicLayout'", LinearLayout.class);
    // The field name and id differ here: coursesLayout is bound to courses_detail_layout.
    target.coursesLayout = Utils.findRequiredViewAsType(source, R.id.courses_detail_layout, "field 'coursesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.headImg = null;
    target.title = null;
    target.progressDown = null;
    target.learnedNum = null;
    target.lessonsAllDownload = null;
    target.recycleView = null;
    target.musicPlay = null;
    target.musicTitle = null;
    target.musicTime = null;
    target.musicDelete = null;
    target.musicLayout = null;
    target.coursesLayout = null;
  }
}
