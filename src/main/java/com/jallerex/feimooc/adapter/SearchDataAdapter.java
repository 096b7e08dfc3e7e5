/*
 * Shows each local search suggestion's title in the item_title view of item_search_data. No other
 * SearchDataBean field is displayed.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.SearchDataBean;

import java.util.List;

/**
 * 本地搜索提示：课程名或老师名
 */
public class SearchDataAdapter extends ViewHolderAdapter<SearchDataBean> {

    public SearchDataAdapter(Context context, List<SearchDataBean> results) {
        super(context, results, R.layout.item_search_data);
    }

    @Override
    public void convert(ViewHolder holder, SearchDataBean result) {
        holder.setText(R.id.item_title, result.getTitle());
    }
}
