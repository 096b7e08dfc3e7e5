/*
 * Lists one kind of earning record page by page. The label passed in the type extra becomes the
 * title and is mapped in initData to a server type, which is sent to the presenter with an offset
 * and a page size of 10. Results come back through showEarnings or showError. Pull to refresh
 * resets offset to 0 and replaces the list, while load more advances offset by one page and
 * appends. Both callbacks end the refresh and load-more indicators and undo an advance that
 * yielded nothing.
 */
package com.jallerex.feimooc.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.EarningDetailAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.EarningDetail;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.EarningContract;

import app.mine.presenter.EarningDetailPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class EarningDetailActivity extends BaseActivity implements EarningContract.EarningView {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.empty_btn)
    TextView emptyBtn;

    private static final String GENERAL_EARNING = "普通课程收益";
    private static final String FIRST_FANS_EARNING = "初粉课程收益";
    private static final String FIRST_FANS_BILL_EARNING = "初粉金融收益";
    private static final String DISTRIBUTION_EARNING = "分享收益";

    /**
     * Set from the intent extra in initViews and read in initData, so it holds the raw label, or
     * null if the extra is absent.
     */
    private String typeName = "";
    private String requestType = "";
    private EarningDetailAdapter adapter;
    /**
     * Offset of the most recently requested page; it always moves in steps of pageSize, and the
     * callbacks keep it at or above 0.
     */
    private int offset = 0;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earning_detail;
    }

    protected EarningDetailPresenter newPresenter() {
        return new EarningDetailPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        typeName = getIntent().getStringExtra("type");
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText(typeName);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EarningDetailAdapter(this);
        recycleView.setAdapter(adapter);
        emptyBtn.setVisibility(View.GONE);
        emptyTitle.setText("暂无收益");
        recycleView.setEmptyView(emptyView);
    }

    /**
     * Runs with offset still 0, so this is the first-page request; typeName must be non-null
     * because equals is called on it, and an unmatched label leaves requestType empty, yet the
     * request is still sent.
     */
    @Override
    protected void initData() {
        // Map the displayed earning type to the type the server expects
        if (typeName.equals(GENERAL_EARNING)) {
            requestType = "general";
        } else if (typeName.equals(FIRST_FANS_EARNING)) {
            requestType = "firstFans";
        } else if (typeName.equals(FIRST_FANS_BILL_EARNING)) {
            requestType = "firstFansBill";
        } else if (typeName.equals(DISTRIBUTION_EARNING)) {
            requestType = "distribution";
        }
        ((EarningDetailPresenter) presenter).fetchEarnings(requestType, offset + "", pageSize + "");
        showProgressDialog();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes showEarnings replace the adapter's content instead of
                // appending.
                offset = 0;
                ((EarningDetailPresenter) presenter).fetchEarnings(requestType, offset + "", pageSize + "");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset is advanced before the reply arrives; for example, from 10 the
                // request asks for offset 20, and showEarnings or showError steps it back to 10 if
                // that page is empty or fails.
                offset = offset + pageSize;
                ((EarningDetailPresenter) presenter).fetchEarnings(requestType, offset + "", pageSize + "");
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
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * Called for every page; earningDetails must be non-null since size() is read.
     */
    @Override
    public void showEarnings(List<EarningDetail> earningDetails) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty first page (offset 0) skips this branch and goes to setDetails with the empty
        // list, replacing earlier rows.
        if (earningDetails.size() == 0 && offset != 0) {
            // Nothing more to load: step the offset back to the last loaded page
            offset = offset - pageSize;
            if (offset < 0) {
                offset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else if (offset == 0) {
            adapter.setDetails(earningDetails, requestType);
        } else {
            adapter.appendDetails(earningDetails, requestType);
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // A failed first page leaves offset at 0, so only the dialog and indicators are cleared.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undo the step taken by onLoadMore so the failed page is requested again next time
        if (offset != 0) {
            offset = offset - pageSize;
            if (offset < 0) {
                offset = 0;
            }
        }
    }
}
