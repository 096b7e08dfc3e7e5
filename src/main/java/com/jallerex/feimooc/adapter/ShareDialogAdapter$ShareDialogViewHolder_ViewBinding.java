/*
 * Connects the image, label, title and arrow views of a share dialog item to the holder's fields,
 * and clears them on unbind. All four lookups are required, so the item layout must hold every id.
 * A second unbind throws once the target is cleared.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class ShareDialogAdapter$ShareDialogViewHolder_ViewBinding implements Unbinder {
  private ShareDialogAdapter.ShareDialogViewHolder target;

  @UiThread
  public ShareDialogAdapter$ShareDialogViewHolder_ViewBinding(
      ShareDialogAdapter.ShareDialogViewHolder target, View source) {
    this.target = target;

    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    target.shareTarget = Utils.findRequiredViewAsType(source, R.id.share_target, "field 'shareTarget'", TextView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    // The arrow image comes from the down_img id but is stored in the field named down.
    target.down = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogAdapter.ShareDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareImg = null;
    target.shareTarget = null;
    target.shareTitle = null;
    target.down = null;
  }
}
