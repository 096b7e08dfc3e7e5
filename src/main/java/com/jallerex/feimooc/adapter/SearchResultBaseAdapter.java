/*
 * Holds two lists: allItems, filled by add, and filteredItems, which filter rebuilds and which
 * alone drives the RecyclerView count and binding. Each filter call keeps the items whose title
 * contains the keyword as a case-sensitive substring, stores that keyword for highlighting, and
 * refreshes the whole list. Subclasses supply titleOf and bindRow, and every row inflates
 * item_search_class.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.KeywordTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程、专栏搜索结果适配器的共同部分（与 SearchClassAdapter 同样的做法）：
 * 先追加全部条目，filter 按关键字（区分大小写的子串）筛出标题含关键字的条目并高亮。
 * 行布局与班级搜索结果共用 item_search_class；子类填写行里的其余内容。
 */
abstract class SearchResultBaseAdapter<T> extends RecyclerView.Adapter<SearchResultBaseAdapter.ItemViewHolder> {
    protected final Context context;
    private final LayoutInflater inflater;
    private final List<T> allItems = new ArrayList<>();
    /**
     * Rebuilt by each filter call and empty until the first one, so items passed to add show
     * nothing on their own.
     */
    private final List<T> filteredItems = new ArrayList<>();
    /**
     * The last keyword passed to filter, used to highlight titles during binding; it may be null.
     */
    private String keyword;

    SearchResultBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** 追加条目（不清空）。 */
    void add(T item) {
        allItems.add(item);
    }

    void filter(String keyword) {
        this.keyword = keyword;
        filteredItems.clear();
        for (T item : allItems) {
            String title = titleOf(item);
            // A null title or a null keyword matches nothing, so filter(null) empties the list,
            // while an empty keyword matches every non-null title. Keyword "Java" keeps "Java基础"
            // but drops "java入门".
            if (title != null && keyword != null && title.contains(keyword)) {
                filteredItems.add(item);
            }
        }
        // The filtered list can change in any way, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    abstract String titleOf(T item);

    /** 填写标题以外的内容：人数、价格、简介和图片。 */
    abstract void bindRow(ItemViewHolder holder, T item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_search_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = filteredItems.get(position);
        // The stored keyword is highlighted inside the title in a fixed colour. The title comes
        // from titleOf, so subclasses do not set it in bindRow.
        holder.titleTv.setHighlightText(titleOf(item), keyword, Color.parseColor("#ffff462f"));
        bindRow(holder, item);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    /**
     * Finds the row's views once per created holder, so binding does not search the view tree
     * again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final KeywordTextView titleTv;
        final TextView amountTv;
        final TextView priceTv;
        final TextView contentTv;

        ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.class_image);
            titleTv = itemView.findViewById(R.id.class_title);
            amountTv = itemView.findViewById(R.id.amount);
            priceTv = itemView.findViewById(R.id.price);
            contentTv = itemView.findViewById(R.id.class_content);
        }
    }
}
