/*
 * Attaches CourserPacketActivity's five ButterKnife fields (list, join bar, unavailable bar and
 * both price texts) to views found under a root view, by id and with a type check. unbind sets
 * those fields back to null, and it can run only once.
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
import com.jallerex.feimooc.view.textview.DeleteTextView;

public class CourserPacketActivity_ViewBinding implements Unbinder {
  private CourserPacketActivity target;

  @UiThread
  public CourserPacketActivity_ViewBinding(CourserPacketActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourserPacketActivity_ViewBinding(CourserPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.addCourser = Utils.findRequiredViewAsType(source, R.id.add_courser, "field 'addCourser'", LinearLayout.class);
    target.noAddCourser = Utils.findRequiredViewAsType(source, R.id.no_add_courser, "field 'noAddCourser'", LinearLayout.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", DeleteTextView.class);
    target.activityPrice = Utils.findRequiredViewAsType(source, R.id.activity_price, "field 'activityPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourserPacketActivity target = this.target;
    // A second unbind throws instead of clearing again, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.addCourser = null;
    target.noAddCourser = null;
    target.realPrice = null;
    target.activityPrice = null;
  }
}
