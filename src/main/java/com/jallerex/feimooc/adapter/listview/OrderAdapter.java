/*
 * Fills one item_order_list row per OrderBean: the price goes through a string resource, the
 * status code is mapped to a label, and the creation time is turned from epoch seconds into local
 * date text.
 */
package com.jallerex.feimooc.adapter.listview;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ViewHolder;
import com.jallerex.feimooc.adapter.ViewHolderAdapter;
import com.jallerex.feimooc.bean.OrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的订单（ListView 版，与 RecyclerView 的 adapter.OrderAdapter 不同）：封面、课程名、金额、状态和下单时间
 */
public class OrderAdapter extends ViewHolderAdapter<OrderBean> {

    public OrderAdapter(Context context, List<OrderBean> orders) {
        super(context, orders, R.layout.item_order_list);
    }

    @Override
    public void convert(ViewHolder holder, OrderBean order) {
        holder.setImageUrl(R.id.item_img, order.getLargePicture(), R.mipmap.share_default)
                .setText(R.id.item_title, order.getCourseTitile())
                .setText(R.id.item_price, context.getString(R.string.adapter_price, order.getTotalPrice()))
                .setText(R.id.item_state, statusText(order.getStatus()))
                .setText(R.id.item_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.valueOf(order.getCreatedTime()) * 1000)));
    }

    /**
     * created 待付款，paid 已付款，cancelled 已取消；其他状态原样显示
     */
    private String statusText(String status) {
        // Putting the constant first keeps a null status from throwing; null falls through every
        // branch and is returned as null.
        if ("created".equals(status)) {
            return context.getString(R.string.adapter_order_created);
        } else if ("paid".equals(status)) {
            return context.getString(R.string.adapter_order_paid);
        } else if ("cancelled".equals(status)) {
            return context.getString(R.string.adapter_order_cancelled);
        }
        return status;
    }
}
