/*
 * Connects the seven view fields of TurnOutCashActivity to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches any root it is given.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class TurnOutCashActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private TurnOutCashActivity target;

  @UiThread
  public TurnOutCashActivity_ViewBinding(TurnOutCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnOutCashActivity_ViewBinding(TurnOutCashActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type. A
    // layout change therefore fails here rather than later as a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.rightTvLayout = Utils.findRequiredViewAsType(source, R.id.right_tv_layout, "field 'rightTvLayout'", LinearLayout.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.notificationTv = Utils.findRequiredViewAsType(source, R.id.notification_tv, "field 'notificationTv'", TextView.class);
    target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnOutCashActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.titleTv = null;
    target.backImgLayout = null;
    target.rightTv = null;
    target.rightTvLayout = null;
    target.priceEt = null;
    target.notificationTv = null;
    target.okTv = null;
  }
}
