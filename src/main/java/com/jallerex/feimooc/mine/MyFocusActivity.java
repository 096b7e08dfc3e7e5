/*
 * Shows the signed-in user's followed teachers as a paged list backed by MyFocusPresenter.
 * onStart, pull-to-refresh and load-more all call fetchTeachers with an offset and a page size of
 * 10. The presenter answers through showTeachers or showError, which end the refresh and load-more
 * animations and then either update the adapter or roll back the offset. Tapping a teacher opens
 * TeacherSpaceActivity with that teacher's id, and the empty view's button opens
 * HomeMoreTeacherActivity.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FocusTeacherAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.TeacherContract;

import app.mine.presenter.MyFocusPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * * 我的关注
 */
public class MyFocusActivity extends BaseActivity implements TeacherContract.TeacherView {


    @BindView(R.id.my_focus_recycle_view)
    FRecyclerView mMyFocusRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;

    /**
     * Start index of the next page request: reset to 0 for a fresh load and advanced by pageSize
     * for each load-more, giving 0, 10, 20 and so on.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Starts true, so the first empty follow-up page only flips it to false and shows no toast;
     * every later empty follow-up page shows the no-more toast.
     */
    private boolean hasShownNoMore = true;
    private FocusTeacherAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so the presenter type is chosen in one overridable place; the
        // listeners and onStart cast presenter back to MyFocusPresenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    protected MyFocusPresenter newPresenter() {
        return new MyFocusPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("我的关注");
        adapter = new FocusTeacherAdapter(this);
        mMyFocusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // emptyLayout is handed to FRecyclerView as its empty view; its button gets a listener in
        // initListeners.
        mMyFocusRecyclerView.setEmptyView(emptyLayout);
        mMyFocusRecyclerView.setAdapter(adapter);
        //友盟统计：我的关注
        MobclickAgent.onEvent(this, "my_guangzhu");
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                ((MyFocusPresenter) presenter).fetchTeachers(offset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request, so showTeachers sees a non-zero offset and appends;
                // showError undoes this step if the page fails.
                offset += pageSize;
                ((MyFocusPresenter) presenter).fetchTeachers(offset, pageSize);
            }
        });
        // 教师点击事件
        ItemClickSupport.addTo(mMyFocusRecyclerView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        //友盟统计：点击关注的教师
                        MobclickAgent.onEvent(MyFocusActivity.this, "my_guangzhu_dskj");
                        // position is used directly as an index into the adapter's teacher list,
                        // so rows must map one to one onto that list.
                        String teacherId = adapter.getTeachers().get(position).getUser_id();
                        Intent it = new Intent(MyFocusActivity.this, TeacherSpaceActivity.class);
                        it.putExtra("teacherId", teacherId);
                        startActivity(it);
                    }
                });
        emptyLayout.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MyFocusActivity.this, HomeMoreTeacherActivity.class);
                startActivity(it);
            }
        });

    }

    @OnClick({R.id.back_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the first page each time the screen becomes visible, but only when the stored
        // isLogin flag is set; otherwise the list keeps whatever it held.
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            offset = 0;
            ((MyFocusPresenter) presenter).fetchTeachers(offset, pageSize);
        }
    }

    @Override
    public void showTeachers(@NonNull List<TeacherBean> teachers) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page at offset 0 skips this branch and falls to the next one, which clears the
        // list; only empty follow-up pages count as the end of the data.
        if (teachers.size() == 0 && offset != 0) {
            if (!hasShownNoMore) {
                ToastUtils.showShortResource(R.string.no_more_list);
            }else hasShownNoMore = false;
        } else if (offset == 0) {
            adapter.clearTeachers();
            adapter.setTeachers(teachers);
            refreshLayout.finishRefresh();
        } else {
            adapter.addTeachers(teachers);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showError(String errMsg) {
        // A failed follow-up page moves the cursor back so the next load-more asks for it again.
        if (offset >= pageSize) {
            offset -= pageSize;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(errMsg);
    }
}
