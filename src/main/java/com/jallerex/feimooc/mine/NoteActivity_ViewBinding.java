/*
 * Binds the notes screen's views into NoteActivity by id with Butter Knife. Clicks on the back
 * area go to onViewClicked with the clicked view, and the view's id picks the action. emptyLayout
 * is bound as a plain View, with no type cast. The back view is kept so unbind can remove its
 * click listener after clearing every field. A second unbind throws.
 */
package com.jallerex.feimooc.mine;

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
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View backImgLayoutView;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.mNoteRecyclerView = Utils.findRequiredViewAsType(source, R.id.note_recycle_view, "field 'mNoteRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteActivity target = this.target;
    // A null target means unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteRecyclerView = null;
    target.refreshLayout = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.rightImg = null;
    target.rightImgLayout = null;
    target.emptyLayout = null;

    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
  }
}
