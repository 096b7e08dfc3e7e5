/*
 * Shows a list of culture course lessons in a RecyclerView, one row per CultureProvinceCourse.
 * Callers hand in the list through updateData or setCourses, which store the reference and redraw
 * every row. onCreateViewHolder inflates the lesson row, and onBindViewHolder fills it through
 * bindCourseView. playCourse marks a single lesson as playing by first clearing the flag on all
 * lessons. The bind step turns that flag into the studying label and a pause or play icon.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CultureProvinceCourse;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.db.LessonDatabase;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class CultureVideoDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private ConfirmDialog loadingDialog;
    private String cultureCourseId;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. updateData and setCourses
     * replace it with the caller's list rather than a copy.
     */
    private List<CultureProvinceCourse> courses=new ArrayList();
    private final LessonDatabase database;
    private DownloadLessons downloadLessons=new DownloadLessons();

    public CultureVideoDetailAdapter(Context context) {
        this.context = context;
        database = new LessonDatabase(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourseView((CultureCourseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not looked at, so every row uses the same layout and holder class.
        return createHolder(parent, viewType);
    }

    /**
     * Clearing first keeps at most one lesson flagged as playing. notifyDataSetChanged then
     * rebinds every row, so the earlier lesson's icon returns to play. A position outside the list
     * makes courses.get throw.
     */
    public void playCourse(int position) {
        clearPlaying();
        courses.get(position).setPlaying(true);
        notifyDataSetChanged();

    }
    //清除所有课程的播放状态
    public void clearPlaying() {
        for (int i = 0; i < courses.size(); i++) {
            courses.get(i).setPlaying(false);
        }
    }
    public void updateData(List<CultureProvinceCourse> courses, String cultureCourseId, DownloadLessons downloadLessons){
        // Keeps the caller's list itself, so later changes to it appear on the next rebind.
        this.courses=courses;
        this.cultureCourseId=cultureCourseId;
        this.downloadLessons=downloadLessons;
        notifyDataSetChanged();
    }

    public CultureCourseHolder createHolder(ViewGroup parent, int position) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding the row to it. The RecyclerView attaches the row itself later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_courses_video,
                parent, false);
        return new CultureCourseHolder(v);
    }




    public void bindCourseView(final CultureCourseHolder holder, final int position) {
        // With an empty list, nothing in the holder is filled in.
        if (courses.size() <= 0) {
            return;
        }
        CultureProvinceCourse course=courses.get(position);
        holder.title.setText(course.getTitle());
        GlideUtils.getInstance().loadImage(context,course.getCover(),holder.typeImg);

        // Visibility is set on every bind because a recycled holder may still carry the state of a
        // previous lesson.
        holder.longTime.setVisibility(View.VISIBLE);
        holder.longTimeImg.setVisibility(View.VISIBLE);
        holder.longTime.setText(course.getLengthTime());
        // Only an empty percentage string hides the progress label. INVISIBLE keeps its space so
        // the row layout does not shift. A value such as "30%" is shown as 已学30%.
        if("".equals(course.getLearnWatchPercentage())){
            holder.learnWatchTime.setVisibility(View.INVISIBLE);
        }else {
            holder.learnWatchTime.setVisibility(View.VISIBLE);
            holder.learnWatchTime.setText("已学"+course.getLearnWatchPercentage());
        }

        holder.title.setTextColor(context.getResources().getColor(R.color.home_title_bar_more));
        // Both branches set the label visibility and the icon, so a recycled row never keeps the
        // playing state of another lesson.
        if (course.isPlaying()) {
            holder.isStudying.setText("正在学习");
            holder.isStudying.setVisibility(View.VISIBLE);
            holder.teletextImg.setImageResource(R.mipmap.pause_class_hour);
        } else {
            //没有播放时 图标为播放
            holder.isStudying.setVisibility(View.GONE);
            holder.teletextImg.setImageResource(R.mipmap.play_class_hour);

        }


    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public void setCourses(List<CultureProvinceCourse> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public class CultureCourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.long_time_img)
        ImageView longTimeImg;
        @BindView(R.id.long_time)
        TextView longTime;
        @BindView(R.id.learn_watch_time)
        TextView learnWatchTime;
        @BindView(R.id.history_learn)
        TextView historyLearn;
        @BindView(R.id.teletext_img)
        ImageView teletextImg;

        @BindView(R.id.down_load_img)
        ImageView downLoadImg;
        @BindView(R.id.down_load_tv)
        TextView downloadTv;

        @BindView(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.test_learn_tv)
        TextView testLearnTv;
        @BindView(R.id.test_learn_tele)
        TextView testLearnTele;
        @BindView(R.id.type_icon_img)
        ImageView typeImg;
        @BindView(R.id.is_studying)
        TextView isStudying;
        @BindView(R.id.lock_img)
        ImageView lockImg;


        public CultureCourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
