/*
 * Lists course series as cards, each with a rounded picture, a title, a learner count and a course
 * count. Callers replace the data with setItems, which triggers a full redraw. onCreateViewHolder
 * inflates one card per row, and onBindViewHolder fills it from the series at that position.
 * Images load through the shared GlideUtils instance using the adapter's context.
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
import com.jallerex.feimooc.bean.SeriesBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {

    private Context context;
    private List<SeriesBean> items = new ArrayList<>();

    SeriesAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SeriesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_layout
                , parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            SeriesBean bean = items.get(position);
            GlideUtils.getInstance().loadRoundImage(context, bean.getImg(), holder.pictureImg);
            holder.titleTv.setText(bean.getTitle());
            // An order number of 120 shows as 120人学习. %s accepts any object, so a null value
            // prints as the text null.
            holder.studentNum.setText(String.format("%s人学习", bean.getOrderNum()));
            // The course count goes into the view named priceTv: 8 shows as 课程8.
            holder.priceTv.setText(String.format("课程%s", bean.getCourseItems()));
        }

    }

    @Override
    public int getItemCount() {
        // setItems must be given a non-null list, because this count reads its size directly.
        return items.size();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.activity_type)
        TextView activityTypeTv;

        SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
