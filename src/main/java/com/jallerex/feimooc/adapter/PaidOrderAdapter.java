/*
 * Shows paid orders with a course image, title, total price, order number, and a line combining
 * the paid time and payment method. setOrders replaces the list by reference and addOrders appends
 * to the current one; both redraw every row. bindView fills the two format strings that the
 * constructor read from resources.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PaidOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderBean.DataBean.OrdersBean> orders = new ArrayList<>();
    private String orderNumFormat, payTagFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((OrderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public PaidOrderAdapter(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        orderNumFormat = resources.getString(R.string.order_num);
        payTagFormat = resources.getString(R.string.pay_tag);
    }

    public void addOrders(List<OrderBean.DataBean.OrdersBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public void setOrders(List<OrderBean.DataBean.OrdersBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public OrderViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_paid, parent, false);
        return new OrderViewHolder(view);
    }

    public void bindView(OrderViewHolder holder, int position) {
        // Guards against an empty list before indexing.
        if (orders.size() > 0) {
            OrderBean.DataBean.OrdersBean bean = orders.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, bean.getLargePicture(), holder.courseImage);
            holder.title.setText(bean.getTitle());
            // The yuan sign is prefixed to the total price exactly as the bean gives it, with no
            // number formatting.
            holder.price.setText("￥" + bean.getTotalPrice());
            String s_orderNum = String.format(orderNumFormat, bean.getSn());
            holder.orderNum.setText(s_orderNum);
            // A single space stands for any payment method other than the two recognised codes, so
            // the tag still formats.
            String payment = " ";
            // Maps the two known payment codes to their display names. The comparison is
            // case-sensitive, and a null payment throws.
            if (bean.getPayment().equals("alipay")) payment = "支付宝";
            else if (bean.getPayment().equals("wxpay")) payment = "微信";
            // payTagFormat takes the formatted paid time first, then the payment label.
            String s_tag = String.format(payTagFormat, CommonUtils.formatTimestamp(bean.getPaidTime()), payment);
            holder.tag.setText(s_tag);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Caches the row's views. It is static, so it holds no reference to the adapter.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNum, tag, title, price;
        ImageView courseImage;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNum = itemView.findViewById(R.id.order_num);
            courseImage = itemView.findViewById(R.id.course_img);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            tag = itemView.findViewById(R.id.tag);
        }
    }
}
