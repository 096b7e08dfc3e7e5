/*
 * Provides a fixed list of four rows. Each row is inflated from the item_speed_pop layout and held
 * by a SpeedViewHolder, whose one text view ButterKnife looks up by id.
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

public class SpeedPopupAdapter extends RecyclerView.Adapter<SpeedPopupAdapter.SpeedViewHolder> {

    private Context context;

    public SpeedPopupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SpeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_pop
                , parent, false);
        return new SpeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpeedViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is fixed at four, independent of any data the adapter holds.
        return 4;
    }

    /**
     * This holder is public, unlike the other holder classes in this package, so code outside the
     * package can name its type.
     */
    public class SpeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.speed_tv)
        TextView speedTv;

        SpeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
