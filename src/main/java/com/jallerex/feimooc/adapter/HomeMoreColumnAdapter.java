/*
 * Lists columns in a RecyclerView from a list of ColumnBean that setColumns replaces and
 * appendColumns extends, with each change triggering a full rebind. onCreateViewHolder and
 * onBindViewHolder delegate to public create and bind methods. These inflate
 * item_home_more_column_lv and fill the picture, title, learner count, price label and
 * two-character category. They also show the first teacher's avatar and nickname when a teacher
 * exists, and hide both views when none does.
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

import java.util.ArrayList;
import java.util.List;

/*专栏adapter*/

public class HomeMoreColumnAdapter extends RecyclerView.Adapter {

    /**
     * Used to load images with GlideUtils.
     */
    private Context context;

    public HomeMoreColumnAdapter(Context context) {
        this.context = context;
    }


    /**
     * Package-visible and initially empty, so getItemCount starts at 0.
     */
    List<ColumnBean> columns = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so appendColumns later adds into that same list.
     */
    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    /**
     * addAll throws NullPointerException for a null argument, and it fails the same way if
     * setColumns was given null.
     */
    public void appendColumns(List<ColumnBean> columns) {
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public ColumnViewHolder createColumnViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_more_column_lv, parent, false);

        return new ColumnViewHolder(view);
    }

    public void bindColumnViewHolder(ColumnViewHolder viewHolder, int position) {
        // An empty list skips binding; otherwise position must be a valid index.
        if (columns.size() > 0) {
            ColumnBean columnBean = columns.get(position);

            GlideUtils.getInstance().loadImageWithPlaceholder(context, columnBean.getLargePicture(), viewHolder.pictureImg);
            viewHolder.titleTv.setText(columnBean.getTitle());
            CommonUtils.setLearnerCount(viewHolder.studentNum,columnBean.getStudentNum());
            CommonUtils.setFreeLabel(viewHolder.priceTv, columnBean.getPrice());
            viewHolder.categoryName.setText(CommonUtils.truncateToTwoChars(columnBean.getCategory_name()));
            // The teacher list may be null or empty; both cases take the hiding branch below.
            List<TeacherBean> teachers = columnBean.getTeachers();

            // Only the first teacher is shown, even when a column has several.
            if (teachers != null && teachers.size() > 0) {
                GlideUtils.getInstance().loadCircleImage(context, teachers.get(0).getLargeAvatar(), viewHolder.teacherImg);
                viewHolder.teacherName.setText(teachers.get(0).getNickname());
                viewHolder.teacherName.setVisibility(View.VISIBLE);
                viewHolder.teacherImg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.teacherImg.setVisibility(View.GONE);
                viewHolder.teacherName.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ColumnViewHolder instances.
        bindColumnViewHolder((ColumnViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColumnViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }


    ///专栏
    public class ColumnViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.picture)
        ImageView pictureImg;

        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.teacher_img)
        ImageView teacherImg;
        @BindView(R.id.student_num)      //统计人数
        TextView studentNum;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.category_name)
        TextView categoryName;


        /**
         * ButterKnife.bind fills the annotated fields; it throws if any of the seven ids is
         * missing from the row.
         */
        public ColumnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
