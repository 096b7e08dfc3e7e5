/*
 * Shows TeacherBean entries as rows inflated from item_home_teach_lv. Each row has a circular
 * avatar, the teacher's title as a subtitle and the nickname. The list can be replaced, appended
 * to, cleared or read back, and every change redraws all rows. getItems returns the live list, not
 * a copy.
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
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTeachAdapter extends RecyclerView.Adapter<HomeTeachAdapter.TeachViewHolder> {

    private Context context;
    /**
     * Starts empty, so the Context-only constructor gives zero rows until setItems or addItems is
     * called.
     */
    private List<TeacherBean> items = new ArrayList<>();

    public HomeTeachAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference; addItems and clearItems then change that same list.
     */
    public HomeTeachAdapter(List<TeacherBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<TeacherBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<TeacherBean> items) {
        // addItems mutates whichever list is current and then redraws everything.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the current list in place, including a list the caller supplied.
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<TeacherBean> getItems() {
        // Callers that mutate the returned list must also notify the adapter before the rows
        // change.
        return items;
    }

    @Override
    public TeachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_teach_lv, parent, false);
        return new TeachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeachViewHolder holder, int position) {
        // Guard for an empty list; no position is requested when getItemCount is 0.
        if (items.size() > 0) {
            TeacherBean item = items.get(position);
            // The circular crop is done by GlideUtils.loadCircleImage using the large avatar URL.
            GlideUtils.getInstance().loadCircleImage(context, item.getLargeAvatar(), holder.pictureImg);
            holder.subtitle.setText(item.getTitle());
            holder.teacherName.setText(item.getNickname());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Field order differs from the layout lookups, but ButterKnife matches by id, so the order has
     * no effect.
     */
    public class TeachViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture) ImageView pictureImg;
        @BindView(R.id.teacher_name) TextView teacherName;
        @BindView(R.id.subtitle) TextView subtitle;

        public TeachViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
