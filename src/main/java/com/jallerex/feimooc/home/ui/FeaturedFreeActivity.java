/*
 * Paged list of free courses under a fixed header, with pull-to-refresh and load-more from
 * SmartRefreshLayout. Every request goes through FeaturedFreePresenter.requestFeatured(offset,
 * pageSize): refresh resets offset to 0 and load more adds pageSize to it. onFeaturedLoaded
 * replaces the list when offset is 0 and appends otherwise. An empty page or an error moves offset
 * back one page, floored at 0. Tapping an item opens VideoDetailActivity with a type chosen from
 * the course type.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FeaturedFreeAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.FeaturedContract;

import app.presenter.FeaturedFreePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FeaturedFreeActivity extends BaseActivity implements FeaturedContract.FeaturedCallback {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FeaturedFreeAdapter adapter;
    /**
     * Offset of the last requested page; changed only by refresh, load more and the empty-page
     * or failed-request rollback.
     */
    int offset =0;
    /**
     * Items per page; it is also the step for offset in both directions.
     */
    int pageSize=10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_free;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected FeaturedFreePresenter newPresenter(){
        return new FeaturedFreePresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        // The title text is fixed here rather than taken from the intent.
        titleTv.setText("免费专区");
        adapter = new FeaturedFreeAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // One header is added, which is why the click handler subtracts one from the position to
        // index the adapter's beans.
        View headerHelp = LayoutInflater.from(this).inflate(R.layout.header_homecategory_white_bar, recycleView, false);
        recycleView.addHeaderView(headerHelp);

    }

    @Override
    protected void initData() {
        ((FeaturedFreePresenter) presenter).requestFeatured(offset,pageSize);
    }

    @Override
    protected void initListeners() {
        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Positions below the header count are header taps and are ignored; with one
                // header, position 3 maps to bean 2.
                if (position >= ((FRecyclerView) recyclerView).getHeaderSize()) {
                   FeaturedFreeBean bean = adapter.getBeans().get(position-1);
                    // Only course type "course" opens type 0; every other type, including a
                    // package type, opens type 1.
                    if (bean.getCourseType().equals("course")){
                        openVideoDetail(0,bean.getCourseId());
                    }else {
                        openVideoDetail(1,bean.getCourseId());
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page, so onFeaturedLoaded replaces the list instead of
                // appending.
                offset =0;
                ((FeaturedFreePresenter) presenter).requestFeatured(offset,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offset moves before the request; for example, the second load more asks for
                // offset 20, and the empty-page or error path steps it back.
                offset+=pageSize;
                ((FeaturedFreePresenter) presenter).requestFeatured(offset,pageSize);
            }
        });

        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFeaturedLoaded(List<FeaturedFreeBean> beans) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
       // An empty page undoes the last step: offset 20 becomes 10, so the next load more asks for
       // 20 again. An empty first page stays at 0 because of the floor.
       if (beans.size() == 0) {
            offset = offset - pageSize;
            if (offset < 0) offset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        } else if (offset == 0) {
            adapter.clearBeans();
            adapter.setBeans(beans);
            refreshLayout.finishRefresh();
        } else {
            // Any nonzero offset is a further page and is appended to the rows already shown.
            adapter.addBeans(beans);
            refreshLayout.finishLoadMore();
        }
    }
    private void openVideoDetail(int type,String courseId) {
        Intent intent = new Intent(this,VideoDetailActivity.class);
        intent.putExtra("video_type",type);
        intent.putExtra("courseId",courseId);
        startActivity(intent);
    }
    @Override
    public void onFeaturedError(int errorCode, String error) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The same one-page rollback as for an empty page keeps the next load more on the page
        // that failed.
        offset = offset - pageSize;
        if (offset < 0) offset = 0;
    }
}
