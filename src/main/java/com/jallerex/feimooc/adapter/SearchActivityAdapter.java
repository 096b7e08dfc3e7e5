/*
 * Lists search keyword strings, one text row each. The list is given once to the constructor and
 * kept by reference, with no setter here. Changes to the caller's list appear only after the
 * caller notifies this adapter.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;

import java.util.List;

public class SearchActivityAdapter extends RecyclerView.Adapter<SearchActivityAdapter.SearchViewHolder> {
    /**
     * There is no default list, so a null argument makes getItemCount throw NullPointerException.
     */
    private List<String> keywords;

    public SearchActivityAdapter(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tv, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Each keyword is shown exactly as stored.
        String text = keywords.get(position);
        holder.itemTv.setText(text);
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv)
        TextView itemTv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
