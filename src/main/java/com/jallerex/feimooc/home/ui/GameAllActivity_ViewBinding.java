/*
 * Looks up the five views that GameAllActivity declares with @BindView and assigns them to its
 * fields, and unbind clears them again. The option lists and the game list are built in code by
 * the activity, so none of them is bound here. The one-argument constructor searches the
 * activity's window decor view, and a missing id or wrong view type makes the lookup fail with the
 * quoted field name.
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
import com.yyydjk.library.DropDownMenu;

public class GameAllActivity_ViewBinding implements Unbinder {
  private GameAllActivity target;

  @UiThread
  public GameAllActivity_ViewBinding(GameAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAllActivity_ViewBinding(GameAllActivity target, View source) {
    this.target = target;

    target.backImgLl = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImgLl = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLl'", LinearLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'mDropDownMenu'", DropDownMenu.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAllActivity target = this.target;
    // target is nulled straight after this check, so unbind succeeds only once and every later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLl = null;
    target.titleTv = null;
    target.rightImgLl = null;
    target.mDropDownMenu = null;
    target.emptyView = null;
  }
}
