/*
 * Shows the user's favorited columns as a paged list: FavColumnPresenter fetches pages of type
 * "column" by offset and page size, and showColumns or showError receive each reply. The offset
 * field is the state shared by the listeners and the callbacks. Refresh resets it to zero, and
 * load-more advances it one page before the request. The callbacks step it back when a later page
 * comes back empty or fails, so it keeps pointing at the last page actually shown. Offset zero
 * replaces the adapter's list and any other offset appends to it. Tapping a published column opens
 * the video detail screen.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FavColumnAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.ColumnContract;

import app.mine.presenter.FavColumnPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FavColumnFragment  extends BaseFragment implements ColumnContract.ColumnView {
    @BindView(R.id.course_recycle_view)
    FRecyclerView mColumnRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_layout)
    View emptyLayout;


    /**
     * Holds the loaded columns, and item clicks read the bean back from its list by position, so
     * that list must match the rows on screen.
     */
    FavColumnAdapter adapter;


    /**
     * Start index of the most recent page requested; it only moves in pageSize steps and is
     * clamped at zero, so it stays a non-negative multiple of pageSize.
     */
    private int  offset=0;
    private int pageSize =10;
    /**
     * Sent with every fetch so the presenter asks for column favorites.
     */
    private String type="column";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }


    protected FavColumnPresenter newPresenter() {
        return new FavColumnPresenter();
    }


    @Override
    protected void initViews() {
        adapter = new FavColumnAdapter(getContext());
        //线性布局
        mColumnRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
        // The empty state only shows a title here, so its action button is hidden and the title is
        // set to the nothing-collected text.
        emptyLayout.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.empty_title)).setText(R.string.no_collect);
        mColumnRecyclerView.setEmptyView(emptyLayout);

        mColumnRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {  //刷新了请从0开始
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Zero makes the next showColumns replace the list instead of appending to it.
                offset = 0;
                ((FavColumnPresenter) presenter).fetchColumns(type, offset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  //加载了则累加
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after two pages are shown (offset 10), this asks for offset 20, and if
                // that page is empty showColumns puts offset back to 10.
                offset += pageSize;
                ((FavColumnPresenter) presenter).fetchColumns(type, offset, pageSize);
            }
        });

        ItemClickSupport.addTo(mColumnRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                //进入视频详情界面
                //获取列表中的item
                ColumnBean bean = adapter.getColumns().get(position);
                // Only the exact string "no" blocks opening; any other value is treated as
                // published.
                if (bean.getIspublished().equals("no")) {
                    ToastUtils.showShortResource(R.string.un_published_column);
                } else {
                    Intent videoDetailIntent = new Intent(getActivity(), VideoDetailActivity.class);
                    // Mode 1 with the column id sent as courseId opens the detail screen for a
                    // column; the course list sends mode 0 with a course id.
                    videoDetailIntent.putExtra("video_type", 1);
                    videoDetailIntent.putExtra("courseId", bean.getColumnId());
                    startActivity(videoDetailIntent);
                }
            }
        });
    }

    /**
     * Issues the first fetch while offset is still zero, so the first page replaces the adapter's
     * list.
     */
    @Override
    protected void initListeners() {
        ((FavColumnPresenter) presenter).fetchColumns(type,offset,pageSize);
    }

    @Override
    public void showColumns(List<ColumnBean> course) {
        //收藏列表
        dismissProgressDialog();
        // Both indicators are stopped because this callback cannot tell whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page past the start marks the end of the list: offset goes back one page so a
        // later load-more asks for the same position again, and the shown rows stay as they are.
        // An empty first page is set on the adapter, which clears it.
        if (course.size() == 0) {
            if (offset != 0) {
                offset -= pageSize;
                if (offset < 0) {
                    offset = 0;
                }
                ToastUtils.showShortResource(R.string.no_more_list);
            } else {
                adapter.setColumns(course);
            }
        } else {
            // A non-empty page at offset zero comes from the first load or a refresh and replaces
            // the list; any later page is appended after the rows already shown.
            if (offset == 0) {
                adapter.setColumns(course);
            } else {
                adapter.addColumns(course);
            }
        }
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed page past the start steps offset back, so the next load-more asks for it again.
        if (offset != 0) {
            offset -= pageSize;
            if (offset < 0) {
                offset = 0;
            }
        }
        ToastUtils.showShort(msg);
    }

    //umeng埋点
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause bracket each visible
        // period, keyed by the class name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
