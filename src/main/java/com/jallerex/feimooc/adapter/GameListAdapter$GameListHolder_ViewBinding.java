/*
 * Keeps the view lookups for one GameListAdapter.GameListHolder. The constructor finds the five
 * row views by id and stores them in the holder's fields, and unbind sets them back to null.
 * ButterKnife.bind in the holder's constructor runs it before any bindItem call.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class GameListAdapter$GameListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being served. It is null after unbind, so a second unbind throws.
   */
  private GameListAdapter.GameListHolder target;

  @UiThread
  public GameListAdapter$GameListHolder_ViewBinding(GameListAdapter.GameListHolder target, View source) {
    this.target = target;

    target.pictureImg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictureImg'", ImageView.class);
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    // The tag container is typed as LinearLayout, which bindItem needs because it builds
    // LinearLayout.LayoutParams for the tags it adds.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'tagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.GameListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, marking the binding released.
    this.target = null;

    target.pictureImg = null;
    target.videoImg = null;
    target.titleTv = null;
    target.contentTv = null;
    target.tagLayout = null;
  }
}
