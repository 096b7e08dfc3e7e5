package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.bean.ReviewBean;

import java.util.List;

/**
 * CommentActivity 的评价列表（与 utils.HttpRequestBuilder 同名，但这是适配器），行与 ReviewAdapter 相同
 */
public class HttpRequestBuilder extends ReviewAdapter {

    public HttpRequestBuilder(Context context, List<ReviewBean> reviews) {
        super(context, reviews);
    }
}
