/*
 * Supplies the expandable section adapter with groups whose values are strings, binding each child
 * row to its string and each header to a numbered title. updateData stores the list here and
 * passes the same object to setData, so this class and the base adapter read one shared list.
 * Header toggles swap the arrow icon, and child clicks are forwarded to onChildBound.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;

import java.util.ArrayList;
import java.util.List;

public class VideoClassAdapter extends ExpandableSectionAdapter<VideoClassAdapter.ParentViewHolder, VideoClassAdapter.ChildViewHolder> {


    private Context context;

    /**
     * Holds the same list object the base adapter holds after updateData, and is read here for
     * child text.
     */
    private List<SectionGroup<String, String>> sections = new ArrayList<>();

    public VideoClassAdapter(Context context) {
        this.context = context;
    }


    /**
     * Use this rather than setData alone, so that the sections list here matches the groups the
     * base adapter lays out.
     */
    public void updateData(List data){

        sections = data;

        setData(sections);
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_content_class_parent, parent, false);
        return new ParentViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_content_class_child, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        final ParentViewHolder itemHeader = (ParentViewHolder) holder;
        // The title shows the zero-based group index followed by fixed text; the group key is not
        // used.
        itemHeader.titleText.setText(groupPosition + " ." + "课程标题课程标题");
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {

        final ChildViewHolder itemChild = (ChildViewHolder) holder;
        itemChild.titleText.setText(sections.get(groupPosition).getValues().get(childPosition));

    }

    @Override
    public void onGroupToggled(Boolean isExpand, VideoClassAdapter.ParentViewHolder viewHolder, int groupPosition) {
        // isExpand is the state before the click. Opening a group passes false and shows
        // more_right, and closing passes true and shows more_down.
        updateGroupIcon(isExpand, viewHolder, groupPosition);
    }

    @Override
    public void onChildClicked(VideoClassAdapter.ChildViewHolder sectionVH, int groupPosition, int childPosition) {
        // onChildBound is public and empty, so a subclass can override it to react to child
        // clicks.
        onChildBound(sectionVH,groupPosition,childPosition);
    }


    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public ChildViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_tv);


        }
    }

    /**
     * Being an inner class, it keeps a reference to the adapter instance; the base class casts
     * header holders to this type on click.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        ImageView arrowIcon;
        TextView titleText;

        public ParentViewHolder(View itemView) {
            super(itemView);
            arrowIcon = itemView.findViewById(R.id.more_down_image);
            titleText = itemView.findViewById(R.id.title_tv);

        }
    }


    public void updateGroupIcon(Boolean isExpand, ParentViewHolder viewHolder, int groupPosition) {
        if (!isExpand) {
            viewHolder.arrowIcon.setImageResource(R.mipmap.more_right);
        } else {
            viewHolder.arrowIcon.setImageResource(R.mipmap.more_down);
        }
    }


    public void onChildBound(ChildViewHolder sectionVH, int groupPosition, int childPosition){

    }


}
