/*
 * Connects TestLearnViewHolder's title and studyPeople fields to the TextViews with ids title and
 * study_people in the item view, and releases both on unbind.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class TestLearnAdapter$TestLearnViewHolder_ViewBinding implements Unbinder {
  private TestLearnAdapter.TestLearnViewHolder target;

  @UiThread
  public TestLearnAdapter$TestLearnViewHolder_ViewBinding(TestLearnAdapter.TestLearnViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.studyPeople = Utils.findRequiredViewAsType(source, R.id.study_people, "field 'studyPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestLearnAdapter.TestLearnViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since the first one nulls the target.
    this.target = null;

    target.title = null;
    target.studyPeople = null;
  }
}
