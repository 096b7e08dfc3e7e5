/*
 * Binds the views of TeletextDetailActivity's layout to its fields and wires five layouts' clicks
 * to its onViewClicked method, using Butterknife. The constructor finds each view by id under a
 * root view, casts it and assigns it to the activity. It also keeps the clickable views in private
 * fields. unbind later clears every activity field and uses those kept views to remove the click
 * listeners, so it may run only once, after construction.
 */
package com.jallerex.feimooc.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class TeletextDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TeletextDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; nothing else reads these
   * fields.
   */
  private View backImgLayoutView;

  private View tabCollectingLayoutView;

  private View tabShareLayoutView;

  private View tabMessageLayoutView;

  private View tabNoteLayoutView;

  @UiThread
  public TeletextDetailActivity_ViewBinding(TeletextDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeletextDetailActivity_ViewBinding(final TeletextDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, instead of leaving a wrong type in
    // the field.
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onViewClicked once. All five clickable layouts share this handler, so onViewClicked must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // tabLayout is assigned as a plain View with no type check, unlike the typed lookups around
    // it.
    target.tabLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabMessageImg = Utils.findRequiredViewAsType(source, R.id.tab_message_img, "field 'tabMessageImg'", ImageView.class);
    target.tabMessageTv = Utils.findRequiredViewAsType(source, R.id.tab_message_tv, "field 'tabMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_message_layout, "field 'tabMessageLayout' and method 'onViewClicked'");
    target.tabMessageLayout = Utils.castView(view, R.id.tab_message_layout, "field 'tabMessageLayout'", LinearLayout.class);
    tabMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabNoteImg = Utils.findRequiredViewAsType(source, R.id.tab_note_img, "field 'tabNoteImg'", ImageView.class);
    target.tabNoteTv = Utils.findRequiredViewAsType(source, R.id.tab_note_tv, "field 'tabNoteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_note_layout, "field 'tabNoteLayout' and method 'onViewClicked'");
    target.tabNoteLayout = Utils.castView(view, R.id.tab_note_layout, "field 'tabNoteLayout'", LinearLayout.class);
    tabNoteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabCollectingImg = Utils.findRequiredViewAsType(source, R.id.tab_collecting_img, "field 'tabCollectingImg'", ImageView.class);
    target.tabCollectingTv = Utils.findRequiredViewAsType(source, R.id.tab_collecting_tv, "field 'tabCollectingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_collecting_layout, "field 'tabCollectingLayout' and method 'onViewClicked'");
    target.tabCollectingLayout = Utils.castView(view, R.id.tab_collecting_layout, "field 'tabCollectingLayout'", LinearLayout.class);
    tabCollectingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabShareImg = Utils.findRequiredViewAsType(source, R.id.tab_share_img, "field 'tabShareImg'", ImageView.class);
    target.tabShareTv = Utils.findRequiredViewAsType(source, R.id.tab_share_tv, "field 'tabShareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_share_layout, "field 'tabShareLayout' and method 'onViewClicked'");
    target.tabShareLayout = Utils.castView(view, R.id.tab_share_layout, "field 'tabShareLayout'", LinearLayout.class);
    tabShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Any missing id before this point aborts the constructor and leaves the activity only partly
    // bound.
    target.webViewPb = Utils.findRequiredViewAsType(source, R.id.webView_pb, "field 'webViewPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeletextDetailActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first while the local copy is still used below to null the
    // activity's fields.
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.webView = null;
    target.tabLayout = null;
    target.tabMessageImg = null;
    target.tabMessageTv = null;
    target.tabMessageLayout = null;
    target.tabNoteImg = null;
    target.tabNoteTv = null;
    target.tabNoteLayout = null;
    target.tabCollectingImg = null;
    target.tabCollectingTv = null;
    target.tabCollectingLayout = null;
    target.tabShareImg = null;
    target.tabShareTv = null;
    target.tabShareLayout = null;
    target.webViewPb = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity, so
    // the views no longer reach it once unbound.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    tabMessageLayoutView.setOnClickListener(null);
    tabMessageLayoutView = null;
    tabNoteLayoutView.setOnClickListener(null);
    tabNoteLayoutView = null;
    tabCollectingLayoutView.setOnClickListener(null);
    tabCollectingLayoutView = null;
    tabShareLayoutView.setOnClickListener(null);
    tabShareLayoutView = null;
  }
}
