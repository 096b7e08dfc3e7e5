/*
 * Flattens a list of groups into one RecyclerView sequence, where each group is a header followed
 * by its children, and the children appear only while that group is expanded. sections holds the
 * group data and selectedStates holds one expanded flag per group. getItemCount and
 * resolvePosition walk the two lists in step to turn a flat position into a group or child index.
 * setData must run first, because it sizes selectedStates to match sections. Clicking a header
 * flips its flag and notifies the range of children inserted or removed, while subclasses supply
 * the holders, the binding and the click reactions.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠布局
 *
 * @param <G> GroupViewHolder
 * @param <S> ItemViewHolder
 */
public abstract class ExpandableSectionAdapter<G, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 重新重写的方法
    public abstract void onGroupToggled(Boolean isExpand, G viewHolder, int groupPosition);

    /**
     * Receives the clicked holder cast to S, so createChildViewHolder must return an S. The
     * indices are those resolved when the row was last bound.
     */
    public abstract void onChildClicked(S sectionVH, int groupPosition, int childPosition);

    /**
     * Must return an instance of G, because a header click casts its holder to G before calling
     * onGroupToggled.
     */
    public abstract RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent);

    public abstract void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);


    /**
     * Holds an expanded flag per group, index-aligned with sections; true means that group's
     * children are part of the flat list.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    private List<SectionGroup> sections = new ArrayList<>();

    /**
     * Keeps the given list by reference rather than copying it, and collapses every group again.
     */
    public void setData(List sections) {
        updateData(sections);
    }

    private final void updateData(List sections) {
        this.sections = sections;
        // Clears the old entries, then appends one false (collapsed) entry per section.
        selectedStates.clear();
        initStates(selectedStates);
        notifyDataSetChanged();
    }

    private void initStates(List states) {
        for (int i = 0; i < sections.size(); i++) {
            states.add(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // viewType comes from getItemViewType, which only yields these two values, so vh is set
        // for every position the adapter reports.
        if (viewType == FlatPosition.TYPE_GROUP) {
            vh = createGroupViewHolder(parent);
        } else if (viewType == FlatPosition.TYPE_CHILD) {
            vh = createChildViewHolder(parent);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The group is looked up at bind time and captured, along with flatPosition, by the click
        // listeners below.
        final FlatPosition flatPosition = resolvePosition(position);
        final SectionGroup selectedSection = sections.get(flatPosition.getGroupIndex());

        if (flatPosition.getType() == FlatPosition.TYPE_GROUP) {
            bindGroupViewHolder(holder, flatPosition.getGroupIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupIndex = flatPosition.getGroupIndex();

                    // Not selected state.
                    if (!selectedStates.get(groupIndex)) {
                        // onGroupToggled gets the state before the flip: false here as the group
                        // opens, and true below as it closes.
                        onGroupToggled(false, (G) holder, groupIndex);
                        selectedStates.set(groupIndex, true);
                        // Children sit directly after their header, so the range starts one past
                        // the header's current adapter position and spans the group's child count.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, selectedSection.getValues().size());
                    }
                    // Selected state
                    else {
                        onGroupToggled(true, (G) holder, groupIndex);
                        selectedStates.set(groupIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, selectedSection.getValues().size());
                    }
                }
            });
        } else if (flatPosition.getType() == FlatPosition.TYPE_CHILD) {
            bindChildViewHolder(holder, flatPosition.getGroupIndex(), flatPosition.getChildIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClicked((S) holder, flatPosition.getGroupIndex(), flatPosition.getChildIndex());
                }
            });

        }
    }

    @Override
    public final int getItemCount() {
        // An empty state list, before setData or after it with no groups, means zero rows.
        if (selectedStates.size() != 0) {
            int count = 0;
            // Example: child counts [2, 3] with only group 0 expanded give (2 + 1) + 1 = 4 rows.
            for (int section = 0; section < sections.size(); section++) {
                if (selectedStates.get(section)) {
                    // Don't forget to count header view.
                    count += sections.get(section).getValues().size() + 1;
                } else {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        FlatPosition flatPosition = resolvePosition(position);
        return flatPosition.getType();
    }

    /**
     * Walks the groups while counter holds the flat position of the next header. With child counts
     * [2, 3] and group 0 expanded, position 2 passes group 0 (counter becomes 1 + 2 = 3). At group
     * 1, counter 3 exceeds 2, so the result is child 2 - (3 - 2) = 1 of group 0.
     */
    private FlatPosition resolvePosition(int position) {

        FlatPosition outPosition = new FlatPosition();

        int counter = 0;
        int section = 0;
        for (; section < selectedStates.size(); section++) {
            if (counter == position) {
                outPosition.setType(FlatPosition.TYPE_GROUP);
                outPosition.setGroupIndex(section);
                break;
            } else if (counter > position) {
                outPosition.setType(FlatPosition.TYPE_CHILD);
                outPosition.setGroupIndex(section - 1);
                outPosition.setChildIndex(position - (counter - sections.get(section - 1).getValues().size()));
                break;
            } else {
                counter++;
                if (selectedStates.get(section)) {
                    counter += sections.get(section).getValues().size();
                }
            }
        }

        // Search for last section and last item
        if (section >= selectedStates.size()) {
            // The loop ran past the last header, so the position is a child of the last group. For
            // example, with counts [2, 3] and only group 1 expanded, position 3 ends with counter
            // 5 and child index 3 - (5 - 3) = 1.
            outPosition.setGroupIndex(section - 1);
            outPosition.setType(FlatPosition.TYPE_CHILD);
            outPosition.setChildIndex(position - (counter - sections.get(section - 1).getValues().size()));
        }

        return outPosition;
    }


    // Stores the flat position information of an item.
    private static class FlatPosition {

        public static final int TYPE_GROUP = 0;
        public static final int TYPE_CHILD = 1;

        private int type;
        private int groupIndex = 0;
        /**
         * Stays -1 for header entries; type defaults to 0, which is TYPE_GROUP.
         */
        private int childIndex = -1;

        public FlatPosition() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }
    }

    // 定义Group & Item的模板。
    public static final class SectionGroup<K, V> {

        private K key;
        /**
         * Its size sets how many rows the group adds when expanded, so it must not be null.
         */
        private List<V> values;

        public SectionGroup(K key, List<V> values) {
            this.key = key;
            this.values = values;
        }

        public K getKey() {
            return key;
        }

        public List<V> getValues() {
            return values;
        }
    }

}
