/*
 * Hooks and layout providers that EmptyViewHelper calls; a page subclass overrides only the ones
 * it needs. Every default returns 0 or null, or does nothing, which makes the helper fall back to
 * its own layout.
 */
package com.jallerex.feimooc.emptyView;

import android.view.View;

/**
 * Description:EmptyViewHelper 的回调，页面只重写要用的几个。
 * 布局：getLayoutId 同时用于空视图和错误视图，getEmptyLayoutId / createEmptyView 只用于空视图，都不给时用默认布局。
 * 视图建好时依次调用：通用的 onBind 等（空视图和错误视图都调），然后空视图或错误视图各自的那几个；
 * onShowEmpty 在每次显示空视图时调用。
 */
public abstract class EmptyViewCallback {

    /** 空视图和错误视图的布局，0 为默认 */
    public int getLayoutId() {
        return 0;
    }

    /** 空视图的布局，0 为用 getLayoutId */
    public int getEmptyLayoutId() {
        return 0;
    }

    /** 空视图本身，null 为用布局 */
    public View createEmptyView() {
        return null;
    }

    // 空视图和错误视图建好时
    public void onBind(View view) {
    }

    /**
     * The hooks in each group are called one after another with the same view, so overriding any
     * one of them is enough. Overriding two runs both.
     */
    public void bindView(View view) {
    }

    public void onBindView(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void onPrepare(View view) {
    }

    // 空视图建好时
    public void onBindEmptyView(View view) {
    }

    public void onEmptyView(View view) {
    }

    public void setupEmptyView(View view) {
    }

    public void setUpEmptyView(View view) {
    }

    public void initEmptyView(View view) {
    }

    public void onEmptyViewCreated(View view) {
    }

    /** 每次显示空视图时 */
    public void onShowEmpty(View view) {
    }

    // 错误视图建好时
    public void onErrorView(View view) {
    }

    public void setupErrorView(View view) {
    }

    public void setUpErrorView(View view) {
    }

    public void initErrorView(View view) {
    }

    public void onRetryViewCreated(View view) {
    }
}
