/*
 * Fills the four @BindView fields of HomeMoreCoursesActivity from a root view by id and type, and
 * unbind nulls them again.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class HomeMoreCoursesActivity_ViewBinding implements Unbinder {
  private HomeMoreCoursesActivity target;

  @UiThread
  public HomeMoreCoursesActivity_ViewBinding(HomeMoreCoursesActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoreCoursesActivity_ViewBinding(HomeMoreCoursesActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing or not of the given
    // type.
    target.backImgLl = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImgLl = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLl'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreCoursesActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLl = null;
    target.titleTv = null;
    target.rightImgLl = null;
    target.recycleView = null;
  }
}
