/*
 * Renders one group of filter options as rounded text cells. The selected option gets white text
 * on the main color, and the others get muted colors. The list is kept by reference; the owning
 * adapter changes isSelect flags in it and calls setItems to redraw. Each cell's text is also
 * aligned to the start, center or end of its cell depending on its position.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;
import com.jallerex.feimooc.view.textview.RoundTextView;

import java.util.List;

public class PopupWindowStudyMenuItemAdapter extends RecyclerView.Adapter<PopupWindowStudyMenuItemAdapter.PopupViewHolder> {

    private List<PopupWindowStudyMenu> items;
    /**
     * Captured in onCreateViewHolder from the parent view. RecyclerView creates a holder before
     * binding it, so this is set before onBindViewHolder reads it.
     */
    private Context context;

    public PopupWindowStudyMenuItemAdapter( List<PopupWindowStudyMenu> items) {
        this.items = items;
    }

    public void setItems(List<PopupWindowStudyMenu> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PopupViewHolder holder = new PopupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_study_popup_wndow_tv, viewGroup, false));
        this.context = viewGroup.getContext() ;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder viewHolder, int position) {
        // 0 means unselected; any other flag draws the selected style.
        if (items.get(position).getIsSelect()==0){
            viewHolder.itemTv.setTextColor( context.getResources().getColor(R.color.part_text_6color));
            viewHolder.itemTv.setSolidColor(context.getResources().getColor(R.color.study_item_color)).apply();
        }else {
            viewHolder.itemTv.setTextColor(Color.WHITE);
            viewHolder.itemTv.setSolidColor(context.getResources().getColor(R.color.main_color)).apply();
        }

        viewHolder.itemTv.setText(items.get(position).getItem());

        // The cast needs itemTv's parent in item_study_popup_wndow_tv to be a RelativeLayout. All
        // three rules are removed first because a recycled holder keeps the rules from its
        // previous position.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.itemTv.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_END);
        // Positions 0 and 1 go to start and center; every later position goes to end.
        if (position == 0){
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            viewHolder.itemTv.setLayoutParams(params);
        }else if (position == 1){
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.itemTv.setLayoutParams(params);
        }else {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            viewHolder.itemTv.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv)
        RoundTextView itemTv;

        public PopupViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }
    }
}
