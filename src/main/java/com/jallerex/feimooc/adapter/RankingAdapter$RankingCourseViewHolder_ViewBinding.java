/*
 * Binds a RankingCourseViewHolder to the ten views of one ranking row: the tag, the rank image and
 * text, the picture, the title, the student count, the price, the category, and the teacher's name
 * and image. The holder's constructor triggers this through ButterKnife.bind. The constructor
 * fills every field from source by id, and unbind sets them all back to null once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;

public class RankingAdapter$RankingCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled, or null after unbind.
   */
  private RankingAdapter.RankingCourseViewHolder target;

  @UiThread
  public RankingAdapter$RankingCourseViewHolder_ViewBinding(RankingAdapter.RankingCourseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view has
    // a different class. The quoted field name is used in that error message.
    target.slantedTv = Utils.findRequiredViewAsType(source, R.id.slanted_tv, "field 'slantedTv'", SlantedTextView.class);
    target.imgPosition = Utils.findRequiredViewAsType(source, R.id.img_position, "field 'imgPosition'", ImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.teacher_img, "field 'teacherImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.RankingCourseViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw here and not run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.slantedTv = null;
    target.imgPosition = null;
    target.tvPosition = null;
    target.pictureImg = null;
    target.titleTv = null;
    target.studentNum = null;
    target.priceTv = null;
    target.categoryName = null;
    target.teacherName = null;
    target.teacherImg = null;
  }
}
