/*
 * Lists transfer-out records in a RecyclerView, one item_order_record row per record. setRecords
 * swaps in a new list and addRecords appends to the current one, and both notify. Each row shows
 * the amount, creation time and a fixed success label.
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
import com.jallerex.feimooc.bean.OutputRecord;

import java.util.ArrayList;
import java.util.List;

public class TurnOutRecordAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible list that getItemCount and bindRecord both read directly.
     */
    List<OutputRecord> records = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((RecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordViewHolder(parent, viewType);
    }

    /************
     * 设置数据源
     *********/

    public void setRecords(List<OutputRecord> records) {
        // Keeps the caller's list itself, so a later addRecords appends into that same list
        // object.
        this.records = records;
        notifyDataSetChanged();
    }

    /********
     * 添加数据源
     ***********/
    public void addRecords(List<OutputRecord> records) {
        // Appends one at a time in the given order; a repeated record is added again, since no
        // check is made.
        for (OutputRecord record : records) {
            this.records.add(record);
        }
        notifyDataSetChanged();
    }

    /**************
     * 创建viewHolder
     ***************/
    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record, parent, false);
        return new RecordViewHolder(view);
    }

    /****
     * 绑定数据
     *********/
    public void bindRecord(RecordViewHolder holder, int position) {
        OutputRecord record = records.get(position);
        // An amount of 50 shows as "转出 50元".
        holder.titleTv.setText("转出 " + record.getAmount() + "元");
        holder.timeTv.setText(record.getCreatedTime());
        // The status text is fixed and does not depend on the record.
        holder.priceTv.setText("转出成功");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
