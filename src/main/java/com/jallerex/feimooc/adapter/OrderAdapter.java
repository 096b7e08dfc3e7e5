/*
 * Shows a list of orders, each row with a cover image, title, total price and formatted order
 * number, plus delete and pay actions. Delete sends a cancel request for that order and, on a
 * success code, drops it from the list and redraws. Pay is passed, with the row position, to an
 * optional ItemActionListener. Callers can replace or extend the list, and getOrders exposes it
 * directly.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.JsonCallback;
import app.mine.listener.ItemActionListener;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private Context context;

    private List<OrderBean.DataBean.OrdersBean> orders = new ArrayList<>();

    private String orderNumFormat;

    public OrderAdapter(Context context) {
        this.context = context;
        // Read once here; the resource is used as a format string that takes the order sn as its
        // argument.
        orderNumFormat = context.getResources().getString(R.string.order_num);
    }

    /**
     * Appends to whichever list is current, which after setOrders is the caller's own list.
     */
    public void addOrders(List<OrderBean.DataBean.OrdersBean> ordersBeen) {
        orders.addAll(ordersBeen);
        notifyDataSetChanged();
    }

    /**
     * Takes the caller's list by reference, so later appends and deletions change that list too.
     */
    public void setOrders(List<OrderBean.DataBean.OrdersBean> ordersBeen) {
        orders = ordersBeen;
        notifyDataSetChanged();
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<OrderBean.DataBean.OrdersBean> getOrders() {
        return orders;
    }

    /**
     * Stays null until set, and pay clicks do nothing while it is null.
     */
    private ItemActionListener itemClickListener;

    public void setItemClickListener(ItemActionListener listener) {
        itemClickListener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_unpaid, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        final OrderBean.DataBean.OrdersBean order = orders.get(position);
        GlideUtils.getInstance().loadImageWithPlaceholder(context, order.getLargePicture(), holder.coverImage);
        holder.title.setText(order.getTitle());
        // The currency sign is prefixed directly to the total price exactly as the bean returns
        // it.
        holder.price.setText("￥" + order.getTotalPrice());
        String num = String.format(orderNumFormat, order.getSn());
        holder.orderNum.setText(num);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // The request carries only the order id; the row is left untouched until the
                // server replies.
                map.put("orderId", order.getOrderId());
                //删除
                HttpPostUtils.post("https://www.course.example/mapi_v3/Order/cancelOrder", map, new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response.body());
                            // A code of 200 means success, and any other code shows the server's
                            // msg text instead.
                            int code = json.getInt("code");
                            if (200 == code) {
                                ToastUtils.showShort("删除成功");
                                // Removes the order by object rather than by the captured
                                // position. The full refresh then rebinds the visible rows, so the
                                // positions captured by the pay listeners match the list again.
                                orders.remove(order);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(json.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged, and the order stays in the list.
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The analytics event is recorded only when a listener will handle the click.
                    MobclickAgent.onEvent(context, "my_buy_pay");
                    itemClickListener.onItemAction(v, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView orderNum;
        ImageView coverImage;
        TextView title;
        TextView price;
        TextView deleteButton;
        TextView payButton;



        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNum = itemView.findViewById(R.id.order_num);
            coverImage = itemView.findViewById(R.id.course_img);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            deleteButton = itemView.findViewById(R.id.delete);
            payButton = itemView.findViewById(R.id.pay);
        }
    }
}
