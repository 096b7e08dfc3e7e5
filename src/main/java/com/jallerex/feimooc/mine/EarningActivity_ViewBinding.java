/*
 * Binds EarningActivity's eleven views by id and routes clicks on seven of them to the activity's
 * onViewClicked. For each clickable view the constructor finds it, casts it into the activity
 * field, keeps its own reference and installs a debouncing listener. Unbind later nulls the
 * activity's fields and uses those kept references to detach the listeners.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class EarningActivity_ViewBinding implements Unbinder {
  private EarningActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach each view to remove its
   * listener after those fields are set to null.
   */
  private View backImgLayoutView;
  private View withdrawCashView;
  private View turnOutCashView;
  private View normalLayoutView;
  private View courserLayoutView;
  private View financeLayoutView;
  private View shareEarningLayoutView;

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningActivity_ViewBinding(final EarningActivity target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the click method, since a missing
    // back_img_layout would break both.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has processed its re-enable post, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are bound with a plain typed lookup and get no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.earningPrice = Utils.findRequiredViewAsType(source, R.id.earning_price, "field 'earningPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_cash, "field 'withdrawCash' and method 'onViewClicked'");
    target.withdrawCash = Utils.castView(view, R.id.withdraw_cash, "field 'withdrawCash'", TextView.class);
    withdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_out_cash, "field 'turnOutCash' and method 'onViewClicked'");
    target.turnOutCash = Utils.castView(view, R.id.turn_out_cash, "field 'turnOutCash'", TextView.class);
    turnOutCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalCash = Utils.findRequiredViewAsType(source, R.id.total_cash, "field 'totalCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal_layout, "field 'normalLayout' and method 'onViewClicked'");
    target.normalLayout = Utils.castView(view, R.id.normal_layout, "field 'normalLayout'", LinearLayout.class);
    normalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courser_layout, "field 'courserLayout' and method 'onViewClicked'");
    target.courserLayout = Utils.castView(view, R.id.courser_layout, "field 'courserLayout'", LinearLayout.class);
    courserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_layout, "field 'financeLayout' and method 'onViewClicked'");
    target.financeLayout = Utils.castView(view, R.id.finance_layout, "field 'financeLayout'", LinearLayout.class);
    financeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_earning_layout, "field 'shareEarningLayout' and method 'onViewClicked'");
    target.shareEarningLayout = Utils.castView(view, R.id.share_earning_layout, "field 'shareEarningLayout'", LinearLayout.class);
    shareEarningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // isTeacherLayout has no click target; showWallet only changes its visibility.
    target.isTeacherLayout = Utils.findRequiredViewAsType(source, R.id.is_teacher_layout, "field 'isTeacherLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningActivity target = this.target;
    // A repeated unbind throws here, which also keeps the listener removal below from running on
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.earningPrice = null;
    target.withdrawCash = null;
    target.turnOutCash = null;
    target.totalCash = null;
    target.normalLayout = null;
    target.courserLayout = null;
    target.financeLayout = null;
    target.shareEarningLayout = null;
    target.isTeacherLayout = null;

    // Listeners are removed after the fields are nulled; this works only through the views kept by
    // this class.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    withdrawCashView.setOnClickListener(null);
    withdrawCashView = null;
    turnOutCashView.setOnClickListener(null);
    turnOutCashView = null;
    normalLayoutView.setOnClickListener(null);
    normalLayoutView = null;
    courserLayoutView.setOnClickListener(null);
    courserLayoutView = null;
    financeLayoutView.setOnClickListener(null);
    financeLayoutView = null;
    shareEarningLayoutView.setOnClickListener(null);
    shareEarningLayoutView = null;
  }
}
