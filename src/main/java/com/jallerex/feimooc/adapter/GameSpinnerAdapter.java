/*
 * Shows ScenesBean names as game_spinner_layout rows and marks one row as selected. The selected
 * row gets the main color and a visible check mark, and the other rows get the unselected color
 * with the check removed. setItems and setSelectedPosition both redraw every row, so changing the
 * selection restyles the old and the new row.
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
import com.jallerex.feimooc.bean.ScenesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游技能适配器
 */

public class GameSpinnerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ScenesBean> items;
    /**
     * Starts at 0, so the first row is marked before any selection is made. A value of -1 makes
     * bindItem skip all styling.
     */
    private int selectedPosition = 0;

    public GameSpinnerAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<ScenesBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected row loses its mark too.
     * Example: moving from 0 to 2 restyles row 0 as unselected and row 2 as selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GameTagHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_spinner_layout, parent, false);
        return new GameTagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GameTagHolder) holder, position);
    }

    public void bindItem(GameTagHolder holder, int position) {
        if (items.size() > 0) {
            holder.titleTv.setText(items.get(position).getName());
            // With -1, only the name is set, and colors and check visibility are left unchanged by
            // this bind.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    holder.titleTv.setTextColor(context.getResources().getColor(R.color.main_color));
                    // Both branches set the same white background, so only the text color and the
                    // check mark show which row is selected.
                    holder.titleTv.setBackgroundResource(R.color.white);
                    holder.gameCheckImg.setVisibility(View.VISIBLE);
                } else {
                    holder.titleTv.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                    holder.titleTv.setBackgroundResource(R.color.white);
                    // GONE, so unselected rows leave no space for the check mark.
                    holder.gameCheckImg.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GameTagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_tag)
        TextView titleTv;
        @BindView(R.id.game_check)
        ImageView gameCheckImg;

        public GameTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
