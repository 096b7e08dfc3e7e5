/*
 * Shows one of two paged lists, trade cash flows or transfer-out records, picked by the "record"
 * intent extra and fetched through OrderRecordPresenter. pageOffset and pageSize are shared by the
 * initial load, pull-to-refresh and load-more. Each presenter callback ends the refresh and
 * load-more animations. It then replaces the list when the offset is 0, appends when the offset is
 * larger, or rolls the offset back when a later page comes back empty or the request fails.
 */
package com.jallerex.feimooc.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.OrderRecordAdapter;
import com.jallerex.feimooc.adapter.TurnOutRecordAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.bean.OutputRecord;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.contract.CashFlowContract;

import app.mine.presenter.OrderRecordPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderRecordActivity extends BaseActivity implements CashFlowContract.CashFlowView {
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_title)
    TextView emptyTitle;

    @BindView(R.id.empty_btn)
    TextView emptyBtn;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.empty_center_image)
    ImageView emptyCenterImage;

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;

    /**
     * Counts records, not pages, and moves in steps of pageSize. For example, after two load-mores
     * it is 20, and an empty or failed third page puts it back to 20 from 30.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    private OrderRecordAdapter orderRecordAdapter;
    private TurnOutRecordAdapter turnOutRecordAdapter;
    /**
     * initViews overwrites this with the "record" extra, which must be present. A value matching
     * neither constant creates no adapter, and no fetch is ever issued.
     */
    private String recordType = "";
    /**
     * These constants are both the titles shown and the extra values compared in initViews,
     * initData and both refresh listeners.
     */
    private static final String ORDER_RECORD_TYPE = "交易记录";
    private static final String TURN_OUT_RECORD_TYPE = "转出记录";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        recordType = getIntent().getStringExtra("record");

        // Only the adapter for the chosen kind is created, so the other adapter field stays null
        // and only its own show callback may run.
        if (recordType.equals(ORDER_RECORD_TYPE)) {
            titleTv.setText("交易记录");
            orderRecordAdapter = new OrderRecordAdapter(this);
            recycleView.setAdapter(orderRecordAdapter);
        } else if (recordType.equals(TURN_OUT_RECORD_TYPE)) {
            titleTv.setText("转出记录");
            turnOutRecordAdapter = new TurnOutRecordAdapter();
            recycleView.setAdapter(turnOutRecordAdapter);
        }

        emptyBtn.setVisibility(View.GONE);
        emptyTitle.setText("暂无记录");
        emptyCenterImage.setImageResource(R.mipmap.new_no_record);
        // Registers the placeholder configured just above, with no button, a "no records" text and
        // an image, for the list to use when it has nothing to show.
        recycleView.setEmptyView(emptyView);
    }

    protected OrderRecordPresenter newPresenter() {
        return new OrderRecordPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        // Issues the first request at offset 0. The cast depends on createPresenter returning an
        // OrderRecordPresenter.
        if (recordType.equals(ORDER_RECORD_TYPE)) {
            ((OrderRecordPresenter) presenter).fetchCashFlows(pageOffset, pageSize);
        } else if (recordType.equals(TURN_OUT_RECORD_TYPE)) {
            ((OrderRecordPresenter) presenter).fetchOutputRecords(pageOffset, pageSize);
        }
        dismissLoadingDialog();
    }

    @Override
    public void showCashFlows(List<OrderCashFlows> orderCashFlowses) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty reply at offset 0 skips this branch and goes to setOrders, clearing the list.
        // An empty later page instead undoes the load-more step: offset 30 with pageSize 10 goes
        // back to 20.
        if (orderCashFlowses.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            // Guards against going below zero, which only happens if the offset was not a multiple
            // of pageSize.
            if (pageOffset < 0) {
                pageOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 means a first load or a refresh, so the old rows are replaced. Any other
            // offset is a further page and is appended.
            if (pageOffset == 0) {
                orderRecordAdapter.setOrders(orderCashFlowses);
            } else {
                orderRecordAdapter.addOrders(orderCashFlowses);
            }

        }


    }

    @Override
    public void showError(int i, String error) {
        dismissProgressDialog();
        // Undoes the step taken by load-more, clamped at 0. A failed load from 10 to 20 returns to
        // 10, and a failed refresh stays at 0.
        pageOffset = Math.max(0, pageOffset - pageSize);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }

    /**
     * Same flow as showCashFlows, but it drives turnOutRecordAdapter for transfer-out records.
     */
    @Override
    public void showOutputRecords(List<OutputRecord> outputRecords) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (outputRecords.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0) {
                pageOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (pageOffset == 0) {
                turnOutRecordAdapter.setRecords(outputRecords);
            } else {
                turnOutRecordAdapter.addRecords(outputRecords);
            }

        }
    }

    @Override
    public void showOutputError(int i, String error) {
        dismissProgressDialog();
        // Same offset roll-back as showError, clamped at zero.
        pageOffset = Math.max(0, pageOffset - pageSize);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, so its reply replaces the list.
                pageOffset = 0;
                if (recordType.equals(ORDER_RECORD_TYPE)) {
                    ((OrderRecordPresenter) presenter).fetchCashFlows(pageOffset, pageSize);
                } else if (recordType.equals(TURN_OUT_RECORD_TYPE)) {
                    ((OrderRecordPresenter) presenter).fetchOutputRecords(pageOffset, pageSize);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves before the request is sent, so the presenter receives the start
                // of the next page. The callbacks undo this step on an empty page or an error.
                pageOffset = pageOffset + pageSize;
                if (recordType.equals(ORDER_RECORD_TYPE)) {
                    ((OrderRecordPresenter) presenter).fetchCashFlows(pageOffset, pageSize);
                } else if (recordType.equals(TURN_OUT_RECORD_TYPE)) {
                    ((OrderRecordPresenter) presenter).fetchOutputRecords(pageOffset, pageSize);
                }
            }
        });
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
