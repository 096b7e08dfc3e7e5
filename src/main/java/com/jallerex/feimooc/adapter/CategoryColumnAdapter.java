/*
 * Shows a list of ColumnBean entries in a RecyclerView, one card per entry. Each card shows the
 * column's picture, its first teacher's round avatar and name, the title, student count, about
 * text and a shortened category name. setItems replaces the list and refreshes all rows.
 * onCreateViewHolder inflates item_home_column_lv into a ColumnViewHolder, and onBindViewHolder
 * casts the holder back and fills it from the entry at that position.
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
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryColumnAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Empty until setItems is called, so the list shows no rows at first.
   */
  private List<ColumnBean> items = new ArrayList<>();

  public CategoryColumnAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<ColumnBean> items) {
    this.items = items;

    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createColumnViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindColumnViewHolder((ColumnViewHolder) holder, position);
  }

  /**
   * The viewType argument is ignored; every row uses the same layout.
   */
  public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(R.layout.item_home_column_lv, parent, false);
    ColumnViewHolder vh = new ColumnViewHolder(view);

    return vh;
  }

  public void bindColumnViewHolder(ColumnViewHolder holder, int position) {
    // Only runs when there is at least one entry; with an empty list getItemCount is 0 and
    // RecyclerView requests no bind anyway.
    if (items.size() > 0) {
      ColumnBean bean = items.get(position);
      GlideUtils.getInstance()
          .loadImageWithPlaceholder(context, bean.getLargePicture(), holder.pictureImg);
      // Both teacher values come from the entry's first teacher, so each entry is expected to
      // carry at least one teacher; get(0) on an empty list throws IndexOutOfBoundsException.
      GlideUtils.getInstance()
          .loadCircleImage(context, bean.getTeachers().get(0).getLargeAvatar(), holder.teacherImg);
      holder.titleTv.setText(bean.getTitle());
      holder.studentNum.setText(bean.getStudentNum());
      holder.teacherName.setText(bean.getTeachers().get(0).getNickname());
      holder.aboutTv.setText(bean.getAbout());
      holder.categoryName.setText(CommonUtils.truncateToTwoChars(bean.getCategory_name()));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class ColumnViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picture) ImageView pictureImg;
    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.student_num) TextView studentNum;
    @BindView(R.id.price) TextView priceTv;
    @BindView(R.id.teacher_img) ImageView teacherImg;
    @BindView(R.id.teacher_name) TextView teacherName;
    @BindView(R.id.about) TextView aboutTv;
    @BindView(R.id.category_name) TextView categoryName;

    public ColumnViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
