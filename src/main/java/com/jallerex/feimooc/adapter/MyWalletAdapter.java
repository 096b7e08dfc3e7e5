/*
 * Shows price strings as selectable chips, one per row, with at most one row highlighted.
 * setPrices supplies the strings and appends a 0 flag per price to a parallel list. selectItem
 * zeroes every flag and sets the chosen one to 1. onBindViewHolder reads the flag at the row's
 * position to pick colors. Every change calls notifyDataSetChanged, so all visible rows are
 * rebound.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.view.textview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletAdapter extends RecyclerView.Adapter
{
    private Context context;
    private List<String> prices = new ArrayList<>();
    /**
     * Indexed in parallel with prices: 1 marks the selected row and 0 any other. No other value is
     * ever written.
     */
    private List<Integer> selectionStates = new ArrayList<>();

    public MyWalletAdapter(Context context)
    {
        this.context = context;
    }

    public void setPrices(List<String> prices)
    {
        this.prices = prices;

        // One 0 flag per price, so new rows start unselected; e.g. a first call with three prices
        // leaves [0, 0, 0].
        for (int i = 0; i < this.prices.size(); ++i)
            selectionStates.add(0);

        notifyDataSetChanged();
    }

    public void selectItem(int position)
    {
        for (int i = 0; i < selectionStates.size(); ++i)
            selectionStates.set(i, 0);

        // position must be a valid index, or set throws IndexOutOfBoundsException; e.g. with three
        // flags, selectItem(1) leaves [0, 1, 0].
        selectionStates.set(position, 1);
        notifyDataSetChanged();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_tv, parent, false);
        return new WalletViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        WalletViewHolder holder = (WalletViewHolder) viewHolder;

        String price = prices.get(i);

        // A flag of 1 gives white text on the bind_phone_tip fill; otherwise the text is
        // main_text_3color on the study_item_color fill. Both branches set both colors, so a
        // recycled holder never keeps another row's highlight.
        if (selectionStates.get(i) == 1)
        {
            holder.tvPrice.setTextColor(context.getResources().getColor(android.R.color.white));
            holder.tvPrice.setSolidColor(context.getResources().getColor(R.color.bind_phone_tip)).apply();
        }
        else
        {
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.main_text_3color));
            holder.tvPrice.setSolidColor(context.getResources().getColor(R.color.study_item_color)).apply();
        }

        holder.tvPrice.setText(price);
    }

    @Override
    public int getItemCount()
    {
        // The row count follows prices, so every price index needs a matching flag for
        // onBindViewHolder to read.
        return prices.size();
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_price)
        RoundTextView tvPrice;

        public WalletViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
