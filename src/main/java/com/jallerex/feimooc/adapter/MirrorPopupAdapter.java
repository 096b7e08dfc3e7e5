/*
 * Lists Lelink devices by name, one row per LelinkServiceInfo. replaceDevices copies a new device
 * list into the adapter's own list and redraws every row. getData exposes that same list to
 * callers. Rows come from createHolder, which inflates a row and records the parent's context, and
 * from bindHolder, which shows the device name.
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

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jallerex.feimooc.R;

import java.util.ArrayList;
import java.util.List;

public class MirrorPopupAdapter extends RecyclerView.Adapter {

    /**
     * Created once and never reassigned. replaceDevices changes its contents in place, so getData
     * always returns the same object.
     */
    private List<LelinkServiceInfo> devices = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void replaceDevices(List<LelinkServiceInfo> list) {
        // Clearing and then adding the elements keeps the adapter's list separate from the
        // caller's list. Later edits to the argument do not change what is shown.
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    public List<LelinkServiceInfo> getData() {
        // Returns the live internal list, not a copy. Edits made through it are not shown until
        // the adapter is notified.
        return devices;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mirror_lv, parent, false);
        // The context is captured from the parent each time a holder is created, not through a
        // constructor.
        context = parent.getContext();
        return new ViewHolder(itemView);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // No empty check is needed here, because RecyclerView only binds positions below
        // devices.size().
        LelinkServiceInfo linkServiceInfo = devices.get(position);
        holder.titleTv.setText(linkServiceInfo.getName());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
