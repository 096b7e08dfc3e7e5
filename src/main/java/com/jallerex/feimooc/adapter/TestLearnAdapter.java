/*
 * Lists lessons in a RecyclerView, one row per entry in the lessons list, using the
 * test_learn_item_lv layout. setLessons replaces the list and refreshes, and the create and bind
 * callbacks hand off to helper methods.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.VideoCourseLessons;

import java.util.ArrayList;
import java.util.List;

public class TestLearnAdapter extends RecyclerView.Adapter {
    private List<VideoCourseLessons> lessons = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createLessonViewHolder is the only source of holders here.
        bindLesson((TestLearnViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLessonViewHolder(parent, viewType);
    }

    /**************
     * 设置viewData
     ****************/
    public void setLessons(List<VideoCourseLessons> lessons) {
        // Keeps the caller's list itself, so later changes to that list show after the next
        // notify.
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /*******
     * 创建VIewHolder
     **************/
    public TestLearnViewHolder createLessonViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_learn_item_lv, parent, false);
        return new TestLearnViewHolder(view);
    }

    /***********
     * 绑定VIewHolder
     ************/
    public void bindLesson(TestLearnViewHolder holder, int position) {
        // Positions come from getItemCount, which is the list size, so a bind only happens with a
        // non-empty list.
        if (lessons.size() > 0) {
            VideoCourseLessons data = lessons.get(position);
            // Title is the sort value, a space, then the title; for example sort 3 and title
            // "Intro" give "3 Intro".
            holder.title.setText(data.getSort() + " " + data.getTitle());
            holder.studyPeople.setText(data.getLearnedNum());
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class TestLearnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.study_people)
        TextView studyPeople;

        public TestLearnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
