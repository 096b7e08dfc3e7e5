/*
 * Wraps another RecyclerView adapter so fixed header views come before its items and footer views
 * come after them. Positions fall into three ranges: headers first, then the inner adapter's items
 * shifted by the header count, then footers. Each header and footer gets its own negative view
 * type, so its view can be found again from the type alone. Change events from the inner adapter
 * are forwarded with the same shift. Data rows get an optional background and a click listener
 * that reports the unshifted data position.
 */
package com.jallerex.feimooc.recycler.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:给 RecyclerView.Adapter 加上头部和尾部视图；数据条目可设背景和点击监听。
 */
public class HeaderRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type TYPE_HEADER - i and footer j gets TYPE_FOOTER - j, so the inner adapter's
     * own view types must stay outside the range from -300000 (exclusive) to -100000.
     */
    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;

    private final RecyclerView.Adapter<VH> inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private int backgroundRes;
    private OnItemClickListener onItemClickListener;

    public HeaderRecyclerAdapter(Context context, RecyclerView.Adapter<VH> inner) {
        this.inner = inner;
        // Registered once for the wrapper's lifetime; positions from the inner adapter are shifted
        // by the current header count, so an insert at 0 with two headers is reported at 2.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }
        });
    }

    /**
     * A new header shifts every later position, so the whole list is refreshed.
     */
    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        // Refreshes only when the view was actually in the footer list.
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** 数据条目的背景 */
    public void setBackgroundRes(int resId) {
        backgroundRes = resId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With two headers, three items and one footer, positions 0 and 1 give -100000 and
            // -100001, positions 2 to 4 ask the inner adapter for its types at 0 to 2, and
            // position 5 gives -200000.
            return TYPE_HEADER - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= inner.getItemCount()) {
            return TYPE_FOOTER - (dataPosition - inner.getItemCount());
        }
        return inner.getItemViewType(dataPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the encoding, so -100001 maps back to headers.get(1); a type in neither range
        // belongs to the inner adapter.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedHolder(headers.get(TYPE_HEADER - viewType));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - 100000) {
            return new FixedHolder(footers.get(TYPE_FOOTER - viewType));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as given, with no binding, background or click
        // listener.
        if (holder instanceof FixedHolder) {
            return;
        }
        final int dataPosition = position - headers.size();
        // Holders that are not fixed were made by the inner adapter's onCreateViewHolder, which is
        // why the unchecked cast holds.
        inner.onBindViewHolder((VH) holder, dataPosition);
        // 0 means no background was set, so whatever background the inner adapter bound stays.
        if (backgroundRes != 0) {
            holder.itemView.setBackgroundResource(backgroundRes);
        }
        // The listener is replaced on every bind and reports the data position captured at that
        // bind; onItemClickListener is read at click time, so a listener set later still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, dataPosition);
                }
            }
        });
    }

    /** 头部、尾部的 ViewHolder */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
