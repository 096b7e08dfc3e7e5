/*
 * Lists the user's favorited courses page by page through FavCoursePresenter, requesting type
 * "course" with an offset and a fixed page size of ten. Refresh and load-more set the offset
 * before each fetch. showCourses then either replaces the adapter's list when offset is zero or
 * appends to it. Both showCourses and showError step the offset back after an empty or failed
 * later page, so it is the one piece of state the listeners and callbacks share. Tapping a
 * published course opens the video detail screen in course mode.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.FavCourseAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.CourseContract;

import app.mine.presenter.FavCoursePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**收藏的课程
 */

public class FavCourseFragment extends BaseFragment implements CourseContract.CourseView{

    @BindView(R.id.course_recycle_view)
    FRecyclerView mCourseRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;

    /**
     * Supplies the rows and, through getCourses, the bean behind a tapped position.
     */
    FavCourseAdapter adapter;
    /**
     * Start index of the latest page requested; it moves in pageSize steps and never goes below
     * zero.
     */
    private int  offset=0;
    private int pageSize =10;
    /**
     * Fixed favorites category sent with each fetch.
     */
    private static final String type="course";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }
    protected FavCoursePresenter newPresenter() {
        return new FavCoursePresenter();
    }


    @Override
    protected void initViews() {
        adapter = new FavCourseAdapter(getContext());
        //线性布局
        mCourseRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
        // Only the title of the empty state is used, so its button is hidden.
        emptyLayout.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.empty_title)).setText(R.string.no_collect);
        mCourseRecyclerView.setEmptyView(emptyLayout);
        mCourseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Zero makes the next showCourses replace the list, dropping pages loaded earlier.
                offset=0;
                ((FavCoursePresenter) presenter).fetchCourses(type,offset,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Offset advances before the request is sent. showCourses rolls it back if the
                // page is empty, and showError rolls it back if the request fails.
                offset += pageSize;
                ((FavCoursePresenter) presenter).fetchCourses(type, offset, pageSize);
            }
        });
        //设置监听事件
        ItemClickSupport.addTo(mCourseRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                //跳转到相应的课程中
                //获取列表中的item
                CourseBean bean=adapter.getCourses().get(position);
                // Anything other than the exact string "no" counts as published.
                if(bean.getIspublished().equals("no")){
                    ToastUtils.showShortResource(R.string.un_published_course);
                }else{
                    Intent videoDetailIntent = new Intent(getActivity(), VideoDetailActivity.class);
                    // Mode 0 with the course id opens a course; the column list uses mode 1 with a
                    // column id.
                    videoDetailIntent.putExtra("video_type",0);
                    videoDetailIntent.putExtra("courseId",bean.getCourseId());
                    startActivity(videoDetailIntent);
                }
            }
        });
    }

    /**
     * First fetch of the first page, sent while offset is still zero.
     */
    @Override
    protected void initListeners() {
        ((FavCoursePresenter) presenter).fetchCourses(type,offset,pageSize);

    }

    @Override
    public void showCourses(List<CourseBean> course) {
        //课程列表
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Example: offset 30 with an empty reply steps back to 20 and shows the no-more toast, so
        // a later load-more asks for 30 again. At offset 0 the empty list is set, which clears the
        // adapter.
        if(course.size()==0){
            if(offset!=0){
                offset-=pageSize;
                if(offset<0){
                    offset=0;
                }
                ToastUtils.showShortResource(R.string.no_more_list);
            }else{
                adapter.setCourses(course);
            }
        }else{
            // A non-empty first page replaces the list, and later pages are appended after the
            // rows already shown.
            if(offset==0){
                adapter.setCourses(course);
            }else{
                adapter.addCourses(course);
            }
        }
    }

    @Override
    public void showError(String msg) {
        //获取课程错误
        dismissProgressDialog();
        // Same rollback as for an empty page: a failed load-more at offset 20 returns to 10, while
        // at offset 0 nothing changes.
        if(offset!=0){
            offset-=pageSize;
            if(offset<0){
                offset=0;
            }
        }
        // Both indicators are stopped since either gesture may have started the failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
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
