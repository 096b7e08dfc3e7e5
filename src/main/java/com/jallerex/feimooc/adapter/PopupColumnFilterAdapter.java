/*
 * Feeds a RecyclerView with a list of PopupWindowStudyMenu entries, one text row each, and colors
 * every row by its selection flag. The list is held by reference, so a caller that changes entries
 * must call setItems to redraw. setItems swaps the list and triggers a full rebind.
 */
package com.jallerex.feimooc.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PopupWindowStudyMenu;

import java.util.List;

public class PopupColumnFilterAdapter  extends RecyclerView.Adapter<PopupColumnFilterAdapter.FilterViewHolder> {


    private List<PopupWindowStudyMenu> items;

    public PopupColumnFilterAdapter(List<PopupWindowStudyMenu> items) {
        this.items = items;
    }

    public void setItems(List<PopupWindowStudyMenu> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopupColumnFilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PopupColumnFilterAdapter.FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_column_filter, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupColumnFilterAdapter.FilterViewHolder holder, int position) {
        // A flag of 0 means unselected and gets the first color. Any other value, not just 1,
        // counts as selected.
        if (items.get(position).getIsSelect()==0){
            holder.itemTv.setTextColor(Color.parseColor("#5B5B57"));
        }else {
            holder.itemTv.setTextColor(Color.parseColor("#FFB2C266"));
        }

        holder.itemTv.setText(items.get(position).getItem());
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list given to the constructor or to setItems was
        // null.
        return items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_tv)
        TextView itemTv;
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills itemTv through the matching binding class before any bind call reads it.
            ButterKnife.bind(this,itemView);
        }
    }
}
