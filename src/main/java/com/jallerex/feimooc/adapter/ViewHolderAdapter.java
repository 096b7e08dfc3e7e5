/*
 * Adapts a list owned by the caller to a ListView: getView gets or creates a ViewHolder for the
 * row, hands it and the item to the subclass's convert, and returns the holder's row view.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 一种行布局的 ListView 适配器：子类在 convert 里把一条数据填进行视图。
 * 持有调用方的列表，列表变了调用方再调 notifyDataSetChanged。
 */
public abstract class ViewHolderAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final int layoutId;

    public ViewHolderAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a given item's id changes when rows before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
