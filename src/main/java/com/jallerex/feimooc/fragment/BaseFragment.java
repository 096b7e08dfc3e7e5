/*
 * Base for the app's fragments. It implements the handler callback, click and refresh-listener
 * interfaces with empty refresh and load-more defaults, and cancels OkHttpUtils requests tagged
 * with the fragment when it is destroyed.
 */
package com.jallerex.feimooc.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 公共Fragment定义
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, View.OnClickListener , CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消以本页面为标签的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /** Overridden (empty) by some subclasses */
    public void initListener() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }
}
