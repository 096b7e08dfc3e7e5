/*
 * Shows a list of ClassRoomBean entries in a RecyclerView, one card per entry. setItems swaps in a
 * new list and refreshes every row. RecyclerView then asks getItemCount for the size, and
 * onCreateViewHolder inflates a card whose views ClassViewHolder binds. onBindViewHolder casts the
 * holder back and fills the card from the entry at that position.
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
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryClassAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Starts as an empty list so getItemCount returns 0 before setItems is first called.
   */
  private List<ClassRoomBean> items = new ArrayList<>();

  public CategoryClassAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<ClassRoomBean> items) {
    // Holds the caller's list itself, not a copy; a null list would make getItemCount throw
    // NullPointerException.
    this.items = items;

    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createClassViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindClassViewHolder((ClassViewHolder) holder, position);
  }

  public ClassViewHolder createClassViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    // Passing false for attachToRoot applies the parent's layout params while leaving the actual
    // attaching to RecyclerView.
    View view = layoutInflater.inflate(R.layout.item_home_class_lv, parent, false);
    ClassViewHolder vh = new ClassViewHolder(view);

    return vh;
  }

  public void bindClassViewHolder(ClassViewHolder holder, int position) {

    // With an empty list nothing is bound; getItemCount is 0 then, so RecyclerView requests no
    // position anyway.
    if (items.size() > 0) {
      ClassRoomBean bean = items.get(position);
      GlideUtils.getInstance()
          .loadImageWithPlaceholder(context, bean.getLargePicture(), holder.pictureImg);
      holder.titleTv.setText(bean.getTitle());
      holder.subtitle.setText(bean.getAbout());
      holder.studentNum.setText(bean.getStudentNum());
      holder.priceTv.setText(bean.getPrice());
      holder.categoryName.setText(CommonUtils.truncateToTwoChars(bean.getCategory_name()));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class ClassViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.picture) ImageView pictureImg;
    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.student_num) TextView studentNum;
    @BindView(R.id.price) TextView priceTv;
    @BindView(R.id.category_name) TextView categoryName;

    public ClassViewHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);
    }
  }
}
