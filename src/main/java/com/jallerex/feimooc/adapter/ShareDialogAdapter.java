/*
 * Lists share targets in a dialog, each row showing an icon and a label, and on one row optionally
 * a title with an arrow. setItems replaces the contents and the title switch together, then
 * redraws. onBindViewHolder reads the icon resource, label and title from the item at each
 * position, and uses showTitle to decide whether the title and arrow views take any space at all.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ShareItemBean;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ShareDialogViewHolder> {

    private List<ShareItemBean> items = new ArrayList<>();
    private boolean showTitle;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. list must not be null, because addAll would throw.
     */
    public void setItems(List<ShareItemBean> list, boolean flag) {
        items.clear();
        items.addAll(list);
        showTitle = flag;
        notifyDataSetChanged();
    }

    @Override
    public ShareDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_share_item,
                parent, false);
        return new ShareDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShareDialogViewHolder holder, int position) {
        // getDrawableRes must return a valid drawable resource id, because setImageResource
        // resolves it right away.
        holder.shareImg.setImageResource(items.get(position).getDrawableRes());
        holder.shareTarget.setText(items.get(position).getText());
        if (showTitle) {
            // Only the fourth item shows the title and arrow; the others keep their space
            if (position == 3) {
                holder.down.setVisibility(View.VISIBLE);
                holder.shareTitle.setVisibility(View.VISIBLE);
                holder.shareTitle.setText(items.get(position).getTitle());
            } else {
                holder.down.setVisibility(View.INVISIBLE);
                holder.shareTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            // With showTitle false, both views are GONE in every row, so no row keeps room for
            // them.
            holder.down.setVisibility(View.GONE);
            holder.shareTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ShareDialogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_img)
        ImageView shareImg;
        @BindView(R.id.share_target)
        TextView shareTarget;
        @BindView(R.id.share_title)
        TextView shareTitle;
        @BindView(R.id.down_img)
        ImageView down;

        public ShareDialogViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
