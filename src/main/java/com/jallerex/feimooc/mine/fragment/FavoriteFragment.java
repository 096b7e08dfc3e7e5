/*
 * Shows every favorite category in one list, fetched in a single request through FavoritePresenter
 * with no paging or offset. The first fetch goes out from initListeners, and each pull-to-refresh
 * repeats it. showFavorites hands the whole result to the adapter, while showError only stops the
 * refresh and shows the message. No load-more listener is registered here.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FavoriteFragmentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.FavoriteContract;

import app.mine.presenter.FavoritePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FavoriteFragment extends BaseFragment implements FavoriteContract.FavoriteView {

    @BindView(R.id.course_recycle_view)
    FRecyclerView mFavoriteRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_layout)
    View emptyLayout;

    private FavoriteFragmentAdapter adapter;



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected FavoritePresenter newPresenter() {
        return new FavoritePresenter();
    }


    @Override
    protected void initViews() {
        Context context = getContext();
        // The hosting context is cast to the adapter's more-click listener, so this fragment must
        // live in a component that implements that interface, or the cast throws
        // ClassCastException.
        adapter = new FavoriteFragmentAdapter(context, (FavoriteFragmentAdapter.OnMoreClickListener) context);
        mFavoriteRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Unlike the per-type lists, the empty layout keeps its own button and title here.
        mFavoriteRecyclerView.setEmptyView(emptyLayout);
        mFavoriteRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((FavoritePresenter) presenter).fetchFavorites();
            }
        });

    }

    @Override
    protected void initListeners() {
        // Dismisses the base loading dialog before the first fetch goes out.
        dismissLoadingDialog();
        ((FavoritePresenter) presenter).fetchFavorites();
    }

    @Override
    public void showFavorites(AllFavoriteBean result) {
        //获取所有的收藏，一次过获取
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        // Each result goes to setFavorite as a whole, since this list has no append path.
        adapter.setFavorite(result);
    }


    @Override
    public void showError(String msg) {
        //获取课程错误
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(msg);
    }

    //umeng埋点
    @Override
    public void onResume() {
        // Umeng page tracking: the start here pairs with the end in onPause, keyed by class name.
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
