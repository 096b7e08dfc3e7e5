/*
 * Shows columns in a RecyclerView with the same row layout as the channel course list,
 * item_home_channel_courses. The list comes from the constructor or from setColumns. Each row
 * takes its picture and subtitle from the column's first teacher and always shows a fixed price
 * text. The holder binds an activity-type view that binding never sets, so it keeps the state the
 * layout gives it.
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

public class HomeColumnAdapter extends RecyclerView.Adapter {

    private List<ColumnBean> columns = new ArrayList<>();
    private Context context;

    HomeColumnAdapter(List<ColumnBean> columns,Context context) {
        this.columns = columns;
        this.context = context;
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
     * Swaps the list by reference without notifying, so the caller must refresh the adapter to
     * show the new columns.
     */
    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
    }

    public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new ColumnViewHolder(view);
    }

    public void bindColumnViewHolder(final ColumnViewHolder holder, int position) {
        // A null or empty list binds nothing; otherwise the row reads the bean at its position.
        if (columns != null && columns.size() > 0) {
            ColumnBean columnBean = columns.get(position);
            // Only the first teacher is read, so each column needs a non-empty teacher list or
            // get(0) fails.
            GlideUtils.getInstance().loadRoundImage(context,columnBean.getTeachers().get(0).getMediumAvatar(),holder.pictureImg);

            holder.aboutTv.setText(columnBean.getTeachers().get(0).getTitle());
            holder.titleTv.setText(columnBean.getTitle());
            CommonUtils.setLearnerCount(holder.studentNum, columnBean.getStudentNum());
            // The price label is a fixed string and is not read from the bean.
            holder.priceTv.setText("免费");
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the bind path, this has no null check, so a null list throws here.
        return columns.size();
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
        @BindView(R.id.about)
        TextView aboutTv;
        /**
         * Bound because the shared layout contains it, but bindColumnViewHolder never touches it.
         */
        @BindView(R.id.activity_type)
        TextView activityTypeTv;

        public ColumnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
