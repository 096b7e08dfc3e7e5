/*
 * Connects RedPacketActivity's view fields by id and sends clicks on the back layout and the open
 * button to onViewClicked. It keeps those two views so their listeners can be removed on unbind.
 * The one-argument constructor searches the activity's decor view. unbind nulls every bound field,
 * detaches both click listeners and may run only once, since a second call throws.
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
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  /**
   * Kept only so that unbind can clear the click listeners set in the constructor.
   */
  private View backImgLayoutView;
  private View openRedBtnView;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(final RedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout. The quoted text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_img_layout, "field 'backImgLayout' and method 'onViewClicked'");
    target.backImgLayout = Utils.castView(view, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    backImgLayoutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has run
    // again after the last one. It then forwards the clicked view to onViewClicked, whose id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_red_btn, "field 'openRedBtn' and method 'onViewClicked'");
    target.openRedBtn = Utils.castView(view, R.id.open_red_btn, "field 'openRedBtn'", ImageView.class);
    openRedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.redPacketLayout = Utils.findRequiredViewAsType(source, R.id.red_packet_layout, "field 'redPacketLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.backHomeBtn = Utils.findRequiredViewAsType(source, R.id.back_home_btn, "field 'backHomeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImgLayout = null;
    target.titleTv = null;
    target.openRedBtn = null;
    target.recycleView = null;
    target.bottomLayout = null;
    target.redPacketLayout = null;
    target.emptyLayout = null;
    target.textType = null;
    target.backHomeBtn = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    backImgLayoutView.setOnClickListener(null);
    backImgLayoutView = null;
    openRedBtnView.setOnClickListener(null);
    openRedBtnView = null;
  }
}
