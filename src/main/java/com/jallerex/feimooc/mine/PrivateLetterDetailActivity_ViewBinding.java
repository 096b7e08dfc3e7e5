/*
 * Assigns the list, refresh layout, back layout, title, input and send views of a
 * PrivateLetterDetailActivity, found under a root view, to its fields. The one-argument
 * constructor takes that root from the window's decor view. Each lookup requires its id to exist
 * and to match the declared type. unbind only nulls the fields, and a second call throws.
 */
package com.jallerex.feimooc.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivateLetterDetailActivity_ViewBinding implements Unbinder {
  private PrivateLetterDetailActivity target;

  @UiThread
  public PrivateLetterDetailActivity_ViewBinding(PrivateLetterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLetterDetailActivity_ViewBinding(PrivateLetterDetailActivity target, View source) {
    this.target = target;

    // The lookups run in this order, and any id that is missing from the layout or has the wrong
    // type stops the binding at that line.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", FRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.letterEt = Utils.findRequiredViewAsType(source, R.id.letter_et, "field 'letterEt'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterDetailActivity target = this.target;
    // Seeing a null target means this binding was already released, so the fields are not cleared
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.backImgLayout = null;
    target.titleTv = null;
    target.letterEt = null;
    target.sendBtn = null;
  }
}
