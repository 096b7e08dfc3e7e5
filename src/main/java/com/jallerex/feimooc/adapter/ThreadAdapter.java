/*
 * Binds the replies of one thread. A missing user falls back to the mine_favicon avatar and an
 * empty name, while the time and content are shown as received.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ThreadsBean;

import java.util.List;

/**
 * 一个帖子的回复：头像、昵称、时间和内容
 */
public class ThreadAdapter extends ViewHolderAdapter<ThreadsBean> {

    public ThreadAdapter(Context context, List<ThreadsBean> posts) {
        super(context, posts, R.layout.item_thread);
    }

    @Override
    public void convert(ViewHolder holder, ThreadsBean post) {
        ThreadsBean.UserBean user = post.getUser();
        holder.setImageUrl(R.id.item_avatar, user == null ? null : user.getLargeAvatar(), R.mipmap.mine_favicon)
                .setText(R.id.item_name, user == null ? "" : user.getNickname())
                .setText(R.id.item_time, post.getCreatedTime())
                .setText(R.id.item_text, post.getContent());
    }
}
