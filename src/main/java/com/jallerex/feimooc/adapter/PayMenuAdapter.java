/*
 * Lists payment methods, one row per PayMenuBean, each with an icon and a title. The method whose
 * code is 2 also shows a coin balance line and a recharge button. setItems replaces the list and
 * the coin amount shown on that row, then refreshes every row. getData returns the same list
 * object. The context used to read string resources comes from the parent in onCreateViewHolder,
 * so rows are bound only after a holder has been created.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PayMenuBean;

import java.util.ArrayList;
import java.util.List;

public class PayMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PayMenuBean> items = new ArrayList<>();
    /**
     * The coin balance text put into the pay_coin string. It stays empty until setItems supplies
     * one.
     */
    private String coinAmount = "";
    private View.OnClickListener clickListener;

    public void setItems(List<PayMenuBean> items, String coinAmount)
    {
        this.items = items;
        this.coinAmount = coinAmount;

        notifyDataSetChanged();
    }

    public List<PayMenuBean> getData()
    {
        return this.items;
    }

    @Override
    public PayMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_menu_lv, parent, false);
        PayMenuViewHolder vh = new PayMenuViewHolder(v);
        // context is assigned here, not in a constructor, and onBindViewHolder reads it for the
        // code-2 row.
        context = parent.getContext();
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        PayMenuViewHolder holder = (PayMenuViewHolder) viewHolder;

        if (items.size() >= 0)
        {
            PayMenuBean bean = items.get(i);
            // getImgUrl must hold a drawable resource id written as decimal digits. Otherwise
            // parseInt throws NumberFormatException, e.g. for "abc".
            holder.payImg.setImageResource(Integer.parseInt(bean.getImgUrl()));
            holder.payTitleTv.setText(bean.getText());

            // Only code 2 shows the coin line and the recharge button; every other code hides
            // both. Hiding them resets views a recycled holder may still show from a code-2 row.
            // coinAmount is passed as the format argument of the pay_coin string.
            if (bean.getCode() == 2)
            {
                holder.payCoin.setText(String.format(context.getResources().getString(R.string.pay_coin), coinAmount));
                holder.payCoin.setVisibility(View.VISIBLE);
                holder.btnRecharge.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.payCoin.setVisibility(View.GONE);
                holder.btnRecharge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    class PayMenuViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.pay_img)
        ImageView payImg;
        @BindView(R.id.pay_title_tv)
        TextView payTitleTv;
        @BindView(R.id.pay_coin)
        TextView payCoin;
        @BindView(R.id.btn_recharge)
        TextView btnRecharge;

        public PayMenuViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

}
