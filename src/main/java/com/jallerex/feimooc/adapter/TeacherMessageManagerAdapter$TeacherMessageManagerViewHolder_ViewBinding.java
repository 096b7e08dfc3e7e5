/*
 * Connects the eleven view fields of a TeacherMessageManagerViewHolder to the child views of one
 * review row, and disconnects them again. The constructor resolves each id under the source view
 * and stores the result in the holder. unbind() drops its own holder reference first and then
 * nulls each field, so the row's views are no longer held through the holder.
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

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class TeacherMessageManagerAdapter$TeacherMessageManagerViewHolder_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until the single allowed unbind(). Null marks the
   * binding as cleared.
   */
  private TeacherMessageManagerAdapter.TeacherMessageManagerViewHolder target;

  @UiThread
  public TeacherMessageManagerAdapter$TeacherMessageManagerViewHolder_ViewBinding(
      TeacherMessageManagerAdapter.TeacherMessageManagerViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, raises an error carrying
    // the quoted field name, so the layout and the holder must match.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.recommendTag = Utils.findRequiredViewAsType(source, R.id.recommend_tag, "field 'recommendTag'", RoundTextView.class);
    target.showTag = Utils.findRequiredViewAsType(source, R.id.show_tag, "field 'showTag'", RoundTextView.class);
    target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", ExpandableTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.operationImg = Utils.findRequiredViewAsType(source, R.id.operation_img, "field 'operationImg'", ImageView.class);
    target.reviewContentTv = Utils.findRequiredViewAsType(source, R.id.review_content_tv, "field 'reviewContentTv'", TextView.class);
    target.reviewTimeTv = Utils.findRequiredViewAsType(source, R.id.review_time_tv, "field 'reviewTimeTv'", TextView.class);
    target.myReviewLayout = Utils.findRequiredViewAsType(source, R.id.my_review_layout, "field 'myReviewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMessageManagerAdapter.TeacherMessageManagerViewHolder target = this.target;
    // A second call finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.userName = null;
    target.recommendTag = null;
    target.showTag = null;
    target.addContent = null;
    target.title = null;
    target.time = null;
    target.operationImg = null;
    target.reviewContentTv = null;
    target.reviewTimeTv = null;
    target.myReviewLayout = null;
  }
}
