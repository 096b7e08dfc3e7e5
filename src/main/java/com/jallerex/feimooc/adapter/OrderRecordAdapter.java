/*
 * Lists cash-flow records, one row per OrderCashFlows: name, creation time, a signed and colored
 * amount, an optional expiry note and an optional gift link. setOrders replaces the backing list
 * and addOrders appends to it, and each then refreshes every row. One GiftLogisticsDialog, built
 * in the constructor, is shared by all rows. Tapping a row's gift link loads that record's express
 * data into the dialog and shows it.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.view.dialog.GiftLogisticsDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderCashFlows> orders = new ArrayList<>();
    private GiftLogisticsDialog giftDialog;

    public OrderRecordAdapter(Context context)
    {
        this.context = context;
        this.giftDialog = new GiftLogisticsDialog(this.context);
    }

    public void setOrders(List<OrderCashFlows> orders)
    {
        // The caller's list is stored by reference, so a later addOrders appends into that same
        // list object.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void addOrders(List<OrderCashFlows> orders)
    {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record, parent, false);
        return new RecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        RecordViewHolder holder = (RecordViewHolder) viewHolder;

        final OrderCashFlows order = orders.get(i);

        // Only type "outflow" gets a minus sign and #333333 text; any other type gets a plus sign
        // and #FF632A text. For example, an outflow of 12.00 shows "-12.00".
        if (order.getType().equals("outflow"))
        {
            holder.priceTv.setTextColor(Color.parseColor("#333333"));
            holder.priceTv.setText("-" + order.getAmount());
        }
        else
        {
            holder.priceTv.setTextColor(Color.parseColor("#FF632A"));
            holder.priceTv.setText("+" + order.getAmount());
        }
        
        String expiredTime = order.getMoneyExpiredTime();
        String payment = order.getPayment();

        // Hidden first so a recycled row never keeps an old note. It shows only for redPacketCash
        // or taskRewardCash payments whose expiry is not "0". An expiry of "0" stays hidden.
        holder.expiredTime.setVisibility(View.GONE);
        if (payment != null)
        {
            if (payment.equals("redPacketCash") || payment.equals("taskRewardCash"))
            {
                holder.expiredTime.setVisibility(View.VISIBLE);

                if (expiredTime.equals("0"))
                {
                    holder.expiredTime.setVisibility(View.GONE);
                }
                else
                {
                    // The expiry string is shown followed by the 过期 suffix.
                    holder.expiredTime.setText(String.format("%s过期", expiredTime));
                }
            }
            else
            {
                holder.expiredTime.setVisibility(View.GONE);
            }
        }

        holder.titleTv.setText(order.getName());
        holder.timeTv.setText(order.getCreatedTime());

        // Both branches set visibility, so recycled rows are reset. getExpress() and its gift name
        // are read with no null check, so both must be non-null.
        if (order.getExpress().getGiftName().equals("")) // 判断gift_name 如果空 隐藏栏目
        {
            holder.giftInfo.setVisibility(View.GONE);
        }
        else
        {
            holder.giftInfo.setVisibility(View.VISIBLE);
        }

        // order is final, so the listener captures this row's record. A new listener is set on
        // each bind and replaces the one left from the holder's earlier row.
        holder.giftInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.bindExpress(order.getExpress());
                giftDialog.show();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.expired_time)
        TextView expiredTime;
        @BindView(R.id.gift_info)
        TextView giftInfo;

        RecordViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
