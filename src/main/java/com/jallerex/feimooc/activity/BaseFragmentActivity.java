package com.jallerex.feimooc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.utils.ActivityCollector;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Description:fragmentActivity的基类
 */

public abstract class BaseFragmentActivity extends FragmentActivity implements Handler.Callback, View.OnClickListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtra();
        // Same order as BaseActivity: set the layout first, then findViews can look up views, and
        // initData runs after them because it depends on them.
        setContentLayout();
        initLayout();
        initContentView();
        ActivityCollector.addActivity(this);
        findViews();
        initViews();
        initListener();
        initData();
        loadData();
    }

    // Subclasses spell the hooks differently and override only their own spelling; the rest stay no-ops.
    public void setContentLayout() {
    }

    public void initLayout() {
    }

    public void initContentView() {
    }

    public void findViews() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    // Hooks some subclasses override, all empty there: start-up steps and load / network / loading events.
    public void initExtra() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void refreshData() {
    }

    public void onShowLoading() {
    }

    public void onHideLoading() {
    }

    public void onNetworkRestored() {
    }

    public void onNetworkLost() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        MyApplication.getInstance().activities.remove(this);
    }
}
