/*
 * Classroom rows from a ClassRoomBean list: each row is inflated from item_home_class_lv and
 * filled with picture, title, about text, student count, a price label and the category name. The
 * list comes in through the constructor or setItems. getItemCount returns a constant 0, so
 * RecyclerView creates and binds no rows from this adapter.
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

public class HomeClassAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ClassRoomBean> classRooms = new ArrayList<>();

    public HomeClassAdapter(List<ClassRoomBean> classRooms, Context context) {
        this.classRooms = classRooms;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClassViewHolder((ClassViewHolder) holder, position);
    }

    /**
     * Swaps the list by reference without calling notifyDataSetChanged, so rows already shown are
     * not refreshed by this call alone.
     */
    public void setItems(List<ClassRoomBean> classRooms) {
        this.classRooms = classRooms;
    }

    public ClassViewHolder createClassViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class_lv, parent, false);
        return new ClassViewHolder(view);
    }

    public void bindClassViewHolder(final ClassViewHolder holder, int position) {
        // An empty list binds nothing; the size check needs a non-null list.
        if (classRooms.size() > 0) {
            ClassRoomBean classRoomBean = classRooms.get(position);
            // Loads the large picture through the placeholder variant, so a placeholder shows
            // until the image arrives.
            GlideUtils.getInstance().loadImageWithPlaceholder(context, classRoomBean.getLargePicture(), holder.pictureImg);
            holder.titleTv.setText(classRoomBean.getTitle());
            holder.subtitle.setText(classRoomBean.getAbout());
            // The count is set as raw text here, while the other row adapters format it through
            // CommonUtils.setLearnerCount.
            holder.studentNum.setText(classRoomBean.getStudentNum());
            CommonUtils.setFreeLabel(holder.priceTv, classRoomBean.getPrice());
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(classRoomBean.getCategory_name()));
        }

    }

    @Override
    public int getItemCount() {
        // Always 0, whatever the list holds.
        return 0;
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.category_name)
        TextView categoryName;

        public ClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
