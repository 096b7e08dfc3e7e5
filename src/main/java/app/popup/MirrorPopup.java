/*
 * Full-screen popup that lists cast devices through one MirrorPopupAdapter created with it.
 * updateDevices replaces the adapter's whole list. An item tap dismisses the popup first and then
 * reports the position to OnItemClickListener. The cancel button and the touch_dismiss area share
 * one handler that dismisses and then calls MirrorCancelListener. Both listeners are optional
 * fields read at click time, so they can be set after construction.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.MirrorPopupAdapter;
import com.jallerex.feimooc.utils.ItemClickSupport;

import java.util.List;

import app.mine.listener.OnItemClickListener;

/**
 * 投屏设备弹窗（全屏，从顶部显示）：列出搜到的设备，点一台先关闭弹窗再回调序号；
 * 点“取消”或空白处关闭并回调 MirrorCancelListener（调用方在这里停止搜索设备）。
 */
public class MirrorPopup extends PopupWindow {

    /**
     * Called only after a cancel button or blank-area tap. It is not called when a device is
     * chosen or when the popup closes any other way, such as the back key.
     */
    public interface MirrorCancelListener {
        void onCancel();
    }

    private final MirrorPopupAdapter adapter = new MirrorPopupAdapter();
    private OnItemClickListener itemClickListener;
    private MirrorCancelListener cancelListener;

    public MirrorPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_mirror, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        RecyclerView recyclerView = root.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView rv, int position, View v) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rv, position);
                }
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        };
        root.findViewById(R.id.cancel_btn).setOnClickListener(cancel);
        root.findViewById(R.id.touch_dismiss).setOnClickListener(cancel);
        // Focusable lets the popup take key input, so the back key closes it, and that path skips
        // cancelListener.
        setFocusable(true);
        // PopupWindow needs a non-null background to dismiss on back or outside touch on older
        // platform versions; colour 0 keeps it transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 每次都整体替换设备列表。
     */
    @SuppressWarnings("unchecked")
    public void updateDevices(List devices) {
        // The cast is unchecked: a list holding other element types only fails when the adapter
        // reads an element.
        adapter.replaceDevices((List<LelinkServiceInfo>) devices);
    }

    public MirrorPopupAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelListener(MirrorCancelListener listener) {
        this.cancelListener = listener;
    }
}
