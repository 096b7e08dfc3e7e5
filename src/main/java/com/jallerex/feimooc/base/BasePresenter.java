package com.jallerex.feimooc.base;

import java.lang.ref.WeakReference;

import app.base.model.BaseModel;

/**
 * Presenter 基类。
 * Model 由子类的 createModel() 创建，第一次 getModel() 时生成；
 * View 由 BaseActivity / BaseFragment 在创建 Presenter 后 attachView，销毁时 detachView，
 * 之后 getView() 返回 null，迟到的请求结果不再交给已销毁的页面。
 *
 * @param <M> Model 类型
 * @param <V> View 类型（Activity / Fragment）
 */
public abstract class BasePresenter<M extends BaseModel, V> {

    private M model;

    private WeakReference<V> viewRef;

    public abstract BaseModel createModel();

    @SuppressWarnings("unchecked")
    public M getModel() {
        if (model == null) {
            model = (M) createModel();
        }
        return model;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
