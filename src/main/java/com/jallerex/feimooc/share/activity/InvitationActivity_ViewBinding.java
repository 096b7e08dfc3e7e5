/*
 * Wires InvitationActivity's five annotated view fields for ButterKnife. The constructor looks up
 * each view by id in the source view and assigns it to the activity's field; the one-argument form
 * uses the window's decor view as the source. Lookups are "required", so an id missing from the
 * layout fails at bind time. unbind sets every field back to null and may run only once.
 */
package com.jallerex.feimooc.share.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backImgLayout = Utils.findRequiredViewAsType(source, R.id.back_img_layout, "field 'backImgLayout'", LinearLayout.class);
    // shareTipView is declared as a plain View, so no type cast is requested for it.
    target.shareTipView = Utils.findRequiredView(source, R.id.share_tip_view, "field 'shareTipView'");
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'codeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentImg = null;
    target.titleTv = null;
    target.backImgLayout = null;
    target.shareTipView = null;
    target.codeImg = null;
  }
}
