/*
 * Abstract RecyclerView holder tied to one BaseItem subclass, whose subclasses display an item
 * through bind.
 */
package com.jallerex.feimooc.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T extends BaseItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void bind(T item);

}
