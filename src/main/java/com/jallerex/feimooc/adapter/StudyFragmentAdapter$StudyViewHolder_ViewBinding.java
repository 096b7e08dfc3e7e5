/*
 * Wires the thirteen widget fields of a StudyFragmentAdapter.StudyViewHolder to the views inside
 * one inflated item layout, and clears them again on unbind. The constructor looks up each view by
 * resource id under source, casts it to the field's type and stores it in the holder. The holder
 * is kept in target between the two calls. unbind nulls every field once and refuses a second
 * call, so it must follow construction exactly once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.NumberProgressBar;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class StudyFragmentAdapter$StudyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private StudyFragmentAdapter.StudyViewHolder target;

  @UiThread
  public StudyFragmentAdapter$StudyViewHolder_ViewBinding(StudyFragmentAdapter.StudyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, and the quoted text names the field in the message. So the row layout must contain all
    // thirteen ids with matching view types.
    target.targetImg = Utils.findRequiredViewAsType(source, R.id.target_img, "field 'targetImg'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.courseTitleTv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'courseTitleTv'", TextView.class);
    target.lessonLayout = Utils.findRequiredViewAsType(source, R.id.lesson_layout, "field 'lessonLayout'", RelativeLayout.class);
    target.currentLessonTv = Utils.findRequiredViewAsType(source, R.id.current_lesson_tv, "field 'currentLessonTv'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.progressDown = Utils.findRequiredViewAsType(source, R.id.progress_down, "field 'progressDown'", NumberProgressBar.class);
    target.totalLessonTv = Utils.findRequiredViewAsType(source, R.id.total_lesson_tv, "field 'totalLessonTv'", TextView.class);
    target.courseMode = Utils.findRequiredViewAsType(source, R.id.course_mode, "field 'courseMode'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", RoundTextView.class);
    target.training = Utils.findRequiredViewAsType(source, R.id.training, "field 'training'", RoundTextView.class);
    target.vipState = Utils.findRequiredViewAsType(source, R.id.vip_state, "field 'vipState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the old holder stays reachable for
    // nulling its views.
    StudyFragmentAdapter.StudyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means this holder no longer keeps the item layout reachable
    // through its fields.
    target.targetImg = null;
    target.categoryName = null;
    target.statusTv = null;
    target.courseTitleTv = null;
    target.lessonLayout = null;
    target.currentLessonTv = null;
    target.progressLayout = null;
    target.progressDown = null;
    target.totalLessonTv = null;
    target.courseMode = null;
    target.update = null;
    target.training = null;
    target.vipState = null;
  }
}
