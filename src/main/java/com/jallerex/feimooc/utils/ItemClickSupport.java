/*
 * Gives a RecyclerView item-level click and long-click events. One instance per RecyclerView is
 * kept in the view's tag; its child-attach listener sets shared click handlers on each child as it
 * is attached. On a click, the handler turns the child view into its adapter position and calls
 * the registered listener. A listener only gets hooked onto children attached after it is set, so
 * set listeners before items appear.
 */
package com.jallerex.feimooc.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallerex.feimooc.R;

/**
 *  RecyclerView 的点击事件分发器
 */

public class ItemClickSupport {
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // changing, and that value is passed on as it is.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), view);
            }
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
            }
            // With no long-click listener the event is reported as unhandled, so the long press
            // goes on to its normal handling.
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Checked at attach time only: a listener set later reaches a child only when that
            // child is attached again.
            if (onItemClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(onLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag keeps one instance per RecyclerView, so addTo() returns the same object on repeated
        // calls.
        this.recyclerView.setTag(R.id.item_click_support, this);
        this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        // The tag lookup makes repeated calls return the same instance instead of adding another
        // attach listener.
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
        }
        return support;
    }

    public static ItemClickSupport removeFrom(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (support != null) {
            // Unhooks the attach listener and clears the tag; handlers already set on children
            // stay there and still forward to the stored listeners.
            support.removeListeners(recyclerView);
        }
        return support;
    }

    /**
     * Returns this so that addTo(...).setOnItemClickListener(...) can be chained.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    private void removeListeners(RecyclerView recyclerView) {
        recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView.setTag(R.id.item_click_support, null);
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
