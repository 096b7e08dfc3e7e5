/*
 * Finds the picture and title views of a LatestColumnAdapter row holder inside its inflated item
 * view and stores them in the holder's fields. unbind sets those fields back to null. The
 * constructor fills the fields and unbind empties them. Each instance can be unbound only once.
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

public class LatestColumnAdapter$RelationCourseHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private LatestColumnAdapter.RelationCourseHolder target;

  @UiThread
  public LatestColumnAdapter$RelationCourseHolder_ViewBinding(
      LatestColumnAdapter.RelationCourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the view tree or the view has the
    // wrong type. The row layout must therefore contain an ImageView with id picture and a
    // TextView with id title.
    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestColumnAdapter.RelationCourseHolder target = this.target;
    // Rejects a repeat call, because the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureImg = null;
    target.titleTv = null;
  }
}
