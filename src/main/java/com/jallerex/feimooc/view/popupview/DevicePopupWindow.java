/*
 * Full-screen popup listing device names in a RecyclerView backed by the inner DeviceAdapter's own
 * list. setDevices replaces that list wholesale and refreshes it. Tapping a row dismisses the
 * popup and then reports the row's adapter position to the item listener. A dismissal from a
 * device row, the cancel button or the touch_dismiss area passes through the PopupWindow dismiss
 * listener, which forwards to the DismissListener when one is set.
 */
package com.jallerex.feimooc.view.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.jallerex.feimooc.R;

import java.util.ArrayList;
import java.util.List;

import app.mine.listener.OnItemClickListener;

/**
 * 投屏设备列表弹窗（全屏，从顶部显示）：列出搜到的设备名，点一台设备先关闭弹窗再回调序号；
 * 点“取消”或空白处关闭。关闭时回调 DismissListener（调用方在这里停止搜索设备）。
 */
public class DevicePopupWindow extends PopupWindow {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Created along with the popup, so setDevices can be called before the popup is shown.
     */
    private final DeviceAdapter adapter = new DeviceAdapter();
    private final RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private DismissListener dismissListener;

    public DevicePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_device, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // One listener is shared by the cancel button and the touch_dismiss view, since both only
        // close the popup.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        root.findViewById(R.id.cancel_btn).setOnClickListener(close);
        root.findViewById(R.id.touch_dismiss).setOnClickListener(close);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Registered once here; the caller's DismissListener is read at dismiss time, so it may be
        // set later or replaced.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 每次都整体替换列表。
     */
    public void setDevices(List<DeviceInfo> devices) {
        // Clearing first means a null or empty argument leaves the list empty instead of keeping
        // earlier devices.
        adapter.devices.clear();
        if (devices != null) {
            adapter.devices.addAll(devices);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Exposes the live adapter. Its getDevices returns the same list setDevices fills, so an index
     * from the item listener can look up the tapped DeviceInfo.
     */
    public DeviceAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
        private final List<DeviceInfo> devices = new ArrayList<>();

        public List<DeviceInfo> getDevices() {
            return devices;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mirror_lv, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.titleTv.setText(devices.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read at click time because the position bound
                    // earlier can be out of date after list changes. NO_POSITION drops the click.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    dismiss();
                    if (itemClickListener != null) {
                        // recyclerView is passed as the parent view along with the index into
                        // devices.
                        itemClickListener.onItemClick(recyclerView, index);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView titleTv;

            ViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.title_tv);
            }
        }
    }
}
