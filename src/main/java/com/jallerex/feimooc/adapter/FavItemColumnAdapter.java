/*
 * Shows favorited columns in a RecyclerView. Each row shows a picture, a title, a learner count, a
 * price label, the first teacher's image and name, a description and a shortened category name.
 * setColumns replaces the list and refreshes. addColumns appends to the current list and
 * refreshes. clear empties the list without any refresh. A CategoryContract.ItemClickListener can
 * be stored and read back through setCallback and getCallback.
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
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import app.contract.CategoryContract;

import java.util.ArrayList;
import java.util.List;

//收藏中 --专栏适配器
public class FavItemColumnAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AllFavoriteBean.ColumnsBean> columns = new ArrayList<>();
    private CategoryContract.ItemClickListener callback;

    public FavItemColumnAdapter(Context context){
        this.context = context;
    }

    public void setColumns(List<AllFavoriteBean.ColumnsBean> columns){
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place but does not notify, so the rows refresh only after a
     * later notify, such as the one addColumns makes. After setColumns, this also empties the
     * caller's own list.
     */
    public void clear() {
        columns.clear();
    }

    /**
     * Appends into the current list, so after setColumns it grows the caller's list as well. An
     * empty argument still triggers a full refresh.
     */
    public void addColumns(List<AllFavoriteBean.ColumnsBean> columns) {
        for (AllFavoriteBean.ColumnsBean column : columns) {
            this.columns.add(column);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changes made through it show only after the next notify.
     */
    public List<AllFavoriteBean.ColumnsBean> getColumns() {
        return columns;
    }

    public CategoryContract.ItemClickListener getCallback() {
        return callback;
    }

    public void setCallback(CategoryContract.ItemClickListener callback) {
        this.callback = callback;
    }

    public ColumnViewHolder createItemViewHolder(ViewGroup parent,int ItemType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column_lv, parent, false);
        return new ColumnViewHolder(view);
    }

    public void bindItem(ColumnViewHolder holder,int position){

        if(columns.size()>=0){
            AllFavoriteBean.ColumnsBean column = columns.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context,column.getLargePicture(),holder.pictureImg);
            // The image and name come from the first teacher only, so each column needs at least
            // one teacher or get(0) throws.
            GlideUtils.getInstance().loadCircleImage(context, column.getTeachers().get(0).getLargeAvatar(),holder.teacherImg);
            holder.titleTv.setText(column.getTitle());
            holder.teacherName.setText(column.getTeachers().get(0).getNickname());
            holder.aboutTv.setText(column.getAbout());
            CommonUtils.setLearnerCount(holder.studentNum,column.getStudentNum());
            CommonUtils.setFreeLabel(holder.priceTv,column.getPrice());
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(column.getCategory_name()));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColumnViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.teacher_img)
        ImageView teacherImg;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.about)
        TextView aboutTv;
        @BindView(R.id.category_name)
        TextView categoryName;
        public ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
