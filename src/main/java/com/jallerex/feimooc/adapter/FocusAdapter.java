/*
 * Lists TeacherNewsBean updates in item_focus rows. Each row shows the avatar, picture, nickname,
 * a label chosen from the update's target type, the title and the update time. setItems replaces
 * the list, addItems appends to it, and both redraw every row. Clicks on a row's avatar or name go
 * to the avatar listener, and clicks on the title area go to the title listener, each with the
 * row's position.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.mine.listener.ItemActionListener;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.TeacherNewsBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount is 0 until setItems or addItems is called. setItems stores the
     * caller's list, so addItems then appends to that same list.
     */
    private List<TeacherNewsBean> items;
    /**
     * Receives clicks on both the avatar and the name. It may be null, and clicks are then
     * ignored.
     */
    private ItemActionListener avatarClickListener;
    /**
     * Receives clicks on the titleLayout area. It may be null.
     */
    private ItemActionListener titleClickListener;

    public FocusAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<TeacherNewsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<TeacherNewsBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<TeacherNewsBean> getItems() {
        return items;
    }

    public FocusViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new FocusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_focus, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FocusViewHolder) holder, position);
    }

    public void bindItem(FocusViewHolder holder, final int position) {
        TeacherNewsBean bean = items.get(position);
        GlideUtils.getInstance().loadCircleImage(context, bean.getLargeAvatar(), holder.avatar);
        GlideUtils.getInstance().loadImage(context, bean.getPicture(), holder.titleImage);
        holder.name.setText(bean.getNickname());
        // Four target types get their own label, and any other value falls back to the same label
        // as "course". For example, "lesson_column" picks the fourth label and an unknown "video"
        // picks the first.
        if (bean.getTargetType().equals("course")) {
            holder.type.setText("新增了课程");
        } else if (bean.getTargetType().equals("column")) {
            holder.type.setText("新增了专栏");
        } else if (bean.getTargetType().equals("lesson_course")) {
            holder.type.setText("新增了课时");
        } else if (bean.getTargetType().equals("lesson_column")) {
            holder.type.setText("新增了内容");
        } else {
            holder.type.setText("新增了课程");
        }

        holder.titleContent.setText(bean.getTitle());
        holder.updateTime.setText(bean.getUpdatedTime());
        // New listeners replace the old ones on each bind, so a reused row reports its current
        // position. Each listener reads the adapter's listener field when clicked, so a listener
        // set after binding still takes effect.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onItemAction(v, position);
                }
            }
        });
        // The name reuses the avatar listener, so both views lead to the same action.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onItemAction(v, position);
                }
            }
        });
        // Only the title area goes to titleClickListener. The rest of the row has no listener
        // here.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onItemAction(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Can be set at any time because clicks read the field when they happen, not when rows are
     * bound.
     */
    public void setAvatarClickListener(ItemActionListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setTitleClickListener(ItemActionListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    class FocusViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        ImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.title_image)
        ImageView titleImage;

        @BindView(R.id.title_content)
        TextView titleContent;

        @BindView(R.id.update_time)
        TextView updateTime;

        @BindView(R.id.title_layout)
        View titleLayout;

        public FocusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
