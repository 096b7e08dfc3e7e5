package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.KeywordTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果中专栏的适配器（与 SearchClassAdapter 同样的做法）：
 * load 方法准备全部专栏，filterColumns 按关键字（区分大小写的子串）筛出标题含关键字的条目并高亮。
 * 行布局与班级搜索结果共用 item_search_class。
 */
public class SearchColumnAdapter extends RecyclerView.Adapter<SearchColumnAdapter.ItemViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<ColumnBean> allColumns = new ArrayList<>();
    private final List<ColumnBean> filteredColumns = new ArrayList<>();
    private String keyword;

    public SearchColumnAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 加载示例专栏（追加，不清空）。
     */
    public void loadSampleColumns() {
        for (int i = 1; i <= 2; i++) {
            ColumnBean item = new ColumnBean();
            item.setTitle("示例专栏" + i);
            allColumns.add(item);
        }
    }

    public void filterColumns(String keyword) {
        this.keyword = keyword;
        filteredColumns.clear();
        for (ColumnBean item : allColumns) {
            if (item.getTitle() != null && keyword != null && item.getTitle().contains(keyword)) {
                filteredColumns.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_search_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ColumnBean item = filteredColumns.get(position);
        holder.titleTv.setHighlightText(item.getTitle(), keyword, Color.parseColor("#ffff462f"));
        holder.amountTv.setText(item.getStudentNum());
        holder.priceTv.setText(item.getPrice());
        holder.contentTv.setText(item.getAbout());
        GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return filteredColumns.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final KeywordTextView titleTv;
        final TextView amountTv;
        final TextView priceTv;
        final TextView contentTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.class_image);
            titleTv = (KeywordTextView) itemView.findViewById(R.id.class_title);
            amountTv = (TextView) itemView.findViewById(R.id.amount);
            priceTv = (TextView) itemView.findViewById(R.id.price);
            contentTv = (TextView) itemView.findViewById(R.id.class_content);
        }
    }
}
