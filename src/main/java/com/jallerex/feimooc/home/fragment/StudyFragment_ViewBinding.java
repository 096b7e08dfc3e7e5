/*
 * Connects StudyFragment's annotated fields to the views in its inflated layout for ButterKnife.
 * The constructor looks up each required id in source, checks the view's type and stores it
 * straight into the fragment's package-visible fields, which is why they cannot be private.
 * unbind() clears those same fields and can run only once per binding.
 */
package com.jallerex.feimooc.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.header_viewpager.HeaderViewPager;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private StudyFragment target;

  @UiThread
  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view is not of the given class. The quoted field names exist only for that
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.studyDownLayout = Utils.findRequiredViewAsType(source, R.id.study_down_layout, "field 'studyDownLayout'", LinearLayout.class);
    target.studyNoteLayout = Utils.findRequiredViewAsType(source, R.id.study_note_layout, "field 'studyNoteLayout'", LinearLayout.class);
    target.studyCollectLayout = Utils.findRequiredViewAsType(source, R.id.study_collect_layout, "field 'studyCollectLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTv'", TextView.class);
    target.totalLessonTv = Utils.findRequiredViewAsType(source, R.id.total_lesson_tv, "field 'totalLessonTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // A second unbind call throws here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view after the fragment's views are destroyed means any later use of
    // these fields fails fast with a NullPointerException.
    target.refreshLayout = null;
    target.studyDownLayout = null;
    target.studyNoteLayout = null;
    target.studyCollectLayout = null;
    target.recycleView = null;
    target.scrollableLayout = null;
    target.titleTv = null;
    target.selectLayout = null;
    target.titleLayout = null;
    target.noLoginLayout = null;
    target.describeTv = null;
    target.actionTv = null;
    target.totalLessonTv = null;
    target.topLayout = null;
  }
}
