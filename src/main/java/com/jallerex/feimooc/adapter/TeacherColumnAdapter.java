/*
 * Adapts a list of ColumnBean columns to RecyclerView rows inflated from item_home_column_lv.
 * setItems replaces the list, addItems appends to it and clearItems empties it; only the first two
 * refresh the view. An ItemClickListener can be stored and read back. Binding fills the picture,
 * title, learner count, lesson text, price label and category, plus the avatar and nickname of the
 * column's first teacher.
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
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import app.contract.CategoryContract;

import java.util.ArrayList;
import java.util.List;

public class TeacherColumnAdapter extends RecyclerView.Adapter{
    private CategoryContract.ItemClickListener listener;
    /**
     * Empty until set. setItems stores the caller's list itself, so addItems and clearItems modify
     * that list.
     */
    private List<ColumnBean> items = new ArrayList<>();
    private Context context;

    public TeacherColumnAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ColumnBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Clears in place with no notify call, so the view keeps its old rows until the next refresh.
     */
    public void clearItems() {
        this.items.clear();
    }

    public void addItems(List<ColumnBean> items) {
        // Appends one at a time, in order, with the same result as addAll, then issues a single
        // full refresh. A null argument throws before anything is added.
        for (ColumnBean columnBean : items) {
            this.items.add(columnBean);
        }
        this.notifyDataSetChanged();
    }

    public List<ColumnBean> getItems() {
        return items;
    }

    public CategoryContract.ItemClickListener getListener() {
        return listener;
    }

    public void setListener(CategoryContract.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list; items must be non-null.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColumnViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createColumnViewHolder creates every holder in this adapter.
        bindColumnViewHolder((ColumnViewHolder) holder, position);
    }

    public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_column_lv, parent, false);
        return new ColumnViewHolder(view);
    }

    public void bindColumnViewHolder(ColumnViewHolder holder, int position) {
        // position must be inside items, since get throws otherwise.
        if (items.size() >= 0) {
            ColumnBean item = items.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.pictureImg);
            // Only the first teacher is used. An empty teacher list makes get(0) throw here,
            // before any text is set, and the same teacher supplies the nickname below.
            GlideUtils.getInstance().loadRoundImage(context,item.getTeachers().get(0).getLargeAvatar(),holder.teacherImg);
            holder.titleTv.setText(item.getTitle());
            // CommonUtils.setLearnerCount writes the count into the view rather than returning
            // text.
            CommonUtils.setLearnerCount(holder.studentNum, item.getStudentNum());
            holder.teacherName.setText(item.getTeachers().get(0).getNickname());
            // The about view shows the lesson text of the column.
            holder.aboutTv.setText(item.getLesson());
            CommonUtils.setFreeLabel(holder.priceTv, item.getPrice());
            // The category name goes through CommonUtils.truncateToTwoChars before display.
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(item.getCategory_name()));
        }
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {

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

        public ColumnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
