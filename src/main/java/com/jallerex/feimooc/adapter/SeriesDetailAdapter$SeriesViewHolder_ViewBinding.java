/*
 * Connects the ten views of a series detail row to the holder's fields and disconnects them again.
 * The constructor takes each view from the source by id, checks its type and stores it on the
 * target holder. unbind drops the target reference and then nulls the same ten fields, so the two
 * lists must stay in step when a view is added or removed.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

public class SeriesDetailAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
  private SeriesDetailAdapter.SeriesViewHolder target;

  @UiThread
  public SeriesDetailAdapter$SeriesViewHolder_ViewBinding(
      SeriesDetailAdapter.SeriesViewHolder target, View source) {
    this.target = target;

    // The ids include two RelativeLayout containers besides the image and text views. A layout
    // that gives any of them another type makes its lookup fail rather than return null.
    target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.columnImgLayout = Utils.findRequiredViewAsType(source, R.id.column_img_layout, "field 'columnImgLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", TextView.class);
    target.columnLayout = Utils.findRequiredViewAsType(source, R.id.column_layout, "field 'columnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDetailAdapter.SeriesViewHolder target = this.target;
    // Throws on a second call, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnImg = null;
    target.categoryName = null;
    target.columnImgLayout = null;
    target.title = null;
    target.name = null;
    target.name2 = null;
    target.amount = null;
    target.price = null;
    target.itemDescription = null;
    target.columnLayout = null;
  }
}
