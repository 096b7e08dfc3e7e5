/*
 * Lists earnings records in a RecyclerView. Each row shows an order number, a time, a buyer and a
 * reward amount, plus a title and an order total unless the bill type is "firstFansBill".
 * setDetails replaces both the list and the bill type. appendDetails adds records to the current
 * list and also replaces the type. The single billType decides the layout of every row, including
 * rows already shown.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.EarningDetail;

import java.util.ArrayList;
import java.util.List;

//收益列表适配器
public class EarningDetailAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<EarningDetail> details = new ArrayList<>();
    /**
     * Starts as empty text, so bindItem can call equals before setDetails has run. A null type
     * passed in later would make that equals call throw.
     */
    private String billType = "";
    public EarningDetailAdapter(Context context) {
        this.context = context;

    }

    public void setDetails(List<EarningDetail> details,String type) {
        this.details = details;
        billType = type;
        notifyDataSetChanged();
    }

    /**
     * Adds records into whatever list is current, which after setDetails is the caller's own list.
     * The type given here replaces billType for all rows when they refresh.
     */
    public void appendDetails(List<EarningDetail> details,String type){
        billType = type;
        for (EarningDetail detail : details) {
            this.details.add(detail);
        }

        notifyDataSetChanged();
    }

    public EarningDetailHolder createItemViewHolder(ViewGroup parent, int ItemType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_earning, parent, false);
        return new EarningDetailHolder(view);
    }

    public void  bindItem(EarningDetailHolder holder,int position){

        if(details.size()>0){
            EarningDetail detail = details.get(position);
            // For firstFansBill rows the title is GONE and frees its space, while orderCash is
            // INVISIBLE and keeps its space. Every other type sets both views back to VISIBLE,
            // which a recycled holder needs.
            if(billType.equals("firstFansBill")){
                holder.title.setVisibility(View.GONE);
                holder.orderCash.setVisibility(View.INVISIBLE);
            }else{
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(detail.getTitle());
                holder.orderCash.setVisibility(View.VISIBLE);
                holder.orderCash.setText("订单金额："+detail.getTotalPrice()+"元");
            }
            holder.order.setText("订单号："+detail.getSn());
            holder.time.setText("时间："+detail.getCreatedTime());
            holder.buyer.setText("购买者："+detail.getNickname());
            holder.reward.setText(detail.getAmount()+"元");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((EarningDetailHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }


    class EarningDetailHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.order)
        TextView order;
        @BindView(R.id.order_cash)
        TextView orderCash;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.buyer)
        TextView buyer;
        @BindView(R.id.reward)
        TextView reward;
        public EarningDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
