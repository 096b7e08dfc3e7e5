/*
 * Shows a monthly hot-course ranking with pull-to-refresh and an empty view that offers a retry
 * button. Tapping a row opens a course detail screen. initViews builds the list, adapter and empty
 * view. initData, each refresh and each retry call requestRanking, and the presenter answers
 * through showRanking or showError.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.RankingAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.RankingBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.RankingContract;

import app.presenter.RankingPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RankingActivity extends BaseActivity<RankingPresenter> implements RankingContract.View2 {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * These three are found inside emptyView in initViews, not bound by annotation.
     */
    ImageView emptyImage;
    TextView emptyTitle;
    TextView emptyButton;

    RankingAdapter rankingAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected RankingPresenter newPresenter() {
        return new RankingPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("月度热门排行榜");

        recycleView.setLayoutManager(new LinearLayoutManager(RankingActivity.this));
        rankingAdapter = new RankingAdapter(getApplicationContext());
        recycleView.setAdapter(rankingAdapter);
        // After the empty view is handed to the list, its image, title and button are looked up
        // inside it by id and filled with a no-network message and a retry label.
        recycleView.setEmptyView(emptyView);
        emptyImage = emptyView.findViewById(R.id.empty_center_image);
        emptyTitle = emptyView.findViewById(R.id.empty_title);
        emptyButton = emptyView.findViewById(R.id.empty_btn);
        emptyImage.setImageResource(R.mipmap.new_no_network);
        emptyTitle.setText("暂无法获取数据，请稍后再试");
        emptyButton.setText("点击刷新");
        // The ranking comes in a single request, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initData() {
        showProgressDialog();
        presenter.requestRanking();
    }

    @Override
    protected void initListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh reloads without a progress dialog. The indicator is closed
                // in showRanking or showError.
                presenter.requestRanking();
            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View v) {
                // Positions index the adapter's list directly, since no header view is added here.
                String courseId = rankingAdapter.getRankings().get(position).getCourseId();
                openCourseDetail(courseId);
            }
        });
        //空数据页面刷新
        emptyButton.setOnClickListener(new View.OnClickListener() {
            // emptyButton is assigned only in initViews, so this listener relies on initViews
            // having run first. A retry shows the progress dialog, unlike a pull-down refresh.
            @Override
            public void onClick(View v) {
                showProgressDialog();
                presenter.requestRanking();
            }
        });
    }

    @Override
    public void showRanking(List<RankingBean> rankingBeans) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        // An empty reply leaves the previous rankings on screen.
        if (rankingBeans.size() > 0) {
            rankingAdapter.setRankings(rankingBeans);
        }
    }

    @Override
    public void showError(int errorType, String hint) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        // No rows change on error. The adapter is only notified, so the list redraws from its
        // current data.
        rankingAdapter.notifyDataSetChanged();
    }


    public void openCourseDetail(String courseId) {
        Intent intent = new Intent(getApplicationContext(), VideoDetailActivity.class);
        // Opens VideoDetailActivity with "video_type" 0 and the tapped course's id under
        // "courseId".
        intent.putExtra("video_type", 0);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

}
