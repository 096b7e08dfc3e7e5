/*
 * Lists ArticleRecommends as text rows inflated from item_home_recommend_lv, each with a title and
 * an icon. The list reference set by the constructor or setItems is the one that addItems appends
 * to and clearItems empties. Each change redraws all rows. During binding, the item's isRed flag
 * picks between a highlighted and a plain style.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ArticleRecommends;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.RecommendViewHolder> {

    private Context context;
    /**
     * Unlike the other adapters, this field has no empty default, so the constructor must be given
     * a list before getItemCount runs.
     */
    private List<ArticleRecommends> items;
    HomeRecommendAdapter(List<ArticleRecommends> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<ArticleRecommends> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list reference, which is the caller's own list if one was passed
     * in.
     */
    public void addItems(List<ArticleRecommends> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Clears in place, so the list object handed to the constructor or setItems is emptied as
        // well.
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_recommend_lv, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        if (items.size() > 0) {
            ArticleRecommends item = items.get(position);
            holder.titleTv.setText(item.getTitle());
            // Both branches set the color and the icon, so a recycled row never keeps the previous
            // item's style. For example, isRed "1" gives #FF632A text with click_pre, while "0" or
            // any other value gives #666666 text with click.
            if (item.getIsRed().equals("1")) {
                holder.titleTv.setTextColor(Color.parseColor("#FF632A"));
                holder.imgView.setImageResource(R.mipmap.click_pre);
            } else {
                holder.titleTv.setTextColor(Color.parseColor("#666666"));
                holder.imgView.setImageResource(R.mipmap.click);
            }
        }
    }

    @Override
    public int getItemCount() {
        return  items.size();
    }

    /**
     * Package-private holder whose two views ButterKnife.bind fills on construction.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView titleTv;
        @BindView(R.id.img) ImageView imgView;

        RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
