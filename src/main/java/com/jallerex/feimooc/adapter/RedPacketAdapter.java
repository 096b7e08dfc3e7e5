/*
 * Lists red packets in a RecyclerView, one row per packet, showing the sender's avatar, nickname
 * and amount. setPackets replaces the list reference and refreshes every row. Holders are inflated
 * from the row layout and bound through ButterKnife, and onBindViewHolder fills them from the
 * packet at that position.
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
import com.jallerex.feimooc.bean.RedPacket;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder> {
    private Context context;
    /**
     * The list starts empty, so no rows are shown until setPackets is called.
     */
    private List<RedPacket> packets = new ArrayList<>();

    public RedPacketAdapter(Context context) {
        this.context = context;
    }

    public void setPackets(List<RedPacket> packets) {
        this.packets = packets;
        notifyDataSetChanged();
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet, parent, false);
        return new RedPacketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RedPacketViewHolder holder, int position) {
        // When the list is empty, nothing is written and the holder keeps whatever its views last
        // showed.
        if (packets.size() > 0) {
            RedPacket redPacket = packets.get(position);
            // The small avatar URL, not a large one, is passed to GlideUtils' loadCircleImage for
            // this row.
            GlideUtils.getInstance().loadCircleImage(context, redPacket.getSmallAvatar(), holder.userImg);
            holder.userName.setText(redPacket.getNickname());
            holder.money.setText(redPacket.getMoney());
        }
    }

    @Override
    public int getItemCount() {
        return packets.size();
    }

    class RedPacketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.money)
        TextView money;

        /**
         * The constructor is package-private, so holders are created here in onCreateViewHolder.
         */
        RedPacketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
