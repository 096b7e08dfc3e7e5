/*
 * Binds PrivateLetterActivity's annotated fields to views found by id. Taps on the input, both
 * send buttons and the back area all go to its single onClick, which switches on the view id.
 * unbind clears every field, detaches the four listeners and rejects a second call.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivateLetterActivity_ViewBinding implements Unbinder {
  private PrivateLetterActivity target;

  /**
   * The four views that get click listeners are kept so that unbind can detach them. Views without
   * listeners need no reference.
   */
  private View viewEditText;

  private View viewSendBtn;

  private View viewSendTextBtn;

  private View viewBackImgLayout;

  @UiThread
  public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLetterActivity_ViewBinding(final PrivateLetterActivity target, View source) {
    this.target = target;

    View view;
    // This lookup also registers a click on the input, so taps on it reach onClick. That switch
    // has no case for editText, so they do nothing there.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    // Rapid repeated taps are filtered before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text_btn, "field 'sendTextBtn' and method 'onClick'");
    target.sendTextBtn = Utils.castView(view, R.id.send_text_btn, "field 'sendTextBtn'", TextView.class);
    viewSendTextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onClick'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    viewBackImgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycle_view, "field 'recyclerView'", FRecyclerView.class);
    // reviewView and personalReviewView are bound as plain View, so no type is checked for them.
    // The other fields are cast to their declared types, and a mismatch throws.
    target.reviewView = Utils.findRequiredView(source, R.id.review_view, "field 'reviewView'");
    target.personalReviewView = Utils.findRequiredView(source, R.id.personal_review_view, "field 'personalReviewView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.sendBtn = null;
    target.sendTextBtn = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.reviewView = null;
    target.personalReviewView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed from the kept views so they stop calling into the released activity.
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewSendTextBtn.setOnClickListener(null);
    viewSendTextBtn = null;
    viewBackImgLayout.setOnClickListener(null);
    viewBackImgLayout = null;
  }
}
