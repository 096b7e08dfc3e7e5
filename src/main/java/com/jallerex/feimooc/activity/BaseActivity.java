package com.jallerex.feimooc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.utils.ActivityCollector;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Description:activity的基类
 */

public abstract class BaseActivity extends Activity implements Handler.Callback, View.OnClickListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        initExtra();
        // Fixed order for subclasses: the layout must be set before findViews looks up views, and
        // initData runs after them because it uses them.
        setContentLayout();
        initLayout();
        initContentView();
        ActivityCollector.addActivity(this);
        findViews();
        initViews();
        initListener();
        initData();
        loadData();
        onPostInit();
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
    public void onPreInit() {
    }

    public void initExtra() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void onPostInit() {
    }

    public void refreshData() {
    }

    public void onLoadStart() {
    }

    public void onLoadEnd() {
    }

    public void onLoadFinish() {
    }

    public void onLoadFailed() {
    }

    public void onShowLoading() {
    }

    public void onHideLoading() {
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
