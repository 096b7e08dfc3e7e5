/*
 * Lists class rooms in a RecyclerView: setClasses replaces the list, appendClasses grows it, and
 * every change triggers a full rebind. onCreateViewHolder and onBindViewHolder delegate to public
 * create and bind methods. Those methods inflate item_home_class_lv and fill the picture, title,
 * about text, student count, price label and a two-character category from the ClassRoomBean at
 * that position.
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

public class HomeMoreClassAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<ClassRoomBean> classes = new ArrayList<>();

    public HomeMoreClassAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the caller's list itself, not a copy, so a later appendClasses adds into that same
     * list; passing null makes getItemCount throw.
     */
    public void setClasses(List<ClassRoomBean> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    /**
     * Iterating a null argument throws NullPointerException before anything is added.
     */
    public void appendClasses(List<ClassRoomBean> classes) {
        for (ClassRoomBean c : classes) {
            this.classes.add(c);
        }
        notifyDataSetChanged();
    }

    public List<ClassRoomBean> getClasses() {
        return classes;
    }

    public ClassViewHolder createClassViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class_lv, parent, false);

        return new ClassViewHolder(view);
    }

    public void bindClassViewHolder(ClassViewHolder viewHolder, int position) {
        // Skips binding when the list is empty; otherwise position must lie within the list.
        if (classes.size() > 0) {
            ClassRoomBean classRoomBean = classes.get(position);
            // Loads the large picture with a placeholder into pictureImg.
            GlideUtils.getInstance().loadImageWithPlaceholder(context, classRoomBean.getLargePicture(), viewHolder.pictureImg);
            viewHolder.titleTv.setText(classRoomBean.getTitle());
            viewHolder.subtitle.setText(classRoomBean.getAbout());
            viewHolder.studentNum.setText(classRoomBean.getStudentNum());
            CommonUtils.setFreeLabel(viewHolder.priceTv, classRoomBean.getPrice());
            viewHolder.categoryName.setText(CommonUtils.truncateToTwoChars(classRoomBean.getCategory_name()));
        }

    }


    @Override
    public int getItemCount() {
        return classes.size();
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


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ClassViewHolder instances.
        bindClassViewHolder((ClassViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClassViewHolder(parent, viewType);
    }
}
