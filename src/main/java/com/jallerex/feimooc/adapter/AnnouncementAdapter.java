/*
 * Announcement list built on SelectableAdapter; isChecked, setChecked and selectAll only forward
 * to its selection methods. convert treats a null entry as the expired-section marker row and
 * shows the marker layout instead of content.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AnnouncementBean;

import java.util.List;

/**
 * 课程公告：内容和时间；列表里的 null 是"已结束"分隔行，其后的公告已过期。编辑模式下可多选
 */
public class AnnouncementAdapter extends SelectableAdapter<AnnouncementBean> {

    public AnnouncementAdapter(Context context, List<AnnouncementBean> notices, CheckBox allBox) {
        super(context, notices, allBox, R.layout.item_announcement);
    }

    public boolean isChecked(int position) {
        return isSelected(position);
    }

    public void setChecked(int position, boolean checked) {
        setSelected(position, checked);
    }

    public void selectAll(boolean selected) {
        setAllSelected(selected);
    }

    @Override
    public void convert(ViewHolder holder, AnnouncementBean notice) {
        boolean marker = notice == null;
        holder.getView(R.id.item_marker).setVisibility(marker ? View.VISIBLE : View.GONE);
        holder.getView(R.id.item_content).setVisibility(marker ? View.GONE : View.VISIBLE);
        // Called before the marker check. The marker's checkbox is hidden after this call, so the
        // hide holds whatever bindCheckBox set.
        bindCheckBox(holder, notice);
        if (marker) {
            holder.getView(R.id.checkbox).setVisibility(View.GONE);
            return;
        }
        // Reached only for real announcements, so notice is not null here.
        holder.setText(R.id.item_text, notice.getContent())
                .setText(R.id.item_time, notice.getCreatedTime());
    }
}
