/*
 * Shows ScenesBean names as small tags, each row inflated from flow_layout_tag. setItems replaces
 * the list and redraws all rows. bindItem sets a 10dp right margin, a 12sp text size and the scene
 * name on each tag.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ScenesBean;
import com.jallerex.feimooc.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游技能适配器
 */

public class GameTagAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setItems. setItems stores the caller's list, and it
     * must not be null.
     */
    private List<ScenesBean> items;

    public GameTagAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<ScenesBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GameTagHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView so the row gets params from it, which bindItem later
        // casts to RecyclerView.LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_layout_tag, parent, false);
        return new GameTagHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GameTagHolder) holder, position);
    }

    public void bindItem(GameTagHolder holder, int position) {
        if (items.size() > 0) {
            // The cast relies on titleTv being the row's root view, the same TextView root that
            // GameListAdapter casts when it inflates flow_layout_tag.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.titleTv.getLayoutParams();
            // Only the right margin is set, 10dp converted to pixels, leaving space between
            // adjacent tags.
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 10), 0);
            holder.titleTv.setTextSize(12);
            // Setting the params back makes the view lay out again with the new margin.
            holder.titleTv.setLayoutParams(layoutParams);
            holder.titleTv.setText(items.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GameTagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_text)
        TextView titleTv;

        public GameTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
