/*
 * Shows a list of course lessons in a RecyclerView, one row per lesson. Callers replace the whole
 * list with setLessons, which makes the RecyclerView redraw. The RecyclerView creates holders from
 * the row layout, and each holder binds its widgets through ButterKnife. onBindViewHolder then
 * passes each holder and its position to bindViewHolder, which fills the title, date, learner
 * count, progress markers and cover image from the lesson at that position.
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
import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoContentColumnAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before any data arrives.
     */
    private List<VideoColumnLessons> lessons = new ArrayList<>();
    public VideoContentColumnAdapter(Context context) {
        this.context = context;
    }

    public void setLessons(List<VideoColumnLessons> lessons) {
        // The list is stored as given, not copied; notifyDataSetChanged makes every visible row
        // rebind from it.
        this.lessons = lessons;
        notifyDataSetChanged();

    }

    public List<VideoColumnLessons> getLessons() {
        return lessons;
    }

    @Override
    public VideoColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_content_column,parent,false);
        return new VideoColumnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns a VideoColumnViewHolder.
        VideoColumnViewHolder viewHolder = (VideoColumnViewHolder) holder;
        bindViewHolder(viewHolder,position);
    }

    public void bindViewHolder(VideoColumnViewHolder holder, final int position) {
        // Guards the empty case; with a non-empty list, positions come from getItemCount and stay
        // in range.
        if(lessons.size()>0){

            VideoColumnLessons lesson = lessons.get(position);
            // Sort numbers below 10 are shown with a leading zero
            if (lesson.getSort() >= 10){
                // For example, sort 12 with title Intro gives "12 Intro", while sort 7 goes to the
                // else branch and gives "07 Intro".
                holder.columnTitle.setText(lesson.getSort()+" "+lesson.getTitle());
            }else{
                holder.columnTitle.setText("0"+lesson.getSort()+" "+lesson.getTitle());
            }

            holder.dateTv.setText(lesson.getUpdatedTime());
            holder.studyNum.setText(lesson.getLearnedNum());
            if(lesson.getLearnStatus() != null) {
                // Each of the three statuses finished, txtLearning and learning shows the learned
                // marker; a null or any other status hides it with GONE, which also frees its
                // space.
                if (lesson.getLearnStatus().equals("finished") || lesson.getLearnStatus().equals("txtLearning") || lesson.getLearnStatus().equals("learning")){

                    holder.alreadyLearn.setVisibility(View.VISIBLE);
                }else{
                    holder.alreadyLearn.setVisibility(View.GONE);
                }
            }else {
                holder.alreadyLearn.setVisibility(View.GONE);
            }

            if(lesson.getHistoryLearn().equals("yes")){

                holder.lastTimeLearn.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE, unlike the GONE used above, keeps the marker's space, so the row
                // layout does not shift.
                holder.lastTimeLearn.setVisibility(View.INVISIBLE);
            }

            GlideUtils.getInstance().loadImageWithPlaceholder(context,lesson.getLargePicture(),holder.columnImg);




        }


    }


    @Override
    public int getItemCount() {
        return lessons.size();
    }
    public class VideoColumnViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.column_img)
        ImageView columnImg;
        @BindView(R.id.column_title)
        TextView columnTitle;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.study_num)
        TextView studyNum;
        @BindView(R.id.already_learn)
        TextView alreadyLearn;
        @BindView(R.id.last_time_learn)
        TextView lastTimeLearn;
        public VideoColumnViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; ButterKnife does this through the matching
            // ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
