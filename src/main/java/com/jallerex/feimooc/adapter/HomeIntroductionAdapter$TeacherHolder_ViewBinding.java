/*
 * Connects the five teacher-card views of a TeacherHolder to the views in its item layout and
 * releases them again. The constructor resolves each one by id with findRequiredViewAsType, which
 * checks the class given as its last argument and fails with the quoted field name when the view
 * is absent. unbind can run only once: it nulls target first, so a repeat call hits the
 * IllegalStateException. It then clears every bound field so the holder keeps no view references.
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
import com.jallerex.feimooc.view.textview.RoundTextView;

public class HomeIntroductionAdapter$TeacherHolder_ViewBinding implements Unbinder {
  private HomeIntroductionAdapter.TeacherHolder target;

  @UiThread
  public HomeIntroductionAdapter$TeacherHolder_ViewBinding(HomeIntroductionAdapter.TeacherHolder target, View source) {
    this.target = target;

    target.teacherHeadImg = Utils.findRequiredViewAsType(source, R.id.teacher_head_img,
        "field 'teacherHeadImg'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.teacherTitleTv = Utils.findRequiredViewAsType(source, R.id.teacher_title_tv, "field 'teacherTitleTv'", TextView.class);
    target.headFollowTv = Utils.findRequiredViewAsType(source, R.id.head_follow_tv, "field 'headFollowTv'", RoundTextView.class);
    target.teacherLayout = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'teacherLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIntroductionAdapter.TeacherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherHeadImg = null;
    target.teacherNameTv = null;
    target.teacherTitleTv = null;
    target.headFollowTv = null;
    target.teacherLayout = null;
  }
}
