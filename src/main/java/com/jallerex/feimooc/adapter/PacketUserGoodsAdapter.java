/*
 * Shows the goods of a package in the same row layout used for package courses, one row per
 * PackageGoods: a rounded picture, name, package price, regular price and recommendation. setGoods
 * swaps in a new list and refreshes every row. onBindViewHolder reads the item at the row's
 * position. The constructor is package-private, so only classes in this package create the
 * adapter.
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
import com.jallerex.feimooc.bean.PackageGoods;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PacketUserGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PackageGoods> goods = new ArrayList<>();

    PacketUserGoodsAdapter(Context context)
    {
        this.context = context;
    }

    public void setGoods(List<PackageGoods> goods)
    {
        // The caller's list is kept as the backing list, not copied.
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public UserCourserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_packet_course, parent, false);
        return new UserCourserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        UserCourserViewHolder holder = (UserCourserViewHolder) viewHolder;

        // With an empty list there is no item to read, and the holder is left untouched.
        if (goods.size() > 0)
        {
            PackageGoods packageGoods = goods.get(i);
            GlideUtils.getInstance().loadRoundImage(context, packageGoods.getPicture(), holder.pictureImg);
            // Goods carry no value for the about line, so it is hidden. No code here shows it
            // again, so goods rows never display it.
            holder.aboutTv.setVisibility(View.GONE);
            holder.titleTv.setText(packageGoods.getName());
            // Prices get a ￥ prefix with the value joined as is; e.g. a price of 25 shows "￥25".
            holder.packagePrice.setText("￥" + packageGoods.getPackagePrice());
            holder.priceTv.setText("￥" + packageGoods.getPrice());
            holder.recommendationTv.setText(packageGoods.getRecommendation());
        }
    }

    @Override
    public int getItemCount()
    {
        return goods.size();
    }

    class UserCourserViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.package_price)
        TextView packagePrice;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.about)
        TextView aboutTv;
        @BindView(R.id.recommendation)
        TextView recommendationTv;

        UserCourserViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
