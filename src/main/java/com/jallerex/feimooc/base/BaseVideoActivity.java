package com.jallerex.feimooc.base;

/**
 * 带视频播放器页面的 Activity 基类，生命周期与 BaseActivity 相同。
 * 默认的 initViews() 依次调用 initView()、initPopup()，供只覆写这两个钩子的子类使用；
 * initData() 默认什么也不做。
 */
public abstract class BaseVideoActivity<P extends BasePresenter> extends BaseActivity<P> {

    @Override
    protected void initViews() {
        initView();
        initPopup();
    }

    protected void initView() {
    }

    /** 创建页面用到的弹窗 */
    protected void initPopup() {
    }

    @Override
    protected void initData() {
    }
}
