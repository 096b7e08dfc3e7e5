/*
 * Binds MyTeachActivity's title bar, student count texts, message badge and the two entry layouts
 * to their view ids. Three views, the back, teaching and message layouts, also get debouncing
 * click listeners that all call the same onViewClicked, which tells them apart by id. unbind nulls
 * the fields, detaches those three listeners, and may be called only once.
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

public class MyTeachActivity_ViewBinding implements Unbinder {
  private MyTeachActivity target;

  /**
   * The three click views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View backImgLayoutView;

  private View teachLayoutView;

  private View messageLayoutView;

  @UiThread
  public MyTeachActivity_ViewBinding(MyTeachActivity target) {
    // Searches from the window's decor view, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeachActivity_ViewBinding(final MyTeachActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // Debounced so that a quick second tap arriving before the first is handled does not call
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.totalStudent = Utils.findRequiredViewAsType(source, R.id.total_student, "field 'totalStudent'", TextView.class);
    target.todayStudent = Utils.findRequiredViewAsType(source, R.id.today_student, "field 'todayStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teach_layout, "field 'teachLayout' and method 'onViewClicked'");
    target.teachLayout = Utils.castView(view, R.id.teach_layout, "field 'teachLayout'", LinearLayout.class);
    teachLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newsInfoNum = Utils.findRequiredViewAsType(source, R.id.news_info_num, "field 'newsInfoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // news_info_layout is bound as a plain View, so findRequiredView's result needs no cast.
    target.newsInfoLayout = Utils.findRequiredView(source, R.id.news_info_layout, "field 'newsInfoLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeachActivity target = this.target;
    // this.target is nulled just below, so repeating unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.totalStudent = null;
    target.todayStudent = null;
    target.teachLayout = null;
    target.newsInfoNum = null;
    target.messageLayout = null;
    target.newsInfoLayout = null;

    // Listeners are removed only from the three views that had one attached in the constructor.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    teachLayoutView.setOnClickListener(null);
    teachLayoutView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
  }
}
