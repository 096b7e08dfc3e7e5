/*
 * Column search results on top of SearchResultBaseAdapter. The base class filters by title and
 * highlights the keyword, while bindRow here fills the count, price, about text and picture from
 * ColumnBean.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

/**
 * 搜索结果中专栏的适配器（见 SearchResultBaseAdapter）：load 方法准备全部专栏，filterColumns 按关键字筛选并高亮。
 */
public class SearchColumnAdapter extends SearchResultBaseAdapter<ColumnBean> {

    public SearchColumnAdapter(Context context) {
        super(context);
    }

    /**
     * 加载示例专栏（追加，不清空）。
     */
    public void loadSampleColumns() {
        // Each call adds two more items, so calling it twice gives duplicate titles. Nothing
        // appears until filterColumns runs, because rows come only from the filtered list.
        for (int i = 1; i <= 2; i++) {
            ColumnBean item = new ColumnBean();
            item.setTitle("示例专栏" + i);
            add(item);
        }
    }

    public void filterColumns(String keyword) {
        filter(keyword);
    }

    @Override
    String titleOf(ColumnBean item) {
        return item.getTitle();
    }

    @Override
    void bindRow(ItemViewHolder holder, ColumnBean item) {
        holder.amountTv.setText(item.getStudentNum());
        holder.priceTv.setText(item.getPrice());
        holder.contentTv.setText(item.getAbout());
        // The picture is loaded through the shared GlideUtils instance, using the adapter's
        // context.
        GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.imageView);
    }
}
