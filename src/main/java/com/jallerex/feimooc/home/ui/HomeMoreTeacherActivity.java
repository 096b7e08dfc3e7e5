/*
 * Shows a pageable list of teachers with pull-to-refresh and load-more, and opens a teacher's
 * space when a row is tapped. initViews binds the views and installs the adapter plus a header
 * row, initData asks the presenter for the first page, and the refresh and load-more listeners ask
 * for further pages. The presenter answers through showTeachers or showError. The pageOffset field
 * is shared by all of these: it moves before each request and moves back when a page comes back
 * empty or fails.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeTeachAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.TeacherListContract;

import app.presenter.HomeMoreTeacherPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeMoreTeacherActivity extends BaseActivity<HomeMoreTeacherPresenter> implements TeacherListContract.View2 {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;

    private HomeTeachAdapter teacherAdapter;

    /**
     * Offset of the first teacher to fetch. Each load-more advances it by pageSize, so pages start
     * at 0, 15, 30 and so on.
     */
    private int pageOffset = 0;
    private int pageSize = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more_teacher;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another presenter.
        return newPresenter();
    }

    protected HomeMoreTeacherPresenter newPresenter() {
        return new HomeMoreTeacherPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleTv.setText("导师");
        backImgLayout.setVisibility(View.VISIBLE);
        teacherAdapter = new HomeTeachAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(teacherAdapter);
        // The header is inflated with the list as parent but not attached to it, so addHeaderView
        // can place it as the first row, ahead of the teacher rows.
        View header = LayoutInflater.from(this).inflate(R.layout.header_homecategory_white_bar, recycleView, false);
        recycleView.addHeaderView(header);
    }

    @Override
    protected void initData() {
        showProgressDialog();
        presenter.requestTeachers(pageOffset, pageSize);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新，重置资源
                pageOffset = 0;
                // Restarting from offset 0 makes showTeachers replace the adapter's items instead
                // of appending to them.
                presenter.requestTeachers(pageOffset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                pageOffset = pageOffset + pageSize;
                // The offset is advanced before the reply arrives. showTeachers and showError
                // subtract pageSize again if nothing usable comes back.
                presenter.requestTeachers(pageOffset, pageSize);
            }
        });
        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View v) {
                int headerSize = ((FRecyclerView) parent).getHeaderSize();
                // Taps on header rows, whose positions are below the header count, are ignored.
                if (position >= headerSize) {
                    String teacherId = teacherAdapter.getItems().get(position - 1).getUser_id();
                    Intent intent = new Intent(HomeMoreTeacherActivity.this, TeacherSpaceActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showTeachers(List<TeacherBean> teacherBeans) {
        // Both indicators are closed whichever gesture started the request.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (teacherBeans.size() == 0) {
            // An empty page undoes the advance made by load-more, e.g. 45 back to 30. After a
            // refresh the offset was 0, so it would drop to -15 and is clamped to 0.
            pageOffset -= pageSize;
            if (pageOffset < 0) {
                pageOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 means the first page or a refresh, so the old rows are cleared and
            // replaced. Any other offset appends the page.
            if (pageOffset == 0) {
                teacherAdapter.clearItems();
                teacherAdapter.setItems(teacherBeans);
                refreshLayout.finishRefresh();
            } else {
                teacherAdapter.addItems(teacherBeans);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showError(int errorType, String hint) {
        dismissProgressDialog();
        // A failed request is rolled back like an empty page, so the next load-more asks for the
        // same offset again.
        pageOffset -= pageSize;
        if (pageOffset < 0) {
            pageOffset = 0;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(hint);
    }

    @OnClick({R.id.back_img_layout})
    public void onClick(View view) {
        // Only the back area is routed here by the @OnClick binding, and a tap on it closes the
        // screen.
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
        }
    }
}
