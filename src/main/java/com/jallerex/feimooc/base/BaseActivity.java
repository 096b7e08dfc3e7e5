/*
 * Runs a fixed onCreate sequence for subclass pages, ties the presenter's view reference to the
 * activity's lifetime, and owns one loading dialog, built on first use, which onDestroy dismisses
 * before it detaches the presenter.
 */
package com.jallerex.feimooc.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 新版页面的 Activity 基类（旧版的 activity.BaseActivity 与此无关）。
 * onCreate 的固定顺序：setContentView(getLayoutId()) → createPresenter() 并绑定本页面
 * → initViews()（子类在这里 ButterKnife.bind）→ initData() → initListeners()。
 *
 * @param <P> 页面的 Presenter 类型，子类多数直接写原始类型并自行强转
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;

    private ProgressDialog progressDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Unchecked cast, so createPresenter must return a P or a later use of the presenter as P
        // fails.
        presenter = (P) createPresenter();
        // A null presenter is allowed; pages without one skip both attach and detach.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        initData();
        initListeners();
    }

    /** 页面布局 id */
    protected abstract int getLayoutId();

    /** 创建页面的 Presenter，不需要时返回 null */
    protected abstract BasePresenter createPresenter();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /** 显示加载中对话框，已显示时不重复弹出 */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        // Built once and then reused, so repeated calls share one dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /** 关闭加载中对话框，未显示时什么也不做 */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Alias of dismissProgressDialog.
     */
    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, because a dialog still showing when its activity is
        // destroyed leaks its window.
        dismissProgressDialog();
        if (presenter != null) {
            // Detaching here is what makes the presenter's getView() return null for results that
            // arrive late.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
