package com.jallerex.feimooc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jallerex.feimooc.utils.ActivityCollector;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Description:activity的基类
 */

public abstract class BaseActivity extends Activity implements Handler.Callback, View.OnClickListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed order for subclasses: the layout must be set before findViews looks up views, and
        // initData runs last because it uses them.
        setContentLayout();
        initLayout();
        initContentView();
        ActivityCollector.addActivity(this);
        findViews();
        initViews();
        initData();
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
    }
}
