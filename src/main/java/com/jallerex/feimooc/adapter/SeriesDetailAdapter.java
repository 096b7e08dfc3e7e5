/*
 * Lists the courses of a series, each with a cover image, a title, a learner count, an optional
 * recommendation, up to two tags and a button label. setItems stores the caller's list and redraws
 * everything. onBindViewHolder picks the button text and color from the course's button status and
 * price, and shows or hides the description and tag views per row. The description, price and tag
 * views are set in both branches of each check, because holders are reused.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.SeriesCourseBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SeriesDetailAdapter extends RecyclerView.Adapter<SeriesDetailAdapter.SeriesViewHolder> {

    private Context context;
    private List<SeriesCourseBean.ItemsBean> items = new ArrayList<>();

    public SeriesDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SeriesCourseBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_detail_list
                , parent, false);
        return new SeriesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            SeriesCourseBean.ItemsBean bean = items.get(position);
            GlideUtils.getInstance().loadImage(context, bean.getCoursePicture(), holder.columnImg);
            holder.title.setText(bean.getTitle());
            holder.amount.setText(String.format("%s人学习", bean.getStudyNum()));
            // Without the GONE branch, a row with no recommendation would keep the text and
            // visibility of whatever course the holder showed before.
            if (!TextUtils.isEmpty(bean.getRecommend())) {
                holder.itemDescription.setText(bean.getRecommend());
                holder.itemDescription.setVisibility(View.VISIBLE);
            } else {
                holder.itemDescription.setVisibility(View.GONE);
            }
            // equals is called on the returned status, so getButtonStatus must not return null
            // here.
            if (bean.getButtonStatus().equals("singleBuy")) {
                // A missing or zero price means the course is free
                if (TextUtils.isEmpty(bean.getCoursePrice()) || bean.getCoursePrice()
                        .equals("0.00") || bean.getCoursePrice().equals("0.0")
                        || bean.getCoursePrice().equals("0")) {
                    holder.price.setText("免费加入");
                } else {
                    // Any other price text, such as 99.00, shows as 单独购买 ￥99.00. The zero check
                    // compares exact strings, so zero written in any form other than the three
                    // listed also lands here.
                    holder.price.setText(String.format("单独购买 ￥%s", bean.getCoursePrice()));
                }
                holder.price.setTextColor(Color.parseColor("#FF632A"));
            } else {
                // Any button status other than singleBuy gets this label and the green color,
                // whatever the price.
                holder.price.setText("去学习");
                holder.price.setTextColor(Color.parseColor("#9EB141"));
            }

            // getTags must not return null. At most the first two tags are shown, and any further
            // tags are not displayed.
            if (bean.getTags().size() > 0) {
                holder.name.setVisibility(View.VISIBLE);
                if (bean.getTags().size() == 1) {
                    holder.name.setText(bean.getTags().get(0));
                    // INVISIBLE keeps the space of the second tag, so with one tag the first label
                    // stays where it sits in a two-tag row.
                    holder.name2.setVisibility(View.INVISIBLE);
                } else {
                    holder.name.setText(bean.getTags().get(0));
                    holder.name2.setVisibility(View.VISIBLE);
                    holder.name2.setText(bean.getTags().get(1));
                }
            } else {
                holder.name.setVisibility(View.INVISIBLE);
                holder.name2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SeriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.column_layout)
        RelativeLayout columnLayout;
        @BindView(R.id.column_img)
        ImageView columnImg;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.column_img_layout)
        RelativeLayout columnImgLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.item_description)
        TextView itemDescription;

        SeriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
