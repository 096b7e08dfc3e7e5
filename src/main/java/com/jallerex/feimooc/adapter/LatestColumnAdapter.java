/*
 * Shows a list of LatestColumnLessons as rows, each with a rounded picture and a title. The owner
 * hands in data through setLessons, which triggers a full redraw. RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder. These delegate to createHolder, which inflates the row
 * layout and binds its views through ButterKnife, and to bindHolder, which fills one row from the
 * lesson at that position. The Context given to the constructor is used only for loading images.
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
import com.jallerex.feimooc.bean.LatestColumnLessons;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LatestColumnAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so that getItemCount returns 0 before any data arrives.
     */
    private List<LatestColumnLessons> lessons = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders come from, and it always
        // builds a RelationCourseHolder.
        bindHolder((RelationCourseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public LatestColumnAdapter(Context context) {
        this.context = context;
    }

    public void setLessons(List<LatestColumnLessons> lessons) {
        // Stores the caller's list reference as is. Later edits to that list show up at the next
        // bind but do not trigger a redraw on their own.
        this.lessons = lessons;
        // Full refresh: every visible row is rebound, with no per-item animation.
        notifyDataSetChanged();
    }

    public RelationCourseHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_family_finance, parent, false);
        return new RelationCourseHolder(itemView);
    }

    public void bindHolder(RelationCourseHolder holder, int position) {
        // Skips the work when there is no data. Otherwise position indexes the list directly, and
        // RecyclerView only asks for positions below getItemCount.
        if (lessons.size() > 0) {
            LatestColumnLessons lesson = lessons.get(position);
            // Passes 10 as the radius argument of loadRoundImageWithRadius, using the adapter's
            // stored context rather than the holder's view context.
            GlideUtils.getInstance().loadRoundImageWithRadius(context, lesson.getMiddlePicture(), holder.pictureImg, 10);
            holder.titleTv.setText(lesson.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class RelationCourseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;


        RelationCourseHolder(View view) {
            super(view);
            // Fills pictureImg and titleTv from the inflated row through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }

}
