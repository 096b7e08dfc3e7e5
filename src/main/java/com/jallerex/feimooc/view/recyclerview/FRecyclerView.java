/*
 * RecyclerView that wraps any adapter in WrapAdapter, placing a list of header views before the
 * data rows and a list of footer views after them. With 2 headers, 5 items and 1 footer, position
 * 2 is data index 0 and position 7 is the footer. WrapAdapter relays the inner adapter's change
 * events shifted by the header count. A separate emptyObserver on the inner adapter toggles the
 * empty view. In a GridLayoutManager, headers and footers get the full span width.
 */
package com.jallerex.feimooc.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部、尾部和空布局的 RecyclerView。
 * setAdapter 传入的 Adapter 会被包一层：getAdapter() 返回包装后的 Adapter，
 * 它的位置和条目数都包含头部和尾部，所以点击位置要减去 getHeaderSize() 才是数据下标。
 * 空布局只看数据条目数：数据为空时显示空布局并隐藏列表。
 */
public class FRecyclerView extends RecyclerView {

    /**
     * Shared with WrapAdapter, which reads their sizes live on every position lookup.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private View emptyView;
    private WrapAdapter wrapAdapter;

    /**
     * Watches the inner adapter directly, so emptiness depends only on data rows and not on
     * headers or footers.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public FRecyclerView(Context context) {
        super(context);
    }

    public FRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Both observers are removed from the previous inner adapter so it no longer drives this
        // view after being replaced.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(emptyObserver);
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.innerObserver);
        }
        // A null adapter drops the wrapper; checkEmpty then returns early, leaving the empty
        // view's visibility as it was.
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        // Registered on the inner adapter rather than the wrapper, matching checkEmpty, which
        // counts inner items only.
        adapter.registerAdapterDataObserver(emptyObserver);
        super.setAdapter(wrapAdapter);
        // Sets the initial state, since no change event fires for data the adapter already holds.
        checkEmpty();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            // Covers a layout manager set after the adapter; one set before is handled in
            // onAttachedToRecyclerView.
            wrapAdapter.fullSpan(layout);
        }
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) {
            // A full refresh is used because a new header shifts every following position.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        // remove returns false for a view that was never added, and then nothing is refreshed.
        if (footers.remove(view) && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public int getHeaderSize() {
        return headers.size();
    }

    public int getFooterSize() {
        return footers.size();
    }

    /**
     * 空布局一般和列表放在同一个父布局里，由这里切换两者的显示。
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The list and the empty view are shown alternately; with zero data items the list becomes
        // GONE even if it has headers.
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * 头部的 viewType 从 HEADER_TYPE 起，尾部从 FOOTER_TYPE 起，其余交给原 Adapter。
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Header and footer types are these bases plus the index; for example, the second header
         * gets -99999 and the first footer -200000.
         */
        private static final int HEADER_TYPE = -100000;
        private static final int FOOTER_TYPE = -200000;
        final Adapter inner;
        /**
         * Kept so setAdapter can unregister it from the inner adapter when the adapter is
         * replaced.
         */
        AdapterDataObserver innerObserver;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Stable ids follow the inner adapter, while getItemId returns NO_ID for header and
            // footer rows.
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(innerObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Each inner position is shifted by the header count; for example, with 2
                    // headers, an insert at inner position 0 is reported at position 2.
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full refresh rather than translated.
                    notifyDataSetChanged();
                }
            });
        }

        boolean isHeaderOrFooter(int position) {
            // True for positions before the first data row, or at or after the header count plus
            // the data count.
            return position < headers.size() || position >= headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            int index = position - headers.size();
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            // index minus the data count gives the footer index; with 2 headers and 5 items,
            // position 7 gives index 5 and type FOOTER_TYPE + 0.
            return FOOTER_TYPE + index - inner.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) {
                return NO_ID;
            }
            return inner.getItemId(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            // A type counts as header or footer only within the current list sizes; any other type
            // is created by the inner adapter.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                fixed = headers.get(viewType - HEADER_TYPE);
            } else if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
                fixed = footers.get(viewType - FOOTER_TYPE);
            }
            if (fixed == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // 同一个头部 View 只能有一个父布局
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            ViewHolder holder = new ViewHolder(fixed) {
            };
            // Each header or footer holder wraps one fixed View instance, so it is kept out of the
            // recycled pool.
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer rows have nothing to bind; data rows go to the inner adapter with
            // the header offset removed.
            if (!isHeaderOrFooter(position)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isHeaderOrFooter(position)) {
                inner.onBindViewHolder(holder, position - headers.size(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            // Applies the full-span lookup when attaching to a RecyclerView whose layout manager
            // is already set.
            fullSpan(recyclerView.getLayoutManager());
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            // The same range test as in onCreateViewHolder decides whether the inner adapter gets
            // the recycle callback.
            boolean fixed = (type >= HEADER_TYPE && type < HEADER_TYPE + headers.size())
                    || (type >= FOOTER_TYPE && type < FOOTER_TYPE + footers.size());
            if (!fixed) {
                inner.onViewRecycled(holder);
            }
        }

        /**
         * 网格布局里头部和尾部占满一行。
         */
        void fullSpan(LayoutManager layoutManager) {
            if (!(layoutManager instanceof GridLayoutManager)) {
                return;
            }
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            // Unwraps a lookup installed by an earlier fullSpan call, so repeated calls do not
            // stack wrappers.
            final GridLayoutManager.SpanSizeLookup old = current instanceof FullSpanLookup
                    ? ((FullSpanLookup) current).base : current;
            grid.setSpanSizeLookup(new FullSpanLookup(old) {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderOrFooter(position)) {
                        // With span count 3, a header returns 3 and fills its row, while a data
                        // row keeps the size the previous lookup gives for its data index.
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position - headers.size());
                }
            });
        }
    }

    /**
     * Remembers the lookup it wraps, so fullSpan can recognise and unwrap its own earlier lookup.
     */
    private abstract static class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager.SpanSizeLookup base;

        FullSpanLookup(GridLayoutManager.SpanSizeLookup base) {
            this.base = base;
        }
    }
}
