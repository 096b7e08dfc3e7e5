/*
 * Shows FeaturedFreeBean rows in a RecyclerView, each inflated from item_home_channel_courses. All
 * data lives in one list field. setBeans replaces it, addBeans and clearBeans change it in place,
 * and each call triggers notifyDataSetChanged so visible rows are bound again. onCreateViewHolder
 * and onBindViewHolder only delegate to the public inflateViewHolder and bindItem, which fill a
 * ClassViewHolder from the bean at its position.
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
import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FeaturedFreeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts as an empty list so getItemCount is 0 before data arrives. It must stay non-null
     * because getItemCount reads its size.
     */
    private List<FeaturedFreeBean> beans;

    public FeaturedFreeAdapter(Context context) {
        this.beans = new ArrayList<>();
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later addBeans and clearBeans therefore modify
     * that list, and it must be mutable for them to work.
     */
    public void setBeans(List<FeaturedFreeBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void addBeans(List<FeaturedFreeBean> beans) {
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void clearBeans() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<FeaturedFreeBean> getBeans() {
        return beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ClassViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params but RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new ClassViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClassViewHolder) holder, position);
    }

    public void bindItem(ClassViewHolder holder, final int position) {
        // The size check only skips binding when the list is empty. A position past the end would
        // still throw.
        if (beans.size() > 0) {
            FeaturedFreeBean bean = beans.get(position);
            GlideUtils.getInstance().loadRoundImage(context, bean.getTeacherPicture(), holder.pictureImg);
            holder.titleTv.setText(bean.getTitle());
            holder.aboutTv.setText(bean.getRecommendation());
            // The student count and its TextView are handed together to
            // CommonUtils.setLearnerCount, which sets the text.
            CommonUtils.setLearnerCount(holder.studentNum, bean.getStudentNum());
            // The price is a fixed label for every row, not a value read from the bean.
            holder.priceTv.setText("免费");
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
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

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
