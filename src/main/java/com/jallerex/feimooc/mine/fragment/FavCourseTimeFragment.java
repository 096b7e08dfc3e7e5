/*
 * Lists the user's favorited single lessons in pages of ten, fetched through
 * FavCourseTimePresenter with type "lesson" and an offset. The refresh and load-more listeners set
 * the offset before each request. The showCourseTimes and showError callbacks step it back one
 * page after an empty or failed later page. Offset zero replaces the adapter's list and any other
 * offset appends. Tapping a published lesson opens the text-and-image detail screen with the
 * lesson id and the id of the course or column that holds it.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseTimeAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseTimeBean;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.CourseTimeContract;

import app.mine.presenter.FavCourseTimePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 单课时
 */

public class FavCourseTimeFragment extends BaseFragment implements CourseTimeContract.CourseTimeView {
    @BindView(R.id.course_recycle_view)
    FRecyclerView mCourseTimeRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_layout)
    View emptyLayout;


    /**
     * Holds the loaded lessons; getCourses supplies the bean for a tapped position.
     */
    CourseTimeAdapter adapter;

    /**
     * Start index of the latest page requested, a multiple of pageSize that never drops below
     * zero.
     */
    private int  offset=0;
    private int pageSize =10;
    /**
     * Favorites category sent with each fetch.
     */
    private String type="lesson";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected FavCourseTimePresenter newPresenter() {
        return new FavCourseTimePresenter();
    }


    @Override
    protected void initViews() {
        adapter = new CourseTimeAdapter(getContext());
        //线性布局
        mCourseTimeRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()));
        // Only the empty-state title is shown, so its button is hidden.
        emptyLayout.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.empty_title)).setText(R.string.no_collect);
        mCourseTimeRecyclerView.setEmptyView(emptyLayout);

        mCourseTimeRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {  //刷新了请从0开始
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Zero here makes showCourseTimes replace the list rather than append to it.
                offset = 0;
                ((FavCourseTimePresenter) presenter).fetchCourseTimes(type, offset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {  //加载了则累加
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request, and the callbacks undo it when the page is empty or
                // fails. Example: offset 10 becomes 20 here, and an empty reply brings it back to
                // 10.
                offset += pageSize;
                ((FavCourseTimePresenter) presenter).fetchCourseTimes(type, offset, pageSize);
            }
        });

        ItemClickSupport.addTo(mCourseTimeRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                //进入图文详情界面
                //获取列表中的item
                CourseTimeBean bean = adapter.getCourses().get(position);
                // Only the exact string "no" stops the screen from opening.
                if (bean.getIspublished().equals("no")) {
                    ToastUtils.showShortResource(R.string.un_published_course);
                } else {
                    Intent videoDetailIntent = new Intent(getActivity(), TeletextDetailActivity.class);
                    // The where extra tells the detail screen it was opened from favorites.
                    videoDetailIntent.putExtra("where","fav");
                    // code picks which parent id is sent as courseId: 0 sends the course id, 1
                    // sends the column id, and any other value leaves this empty string.
                    String  str="";
                    if(bean.getCode()==0){
                        str=bean.getCourseId();
                    }else if(bean.getCode()==1){
                        str=bean.getColumnId();
                    }
                    videoDetailIntent.putExtra("courseId", str);
                    // The lesson id is sent whatever the code is.
                    videoDetailIntent.putExtra("lessonId", bean.getLessonId());
                    startActivity(videoDetailIntent);
                }
            }
        });
    }

    /**
     * First fetch, sent while offset is still zero so the reply replaces the list.
     */
    @Override
    protected void initListeners() {
        ((FavCourseTimePresenter) presenter).fetchCourseTimes(type,offset,pageSize);
    }

    @Override
    public void showCourseTimes(List<CourseTimeBean> course) {
        //课程列表
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // An empty page past the start rolls offset back one page and shows the no-more toast
        // without touching the rows. An empty first page is set on the adapter, which clears it.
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
            // A first page replaces the list, and later pages are appended.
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
        // Both indicators stop since either gesture may have started the failed request. Math.max
        // in the rollback keeps a failed first load or refresh at offset zero.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more steps offset back one page, so the same page is asked for again.
        offset = Math.max(0, offset - pageSize);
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
