/*
 * Binds the image, title and introduction views of an advertise row into a PackageViewHolder by
 * looking each one up by id in the source view, and clears them again on unbind.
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

public class HomeCourserAdapter$PackageViewHolder_ViewBinding implements Unbinder {
  private HomeCourserAdapter.PackageViewHolder target;

  @UiThread
  public HomeCourserAdapter$PackageViewHolder_ViewBinding(HomeCourserAdapter.PackageViewHolder target,
      View source) {
    this.target = target;

    target.packetImg = Utils.findRequiredViewAsType(source, R.id.packet_img, "field 'packetImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The course row layout uses the same introduce id; each lookup searches only this holder's
    // own source view.
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourserAdapter.PackageViewHolder target = this.target;
    // A second unbind throws, because the target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packetImg = null;
    target.title = null;
    target.introduce = null;
  }
}
