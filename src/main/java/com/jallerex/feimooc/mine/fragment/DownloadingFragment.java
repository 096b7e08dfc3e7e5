/*
 * Shows downloads still in progress, grouped under a title row per course, with clear-all and
 * pause/resume-all controls over the OkDownload task queue. reloadTasks restores the unfinished
 * tasks and marks which stored courses have any of them. It then gives the adapter a flat list of
 * course title items, each followed by that course's lesson items. The pause choice is kept in
 * SpUtils under "isPause": initListeners applies it to all tasks, and the pause button flips it.
 * The fragment registers as an all-tasks-end listener in initViews and unregisters in onDestroy.
 */
package com.jallerex.feimooc.mine.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okserver.OkDownload;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.download.DownloadTask;
import app.coursedb.CourseDao;
import app.mine.presenter.EmptyPresenterTwo;
import app.api.contract.ChangePasswordContract;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.task.XExecutor;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.download.BaseItem;
import com.jallerex.feimooc.download.MulLayoutAdapter;
import com.jallerex.feimooc.download.TimeItem;
import com.jallerex.feimooc.download.TitleItem;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownloadingFragment extends BaseFragment implements XExecutor.OnAllTaskEndListener, ChangePasswordContract.ChangePasswordView
{
    @BindView(R.id.my_downloading_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.my_downloading_top_layout)
    RelativeLayout downloadingTopLayout;
    @BindView(R.id.clear_all_layout)
    RelativeLayout clearLayout;
    @BindView(R.id.pause_all_layout)
    RelativeLayout pauseLayout;
    @BindView(R.id.pause_or_resume_img)
    ImageView pauseOrResumeImg;
    @BindView(R.id.pause_or_resume_tv)
    TextView pauseOrResumeTv;
    private OkDownload taskManager;
    private MulLayoutAdapter adapter;
    private List<DownloadLessons> lessons;
    /**
     * Holds the unfinished tasks from the last reload. Both buttons check its size to decide
     * whether there is anything to clear or pause.
     */
    private List<DownloadTask> tasks =new ArrayList<>();
    private CourseDao lessonDao;
    /**
     * Mirrors the "isPause" preference. True means the last action was pause all, so the button
     * offers start all.
     */
    private boolean paused=false;//是否暂停



    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }

    protected EmptyPresenterTwo newPresenter(){
        return new EmptyPresenterTwo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_downloading;
    }

    @Override
    protected void initViews() {
        // Restores the last pause choice, which initListeners then applies to the task manager and
        // the button.
        paused = SpUtils.getDefault().getBoolean("isPause");
         taskManager = OkDownload.getInstance();
        lessons = new ArrayList<>();
        adapter = new MulLayoutAdapter();
        taskManager.addOnAllTaskEndListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData()
    {
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tasks.size()>0){
                    Toast.makeText(getContext(), "清除所有的任务", Toast.LENGTH_SHORT).show();
                    // Re-reads the unfinished tasks from the database instead of using tasks, then
                    // removes each one.
                    List<DownloadTask> allTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                    for(int i=0;i<allTasks.size();i++){
                        allTasks.get(i).remove(true);
                    }
                    // Cleared here because reloadTasks does not rebuild items when no unfinished
                    // task remains.
                    items.clear();
                    reloadTasks();
                }else{
                    Toast.makeText(getActivity(), "没有下载任务可以清除", Toast.LENGTH_SHORT).show();
                }

            }
        });
        pauseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tasks.size()>0){
                    if(paused){
                        //全部开始
                        taskManager.startAll();
                        // Redraws every row so each can show its new state after startAll or
                        // pauseAll.
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort("全部开始");
                        pauseOrResumeImg.setImageResource(R.mipmap.icon_pause);
                        pauseOrResumeTv.setText("全部暂停");
                        paused=false;
                    }else{
                        //全部暂停
                        taskManager.pauseAll();
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort("全部暂停");
                        pauseOrResumeImg.setImageResource(R.mipmap.icon_play);
                        pauseOrResumeTv.setText("全部开始");
                        paused=true;
                    }
                    // Saved after each toggle so the next setup of the fragment restores the same
                    // choice.
                    SpUtils.getDefault().putBoolean2("isPause",paused);
                    // Disables and recolors the button for 1500 ms after each press, so quick taps
                    // cannot fire startAll and pauseAll back to back. The runnable posted on
                    // handler turns it back on.
                    pauseLayout.setClickable(false);
                    pauseLayout.setBackgroundColor(Color.parseColor("#FFD0D2CF"));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pauseLayout.setClickable(true);
                            pauseLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                        }
                    }, 1500);


                }else{
                    Toast.makeText(getActivity(), "没有下载任务", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    protected void initListeners() {
        // Applies the saved choice to every task at setup, so tasks paused before leaving stay
        // paused and others resume.
        if(paused){
            pauseOrResumeImg.setImageResource(R.mipmap.icon_play);
            pauseOrResumeTv.setText("全部开始");
            taskManager.pauseAll();
        }else{
            pauseOrResumeImg.setImageResource(R.mipmap.icon_pause);
            pauseOrResumeTv.setText("全部暂停");
            taskManager.startAll();
        }
        reloadTasks();
    }



    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showFailure(String error) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            // Reloads every time it is shown, so downloads started meanwhile appear.
            reloadTasks();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName()); //手动统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName()); // 手动统计页面
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        taskManager.removeOnAllTaskEndListener(this);
        adapter.refreshTags();
        if(handler!=null){
            // Drops any pending re-enable runnable so it does not run after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }

    }




    /**
     * The flat row list for the adapter: one TitleItem of type 1 per course, each followed by one
     * TimeItem of type 2 per unfinished lesson of that course.
     */
    List<BaseItem> items=new ArrayList<>();
    /**
     * Used to post the delayed re-enable of the pause button. handleMessage adds nothing to
     * Handler's default.
     */
    public RefreshHandler handler=new RefreshHandler();
    public class RefreshHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public void reloadTasks(){
        // A new CourseDao is created on every reload, so the lessons always come from a fresh
        // query.
        lessonDao = new CourseDao(getActivity());
        lessons.clear();
        tasks.clear();
        lessons= lessonDao.queryAllCourses();
        tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        if(tasks.size() > 0){
            emptyLayout.setVisibility(View.GONE);
            downloadingTopLayout.setVisibility(View.VISIBLE);
            // After marking, loading 0 means the course has at least one unfinished task. The
            // filter below keeps only those courses, so every title row gets at least one lesson
            // row.
            markLoadingTasks();
            List<DownloadLessons> lessions = new ArrayList<>();//存放下载的课程
            for(int i=0;i<lessons.size();i++){
                if(lessons.get(i).getLoading()==0){
                    lessions.add(lessons.get(i));
                }
            }
            items.clear();
            for(int i=0;i<lessions.size();i++){
                String courseId=lessions.get(i).getCourseId();
                items.add(new TitleItem(lessions.get(i).getTitle(),1));
                for(int j=0;j<tasks.size();j++){
                    Progress progress = tasks.get(j).progress;
                    VideoCourseLessons info = (VideoCourseLessons) progress.extra1;
                    // Both sizes are formatted into readable text for every task, before the
                    // course match is checked.
                    String currentSize = Formatter.formatFileSize(getActivity(), progress.currentSize);
                    String totalSize = Formatter.formatFileSize(getActivity(), progress.totalSize);
                    if(courseId.equals(info.getCourseId())){
                        TimeItem item=new TimeItem(2);
                        item.setTitle(info.getTitle());
                        item.setDownloadedSize(currentSize);
                        item.setTotalSize(totalSize);
                        item.setState(info.getSort());
                        item.setUrl(info.getVideoUrl());
                        item.setTaskKey(info.getLessonId());
                        items.add(item);
                    }
                }
            }

            adapter.setup(getActivity(), items, this);
        }else{
            //没有任务显示的界面
            downloadingTopLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }

    }


    /**
     * Sets loading to 1 for every course, then back to 0 when any unfinished task's course id
     * matches. With tasks for courses "3" and "5", course "3" ends at 0 and course "4" at 1. Ids
     * are compared as plain strings here, so "007" and "7" differ, unlike in DownloadedFragment.
     */
    private void markLoadingTasks(){
        if(lessons.size()>0){
            for(int i=0;i<lessons.size();i++){
                lessons.get(i).setLoading(1);
                String courseId=lessons.get(i).getCourseId();
                for(int j=0;j<tasks.size();j++){
                    VideoCourseLessons info = (VideoCourseLessons) tasks.get(j).progress.extra1;
                    if(info.getCourseId().equals(courseId)) {
                        lessons.get(i).setLoading(0);
                    }
                }
            }
        }
    }



}
