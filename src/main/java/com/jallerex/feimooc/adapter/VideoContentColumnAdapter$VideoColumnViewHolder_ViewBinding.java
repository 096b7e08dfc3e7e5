/*
 * Binds the six widget fields of a lesson row holder to views found in the row, and clears them
 * again. The constructor looks up each id under the source view, casts it to the field's widget
 * type and stores it straight into the holder's package-visible fields. unbind drops the holder
 * reference and nulls those same fields, so it can succeed only once per binding.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class VideoContentColumnAdapter$VideoColumnViewHolder_ViewBinding implements Unbinder {
  private VideoContentColumnAdapter.VideoColumnViewHolder target;

  @UiThread
  public VideoContentColumnAdapter$VideoColumnViewHolder_ViewBinding(VideoContentColumnAdapter.VideoColumnViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has another type, and the
    // quoted field name is used in that error message.
    target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    target.columnTitle = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'columnTitle'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.studyNum = Utils.findRequiredViewAsType(source, R.id.study_num, "field 'studyNum'", TextView.class);
    target.alreadyLearn = Utils.findRequiredViewAsType(source, R.id.already_learn, "field 'alreadyLearn'", TextView.class);
    target.lastTimeLearn = Utils.findRequiredViewAsType(source, R.id.last_time_learn, "field 'lastTimeLearn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoContentColumnAdapter.VideoColumnViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnImg = null;
    target.columnTitle = null;
    target.dateTv = null;
    target.studyNum = null;
    target.alreadyLearn = null;
    target.lastTimeLearn = null;
  }
}
