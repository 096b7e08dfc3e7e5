/*
 * Inflates the layout and binds it with ButterKnife, creates the presenter once per fragment
 * instance, and attaches it again on every new view before it runs the chain of hooks.
 * onDestroyView undoes this in reverse: it dismisses the dialog, detaches the presenter and
 * unbinds the views. A fragment whose view is rebuilt therefore runs onViewCreated again with its
 * earlier presenter.
 */
package com.jallerex.feimooc.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 新版页面的 Fragment 基类（旧版的 fragment.BaseFragment 与此无关）。
 * onCreateView 加载 getLayoutId() 并由 ButterKnife 绑定本 Fragment；
 * onViewCreated 创建 Presenter（只创建一次）并绑定本页面，然后依次调用
 * initViews()、initView()、initListeners()、initListener()、initData()、loadData()（StudyFragment 在 initListeners 里建好筛选弹窗，initData 才给它设监听）。
 * 后三个单数名字的钩子供只覆写 initView / initListener / loadData 的子类使用。
 *
 * @param <P> 页面的 Presenter 类型，子类多数直接写原始类型并自行强转
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    /**
     * Set in onCreateView and released in onDestroyView, so it is null between two views.
     */
    private Unbinder unbinder;

    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here means the annotated fields are ready before onViewCreated runs the hooks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment instance can outlive its view, so a second onViewCreated keeps the first
        // presenter instead of building another.
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        if (presenter != null) {
            // Attached on every view creation, because onDestroyView detached it.
            presenter.attachView(this);
        }
        // Each plural hook runs before its singular twin, and the data hooks run last, once the
        // listeners exist.
        initViews();
        initView();
        initListeners();
        initListener();
        initData();
        loadData();
    }

    /** 页面布局 id */
    protected abstract int getLayoutId();

    /** 创建页面的 Presenter，不需要时返回 null */
    protected abstract BasePresenter createPresenter();

    /**
     * Every hook defaults to doing nothing, so a subclass overrides only the ones it needs.
     */
    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected BasePresenter getPresenter() {
        return presenter;
    }

    /** 显示加载中对话框，已显示或未附着到 Activity 时不弹出 */
    public void showProgressDialog() {
        // getActivity() is null once the fragment is detached, and the dialog needs the activity
        // as its context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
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

    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        // Cleared so that the next view builds its dialog against the activity current at that
        // time.
        progressDialog = null;
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
        if (unbinder != null) {
            // Unbound after super, and set to null so that a repeated call does nothing.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
