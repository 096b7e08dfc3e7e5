/*
 * Feeds a sticky-header list. convert fills each course row, and getHeaderId gives every item its
 * local calendar day, so adjacent items from the same day share one date header built by
 * getHeaderView. Both header methods go through learnTime, so the header text and the grouping
 * always agree on which timestamp an item uses.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.RecentLearningBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 最近学习：按学习日期（开始时间和更新时间中较晚者，毫秒）分组，组头是日期；行是课程封面、标题，已关闭的课程标出
 */
public class RecentLearningAdapter extends ViewHolderAdapter<RecentLearningBean> implements StickyListHeadersAdapter {

    public RecentLearningAdapter(Context context, List<RecentLearningBean> learnings) {
        super(context, learnings, R.layout.item_recent_learning);
    }

    @Override
    public void convert(ViewHolder holder, RecentLearningBean learning) {
        // Only a course status of exactly "closed" gets the closed label; any other status shows
        // empty text.
        holder.setImageUrl(R.id.item_img, learning.getLargePicture(), R.mipmap.share_default)
                .setText(R.id.item_title, learning.getTitle())
                .setText(R.id.item_state, "closed".equals(learning.getCourseStatus()) ? context.getString(R.string.adapter_course_closed) : "");
    }

    /**
     * Takes the later of the start and update times, each parsed from a string as epoch
     * milliseconds; start 1000 and update 5000 give 5000.
     */
    private long learnTime(int position) {
        RecentLearningBean learning = getItem(position);
        return Math.max(Long.valueOf(learning.getStartTime()), Long.valueOf(learning.getUpdateTime()));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.item_recent_learning_header, position);
        // SimpleDateFormat uses the device's default time zone, which matches the day boundaries
        // that getHeaderId computes.
        holder.setText(R.id.item_time, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(learnTime(position))));
        return holder.getConvertView();
    }

    /**
     * 同一天（本地时区）的条目同一个组头
     */
    @Override
    public long getHeaderId(int position) {
        long time = learnTime(position);
        // Adding the zone offset before dividing by a day's milliseconds splits days at local
        // midnight. In UTC+8, for example, 20:00 UTC counts as the next local day.
        return (time + TimeZone.getDefault().getOffset(time)) / (24 * 60 * 60 * 1000L);
    }
}
