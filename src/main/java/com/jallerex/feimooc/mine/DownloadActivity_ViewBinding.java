/*
 * Binds three views of a DownloadActivity layout to the activity's fields and sends clicks on all
 * three to its onViewClicked method. unbind reverses this. The constructor finds each view by id,
 * casts it into the target field, keeps the raw view in a private field and attaches a debouncing
 * click listener. unbind clears the target fields, detaches those listeners and drops the kept
 * views. A binding can be unbound only once, because a second call finds target already null and
 * throws.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View backLayoutView;

  private View downloadedView;

  private View downloadingView;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // The raw view is kept so unbind can detach its listener after target.backLayout has been
    // nulled.
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share this one handler, so onViewClicked has to tell them apart by v's
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded, "field 'mDownloadedTextView' and method 'onViewClicked'");
    target.mDownloadedTextView = Utils.castView(view, R.id.downloaded, "field 'mDownloadedTextView'", RoundTextView.class);
    downloadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading, "field 'mDownloadingTextView' and method 'onViewClicked'");
    target.mDownloadingTextView = Utils.castView(view, R.id.downloading, "field 'mDownloadingTextView'", RoundTextView.class);
    downloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any later unbind call fail the check above.
    this.target = null;

    target.backLayout = null;
    target.mDownloadedTextView = null;
    target.mDownloadingTextView = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    downloadedView.setOnClickListener(null);
    downloadedView = null;
    downloadingView.setOnClickListener(null);
    downloadingView = null;
  }
}
