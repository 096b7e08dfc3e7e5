/*
 * Binds MyFocusActivity's list, refresh layout, title bar and empty layout to their ids in the
 * given view, and routes clicks on the back layout to onViewClicked. unbind nulls each of those
 * fields, removes the back listener, and throws if it is called a second time.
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

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  /**
   * Holds the back view separately so its listener can still be removed in unbind after the
   * activity's fields are cleared.
   */
  private View backImgLayoutView;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // The decor view is the root searched for every id, so this needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    target.mMyFocusRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_focus_recycle_view, "field 'mMyFocusRecyclerView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view is found once and used both for the field and for the click hookup, which is
    // why it is not fetched with findRequiredViewAsType.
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
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.rightImgLayout = Utils.findRequiredViewAsType(source, R.id.right_img_layout, "field 'rightImgLayout'", LinearLayout.class);
    // emptyLayout is typed as plain View, so it is stored without a cast.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyFocusRecyclerView = null;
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
