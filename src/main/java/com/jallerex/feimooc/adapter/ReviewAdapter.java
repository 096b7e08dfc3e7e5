/*
 * Binds course review rows. A missing user falls back to the mine_favicon avatar and an empty
 * name.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ReviewBean;

import java.util.List;

/**
 * 课程评价：头像、昵称、评分（1～5 星）、时间和内容
 */
public class ReviewAdapter extends ViewHolderAdapter<ReviewBean> {

    public ReviewAdapter(Context context, List<ReviewBean> reviews) {
        super(context, reviews, R.layout.item_review);
    }

    @Override
    public void convert(ViewHolder holder, ReviewBean review) {
        ReviewBean.UserBean user = review.getUser();
        holder.setImageUrl(R.id.item_avatar, user == null ? null : user.getLargeAvatar(), R.mipmap.mine_favicon)
                .setText(R.id.item_name, user == null ? "" : user.getNickname())
                .setText(R.id.item_time, review.getCreatedTime())
                .setText(R.id.item_text, review.getContent());
        ((RatingBar) holder.getView(R.id.item_rating)).setRating(TextUtils.isEmpty(review.getRating()) ? 0 : Float.parseFloat(review.getRating()));
    }
}
