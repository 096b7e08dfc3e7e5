/*
 * Shows a list of CourseBean entries in a RecyclerView, one card per entry with picture, title,
 * student count and price. setItems replaces the list and refreshes all rows. RecyclerView then
 * creates CourserViewHolder instances from item_home_channel_courses and binds each one from the
 * entry at its position.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryCourserAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Empty until setItems is called, so no rows show at first.
   */
  private List<CourseBean> items = new ArrayList<>();

  public CategoryCourserAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<CourseBean> items) {
    // The list is held as given, not copied; passing null would make getItemCount throw
    // NullPointerException.
    this.items = items;

    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createCourserViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindCourserViewHolder((CourserViewHolder) holder, position);
  }

  /**
   * viewType is not used; all rows share one layout.
   */
  public CourserViewHolder createCourserViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(R.layout.item_home_channel_courses, parent, false);
    CourserViewHolder vh = new CourserViewHolder(view);

    return vh;
  }

  public void bindCourserViewHolder(CourserViewHolder holder, int position) {
    // RecyclerView only binds positions below getItemCount, so its own calls always index inside
    // the list here.
    CourseBean bean = items.get(position);
    GlideUtils.getInstance()
        .loadImageWithPlaceholder(context, bean.getLargePicture(), holder.pictureImg);
    holder.titleTv.setText(bean.getTitle());
    holder.studentNum.setText(bean.getStudentNum());
    holder.priceTv.setText(bean.getPrice());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class CourserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picture) ImageView pictureImg;
    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.student_num) TextView studentNum;
    @BindView(R.id.price) TextView priceTv;

    public CourserViewHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);
    }
  }
}
