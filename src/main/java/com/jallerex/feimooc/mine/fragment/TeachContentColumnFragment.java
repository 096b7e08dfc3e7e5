/*
 * Lists course columns fetched by the presenter in a paged, pull-to-refresh list and opens the
 * video detail screen for a tapped column. offset and pageSize form a page window: load-more moves
 * offset forward by pageSize, refresh resets it to 0, and each result arrives in showMyColumns or
 * showError. A result at offset 0 replaces the adapter's items, and later pages are appended. An
 * empty later page, or an error, moves offset back one page so the next load-more asks for the
 * same window again. The first fetch is made from initListeners.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TeachContentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.contract.CourseListContract;

import app.mine.presenter.TeachContentColumnPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeachContentColumnFragment extends BaseFragment implements CourseListContract.CourseListView {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;

    private TeachContentAdapter adapter;
    /**
     * Start index of the most recently requested page; only a load-more moves it forward.
     */
    private int offset = 0;
    /**
     * Stays 10 in this class, so offsets step 0, 10, 20 and so on.
     */
    private int pageSize = 10;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_content;
    }

    protected TeachContentColumnPresenter newPresenter() {
        return new TeachContentColumnPresenter();
    }

    @Override
    protected void initViews() {

        adapter = new TeachContentAdapter(getActivity());
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);
        // This list hides the empty view's button and shows the no_lesson title.
        emptyView.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText(R.string.no_lesson);

    }

    @Override
    protected void initData() {

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moved forward before the request, so showMyColumns can tell from offset whether
                // to append; for example 10 becomes 20.
                offset += pageSize;
                ((TeachContentColumnPresenter) presenter).fetchMyColumns(offset, pageSize);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                ((TeachContentColumnPresenter) presenter).fetchMyColumns(offset, pageSize);
            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Reads from the adapter's items, the same list that setItems and addItems fill.
                String columnId = adapter.getItems().get(position).getColumnId();
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                // This list sends video_type 1 with the column id under the courseId key, while
                // the course list sends 0 with a course id.
                intent.putExtra("video_type", 1);
                intent.putExtra("courseId", columnId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        ((TeachContentColumnPresenter) presenter).fetchMyColumns(offset, pageSize);
    }

    @Override
    public void showError(int errCode, String msg) {
        dismissProgressDialog();
        // Undoes a load-more's advance so the failed page is requested again next time, e.g. 20
        // back to 10; a failed fetch at offset 0 leaves offset unchanged, and the result is never
        // below 0.
        if (offset != 0) {
            offset -= pageSize;
            if (offset < 0) offset = 0;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMyColumns(List<CourseBean> beans) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty page past the first means the end was reached: offset steps back to the last
        // page that had rows and a toast says so. An empty first page still goes to setItems,
        // which clears the list.
        if (offset != 0 && beans.size() == 0) {
            offset -= pageSize;
            if (offset < 0) offset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 comes from the first load or a refresh, so the result replaces every item.
            if (offset == 0) {
                adapter.setItems(beans);
            } else {
                adapter.addItems(beans);
            }
        }
    }


}
