/*
 * Lists the courses that have at least one finished download. It does this by matching the course
 * records from CourseDao against the finished OkDownload tasks by course id. reloadLessons
 * rebuilds the list when listeners are set up and whenever the fragment is shown again. The
 * adapter and the click handler share the lessons field, so tapping a row opens
 * DownloadDetailActivity for the course at that position. Page start and end are reported to
 * MobclickAgent on resume and pause.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lzy.okserver.OkDownload;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.download.DownloadTask;
import app.coursedb.CourseDao;
import app.mine.presenter.EmptyPresenter;
import app.api.contract.BindPhoneContract;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.DownloadedCourseAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.mine.DownloadDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements BindPhoneContract.BindPhoneView
{
    @BindView(R.id.my_downloaded_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private DownloadedCourseAdapter adapter;
    /**
     * Replaced on each reload rather than refilled. Click positions index this list, so it must be
     * the same list last given to the adapter.
     */
    private List<DownloadLessons> lessons;
    /**
     * Created in initListeners. reloadLessons uses it, so reloads depend on that call having
     * happened.
     */
    private CourseDao lessonDao;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected EmptyPresenter newPresenter(){
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_downloaded;
    }

    @Override
    protected void initViews() {
        lessons = new ArrayList<>();
        adapter = new DownloadedCourseAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData()
    {
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes the list last passed to the adapter, which is this field
                // after reloadLessons.
                DownloadLessons info = lessons.get(position);
                Intent intent = new Intent(getActivity(),DownloadDetailActivity.class);
                intent.putExtra("lessons",info);
                getActivity().startActivity(intent);

            }
        });
    }


    @Override
    protected void initListeners() {
        lessonDao = new CourseDao(getActivity());
        reloadLessons();
    }



    @Override
    public void showResult(String result) {

    }

    @Override
    public void showError(String err) {

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            // Reloads whenever the fragment is shown again, so downloads that finished while it
            // was hidden appear.
            reloadLessons();
        }
    }

    public void reloadLessons(){
        lessons.clear();
        lessons= lessonDao.queryAllCourses();

        // Turns the stored finished progress records into DownloadTask objects. Each one's
        // progress.extra1 holds the VideoCourseLessons it was started with.
        List<DownloadTask> finishedTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        // The empty view depends only on finished tasks. The adapter is always updated, and is
        // empty unless both finished tasks and stored courses exist.
        if(finishedTasks.size() > 0){
            emptyLayout.setVisibility(View.GONE);
            if(lessons.size()>0){
                for(int i=0;i<lessons.size();i++){
                    // The id is parsed and rebuilt, so a stored id "007" is compared as "7". Count
                    // starts at "0": a course with three finished lessons ends with count "3" and
                    // loading 1, and one with none stays at loading 0.
                    int courseId= Integer.parseInt(lessons.get(i).getCourseId());
                    lessons.get(i).setCount("0");
                    lessons.get(i).setLoading(0);
                    for(int j=0;j<finishedTasks.size();j++){
                        VideoCourseLessons info = (VideoCourseLessons) finishedTasks.get(j).progress.extra1;
                        if(info.getCourseId().equals(""+courseId)){
                            lessons.get(i).setLoading(1);
                            int count = Integer.parseInt(lessons.get(i).getCount());
                            count =count +1;
                            lessons.get(i).setCount(""+count);

                        }
                    }
                }
                List<DownloadLessons> lessions = new ArrayList<>();//存放下载过的课程
                // Walks backwards, so courses are shown in the reverse of the order
                // queryAllCourses returned.
                for(int i=lessons.size()-1;i >=0;i--){
                    if(lessons.get(i).getLoading()==1){
                        lessions.add(lessons.get(i));
                    }
                }
                lessons.clear();
                lessons =lessions;
               adapter.setDownloads(lessons,this);

            }else{
                lessons = new ArrayList<>();
                adapter.setDownloads(lessons,this);
            }
        }else{
            //没有查看课程时显示的内容
            emptyLayout.setVisibility(View.VISIBLE);
            lessons = new ArrayList<>();
            adapter.setDownloads(lessons,this);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is named by its class name. Each onPageStart here pairs with the onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getClass().getName()); //手动统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName()); // 手动统计页面
    }

}
