/*
 * Finds the title text and divider views of a course-title row by id and stores them in the
 * holder's fields, then sets them back to null on unbind.
 */
package com.jallerex.feimooc.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class MulLayoutAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  private MulLayoutAdapter.ViewHolderOne target;

  @UiThread
  public MulLayoutAdapter$ViewHolderOne_ViewBinding(MulLayoutAdapter.ViewHolderOne target,
      View source) {
    this.target = target;

    target.titleCourses = Utils.findRequiredViewAsType(source, R.id.title_courses, "field 'titleCourses'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MulLayoutAdapter.ViewHolderOne target = this.target;
    // A second unbind call throws instead of doing nothing, since the target reference was dropped
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCourses = null;
    target.viewLine = null;
  }
}
