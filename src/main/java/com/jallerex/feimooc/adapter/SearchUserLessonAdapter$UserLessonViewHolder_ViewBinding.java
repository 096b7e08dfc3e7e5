/*
 * Connects the three views of a lesson search row to the holder's fields and later disconnects
 * them. The constructor looks up each view by id in the source view, casts it to the field's type
 * and stores it on the target. unbind clears its own reference before nulling the fields.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SearchUserLessonAdapter$UserLessonViewHolder_ViewBinding implements Unbinder {
  private SearchUserLessonAdapter.UserLessonViewHolder target;

  @UiThread
  public SearchUserLessonAdapter$UserLessonViewHolder_ViewBinding(
      SearchUserLessonAdapter.UserLessonViewHolder target, View source) {
    this.target = target;

    target.layoutLesson = Utils.findRequiredViewAsType(source, R.id.layout_lesson, "field 'layoutLesson'", LinearLayout.class);
    target.titleLesson = Utils.findRequiredViewAsType(source, R.id.title_lesson, "field 'titleLesson'", TextView.class);
    target.titleCourser = Utils.findRequiredViewAsType(source, R.id.title_courser, "field 'titleCourser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserLessonAdapter.UserLessonViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutLesson = null;
    target.titleLesson = null;
    target.titleCourser = null;
  }
}
