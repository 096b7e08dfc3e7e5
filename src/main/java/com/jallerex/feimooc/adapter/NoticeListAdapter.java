/*
 * Binds announcement rows: the content goes into item_text and the creation time into item_time,
 * both shown exactly as the bean returns them, with no formatting.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AnnouncementBean;

import java.util.List;

/**
 * 我的公告：内容和时间
 */
public class NoticeListAdapter extends ViewHolderAdapter<AnnouncementBean> {

    public NoticeListAdapter(Context context, List<AnnouncementBean> notices) {
        super(context, notices, R.layout.item_notice_list);
    }

    @Override
    public void convert(ViewHolder holder, AnnouncementBean notice) {
        holder.setText(R.id.item_text, notice.getContent())
                .setText(R.id.item_time, notice.getCreatedTime());
    }
}
