/*
 * Adds edit-mode multi-select to ViewHolderAdapter. Selected items are kept as objects in an
 * insertion-ordered set rather than as positions, so a selection follows its item when the list
 * changes. Every selection change rechecks the all box and refreshes the list. Subclasses call
 * bindCheckBox from convert so each row shows the current state.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 可多选的列表（下载管理、公告编辑）：编辑模式下每行显示勾选框（id checkbox），
 * 全选框随选中情况勾上或取消；调用方的全选框监听据此全选或全不选。
 */
public abstract class SelectableAdapter<T> extends ViewHolderAdapter<T> {
    private final CheckBox allBox;
    /**
     * Membership uses the items' equals and hashCode, so two equal items count as a single
     * selection.
     */
    private final Set<T> selected = new LinkedHashSet<>();
    private boolean editMode;

    public SelectableAdapter(Context context, List<T> items, CheckBox allBox, int layoutId) {
        super(context, items, layoutId);
        this.allBox = allBox;
    }

    /**
     * 子类的 convert 调用：按编辑模式和选中情况显示这一行的勾选框
     */
    protected void bindCheckBox(ViewHolder holder, T item) {
        CheckBox checkBox = (CheckBox) holder.getView(com.jallerex.feimooc.R.id.checkbox);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled row would otherwise keep the checkbox state of the
        // row it last showed.
        checkBox.setChecked(selected.contains(item));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return selected.contains(getItem(position));
    }

    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.add(getItem(position));
        } else {
            selected.remove(getItem(position));
        }
        onSelectionChanged();
    }

    public void setAllSelected(boolean isSelected) {
        // Clearing first means select-all also drops stale entries that are no longer in the list.
        selected.clear();
        if (isSelected) {
            selected.addAll(items);
        }
        onSelectionChanged();
    }

    public Set<T> getSelectedItems() {
        // 列表刷新后已不在列表里的条目不算选中
        selected.retainAll(items);
        // Returns the live set, so a caller that changes it changes the selection.
        return selected;
    }

    private void onSelectionChanged() {
        if (allBox != null) {
            // The all box is checked only when the list is non-empty and every item is selected: 3
            // of 3 checks it, while 2 of 3 or an empty list leaves it unchecked.
            allBox.setChecked(getCount() > 0 && getSelectedItems().size() == getCount());
        }
        notifyDataSetChanged();
    }
}
