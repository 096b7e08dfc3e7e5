/*
 * Renders ColumnBean entries as item_fav_column rows, one per list element. setColumns replaces
 * the backing list and addColumns extends it, each followed by a full redraw. Each bind loads the
 * cover and the first teacher's circular avatar through GlideUtils, then fills in the title,
 * student count, price label, category and teacher name. The charge colors are resolved from
 * resources when the adapter is built.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FavColumnAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 until data is supplied.
     */
    private List<ColumnBean> columns = new ArrayList<>();
    private LayoutInflater inflater;
    private int chargeFreeColor;
    private int chargeMoneyColor;

    /**
     * Stores the caller's list itself, so later addColumns calls and edits through getColumns act
     * on that same object; null makes getItemCount throw.
     */
    public void setColumns(List<ColumnBean> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    public void addColumns(List<ColumnBean> newColumns) {
        columns.addAll(newColumns);
        notifyDataSetChanged();
    }

    public List<ColumnBean> getColumns() {
        return columns;
    }

    public FavColumnAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        Resources resource = context.getResources();
        // Before API 23 only getColor(int) exists; from M on, the Theme overload is called with a
        // null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            chargeFreeColor = resource.getColor(R.color.charge_free);
            chargeMoneyColor = resource.getColor(R.color.charge_money);
        } else {
            chargeFreeColor = resource.getColor(R.color.charge_free, null);
            chargeMoneyColor = resource.getColor(R.color.charge_money, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFavColumnViewHolder(parent, viewType);
    }

    public FavColumnViewHolder createFavColumnViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_fav_column, parent, false);
        return new FavColumnViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a FavColumnViewHolder.
        bindFavColumnViewHolder((FavColumnViewHolder) holder, position);
    }

    public void bindFavColumnViewHolder(FavColumnViewHolder holder, int position) {
        // With an empty list nothing is bound, and the holder keeps whatever it showed before.
        if (columns.size() == 0) return;
        // Every ColumnBean must carry at least one teacher: the avatar and the name both read
        // getTeachers().get(0), which throws on an empty or null list.
        ColumnBean bean = columns.get(position);
        // 封面
        GlideUtils.getInstance().loadImageWithPlaceholder(context, bean.getLargePicture(), holder.columnImg);
        // 老师头像
        GlideUtils.getInstance().loadCircleImage(context, bean.getTeachers().get(0).getLargeAvatar(), holder.avatarImg);
        // 标题
        holder.titleTv.setText(bean.getTitle());
        // 学习人数
        holder.amountTv.setText(bean.getStudentNum());
        // 价格
        CommonUtils.setFreeLabel(holder.priceTv,bean.getPrice());
        // 专业
        holder.categoryName.setText(CommonUtils.truncateToTwoChars(bean.getCategory_name()));
        // 老师姓名
        holder.nameTv.setText(bean.getTeachers().get(0).getNickname());

    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Static holder; view ids are resolved once per inflated row and reused on every rebind.
     */
    public static class FavColumnViewHolder extends RecyclerView.ViewHolder {

        ImageView columnImg;
        TextView categoryName;
        TextView titleTv;
        TextView priceTv;
        TextView amountTv;
        TextView nameTv;
        ImageView avatarImg;

        public FavColumnViewHolder(View itemView) {
            super(itemView);
            columnImg = itemView.findViewById(R.id.column_img);
            categoryName = itemView.findViewById(R.id.category_name);
            titleTv = itemView.findViewById(R.id.title);
            amountTv = itemView.findViewById(R.id.amount);
            priceTv = itemView.findViewById(R.id.price);
            nameTv = itemView.findViewById(R.id.name);
            avatarImg = itemView.findViewById(R.id.avatar);
        }
    }
}
