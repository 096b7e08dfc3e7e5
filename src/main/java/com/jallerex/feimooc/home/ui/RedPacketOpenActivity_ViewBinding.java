/*
 * Connects RedPacketOpenActivity's seven view fields by id and sends clicks on the back layout and
 * the back-home button to the same onViewClicked method. The one-argument constructor looks up
 * views under the activity's decor view. The two clickable views are kept in their own fields so
 * that unbind can detach their listeners after nulling the activity's fields. A second unbind
 * throws.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class RedPacketOpenActivity_ViewBinding implements Unbinder {
  private RedPacketOpenActivity target;

  /**
   * References to the two clickable views, held only for unbind.
   */
  private View backImgLayoutView;
  private View backHomeBtnView;

  @UiThread
  public RedPacketOpenActivity_ViewBinding(RedPacketOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketOpenActivity_ViewBinding(final RedPacketOpenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userNikeName = Utils.findRequiredViewAsType(source, R.id.user_nike_name, "field 'userNikeName'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTv'", TextView.class);
    // The view is looked up as a plain View first so the same reference can take a listener.
    // castView then checks that it is a RoundTextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.back_home_btn, "field 'backHomeBtn' and method 'onViewClicked'");
    target.backHomeBtn = Utils.castView(view, R.id.back_home_btn, "field 'backHomeBtn'", RoundTextView.class);
    backHomeBtnView = view;
    // The debouncing listener drops rapid repeat taps, so finish is reached once per burst. The
    // view passed on keeps its id for the switch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.expiredDayTv = Utils.findRequiredViewAsType(source, R.id.expire_day, "field 'expiredDayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketOpenActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.userImg = null;
    target.userNikeName = null;
    target.moneyTv = null;
    target.backHomeBtn = null;
    target.expiredDayTv = null;

    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    backHomeBtnView.setOnClickListener(null);
    backHomeBtnView = null;
  }
}
