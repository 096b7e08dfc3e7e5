/*
 * Displays a list of strings, one per row, each in the platform's single-line list item layout.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SimpleTextAdapter extends RecyclerView.Adapter<SimpleTextAdapter.TextViewHolder> {

    private List<String> items;

    public SimpleTextAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of this platform layout is a TextView, which TextViewHolder relies on when it
        // casts itemView. Inflating with a null parent skips the parent's layout params.
        View textView = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);
        return new TextViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the list size on each call, so it follows the caller's list as it stands.
        return items.size();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
