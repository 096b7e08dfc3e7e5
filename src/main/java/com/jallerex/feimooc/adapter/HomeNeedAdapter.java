/*
 * Renders GuessYouLike items as grid cells inflated from item_home_need_grid. The list comes from
 * the constructor or from setItems, which redraws every cell. Each bind loads the large picture
 * with a placeholder and sets the title and student count. CommonUtils then builds the price label
 * and shortens the category name before it is shown.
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
import com.jallerex.feimooc.bean.GuessYouLike;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNeedAdapter extends RecyclerView.Adapter<HomeNeedAdapter.NeedViewHolder> {

    private Context context;
    /**
     * The empty default is overwritten by the constructor argument straight away.
     */
    private List<GuessYouLike> items = new ArrayList<>();

    public HomeNeedAdapter(List<GuessYouLike> items, Context context) {
        // The adapter keeps the caller's list reference, so changes made to it show only after
        // setItems or another notify call.
        this.items = items;
        this.context = context;
    }

    public void setItems(List<GuessYouLike> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public NeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_need_grid, parent, false);
        return new NeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NeedViewHolder holder, int position) {
        // Guard for an empty list; getItemCount already returns 0 in that case.
        if (items.size() > 0) {
            GuessYouLike item = items.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.pictureImg);
            holder.titleTv.setText(item.getTitle());
            holder.studentNum.setText(item.getStudentNum());
            // setFreeLabel gets only the price and decides from it what the label shows.
            CommonUtils.setFreeLabel(holder.priceTv, item.getPrice());
            // The category name passes through truncateToTwoChars before display, so the badge
            // never shows the raw name directly.
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(item.getCategory_name()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields via the NeedViewHolder ViewBinding
     * class.
     */
    public class NeedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture) ImageView pictureImg;
        @BindView(R.id.title) TextView titleTv;
        @BindView(R.id.student_num) TextView studentNum;
        @BindView(R.id.price) TextView priceTv;
        @BindView(R.id.category_name) TextView categoryName;

        public NeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
