/*
 * Shows related courses in a RecyclerView. setCourses and updateCourses both replace the list
 * reference and refresh every row. onCreateViewHolder inflates the row layout and binds six views
 * through ButterKnife. onBindViewHolder fills the picture, loaded through GlideUtils with radius 8
 * from the teacher image URL, and the title.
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
import com.jallerex.feimooc.bean.CourseRelationBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationCourseAdapter extends RecyclerView.Adapter<RelationCourseAdapter.RelationCourseHolder>{

    private Context context;
    /**
     * The list starts empty, so getItemCount is 0 until a list is set.
     */
    private List<CourseRelationBean> courses= new ArrayList<>();
    public RelationCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is kept, so the adapter reads the caller's list directly.
     */
    public void setCourses(List<CourseRelationBean> courses){
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public RelationCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_content_relation,parent,false);
        return new RelationCourseHolder(view);
    }

    @Override
    public void onBindViewHolder(RelationCourseHolder holder, int position) {
        // With an empty list, nothing is bound and the holder's views stay as they were.
        if(courses.size() > 0){
            CourseRelationBean  courseRelationBean = courses.get(position);
            // The picture view receives the teacher image URL, with 8 passed as the corner radius
            // argument.
            GlideUtils.getInstance().loadRoundImageWithRadius(context,courseRelationBean.getTeacherImageUrl(),holder.pictureImg,8);
            holder.titleTv.setText(courseRelationBean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * The holder is public, but its fields are package-private so the binding class in this
     * package can assign them.
     */
    public class RelationCourseHolder extends RecyclerView.ViewHolder{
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
        public RelationCourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Has the same effect as setCourses: it swaps the reference and refreshes all rows.
     */
    public void updateCourses(List<CourseRelationBean> courses){
        this.courses = courses;
        notifyDataSetChanged();
    }
}
