/*
 * Lists the user's courses in which every lesson's first status entry exists and is not
 * "learning", fetched page by page from a lesson-status endpoint. onViewCreated sets up the
 * empty-view helper, then initListeners wires the list and refresh listeners and loads the first
 * page. loadCourses parses each reply with Gson and posts it. handleMessage filters the reply with
 * convertToCourses and merges it into the shared courses list behind the adapter. It then advances
 * startIndex and picks the content, empty or error view. Pull-to-refresh restarts at offset 0,
 * while load-more continues from startIndex.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseListAdapter;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.activity.TypeActivity;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.MyCoursesBean;
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FinishLearnFragment extends BaseFragment{

    private CanRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * courses backs the adapter and is only changed in place, so the adapter built in
     * handleMessage sees every update. myCourses is replaced by each reply.
     */
    private List<CourseBean> courses;
    private List<MyCoursesBean> myCourses;

    private EmptyViewHelper emptyViewHelper;
    private CourseListAdapter courseAdapter;
    private RequestCall request;

    /**
     * startIndex is the offset for the next request and counts raw server rows, not rows shown.
     * pageSize is sent as the limit.
     */
    private int startIndex = 0;
    private int pageSize = 10;

    private WeakHandler<FinishLearnFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.learning_fragment_layout,null);
        refreshLayout = layout.findViewById(R.id.canrefresh);
        listView = layout.findViewById(R.id.can_content_view);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view's button retries from the first page. The empty view's button opens
        // TypeActivity.
        emptyViewHelper = EmptyViewHelper.create(listView, new EmptyViewCallback() {

            @Override
            public void onErrorView(View view) {
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting to 0 makes handleMessage clear courses before merging the
                        // retried page.
                        startIndex = 0;
                        loadCourses(startIndex,pageSize);
                    }
                });
            }

            @Override
            public void onEmptyView(View view) {
                super.onEmptyView(view);
                TextView tipTextView = view.findViewById(R.id.empty_text);
                tipTextView.setText("您还没有已学完的课程");
                Button checkMoreCourseButton = view.findViewById(R.id.btn);
                checkMoreCourseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity().getApplicationContext(),
                                TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(), "more_course");
                    }
                });
            }

            @Override
            public int getEmptyLayoutId() {
                return R.layout.recent_learning_empty;
            }

        });
        initListeners();
    }

    private void initListeners() {
        // The lists are created here, not at declaration, so this must run before any loadCourses
        // call, which reads courses.size().
        myCourses = new ArrayList<>();
        courses = new ArrayList<>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        ClassDetialActivity.class);
                Bundle bundle = new Bundle();
                // Index i maps straight into courses because the adapter is built on that same
                // list.
                bundle.putString("courseId", courses.get(i).getId());
                intent.putExtra("bundle",bundle);
                startActivity(intent);

                Map<String, String> map = new HashMap<>();
                map.put("course_id", courses.get(i).getId());
                MobclickAgent.onEvent(getActivity(), "home_type_course", map);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // showContent comes first. Because courses is still empty, loadCourses then switches to
        // the loading view.
        emptyViewHelper.showContent();
        loadCourses(startIndex, pageSize);
    }

    private void loadCourses(final int start, final int limit) {
        // The loading view is shown only when nothing is listed, so a refresh or load-more keeps
        // the visible rows on screen.
        if (courses.size() == 0) {
            emptyViewHelper.showLoading();
        }
        request = HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.coursehub.example/mapi_v2/Lesson/getCourseLessonStatus")
                .addParams("start", start + "")
                .addParams("limit", limit + "")
                .tag(this)
                .build();
        request.execute(new HttpCallback(getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // what 10000 marks failure. handleMessage updates the other views first, then
                // shows the error view for it.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa",response);
                Message message = new Message();
                try {
                    // Bad JSON is caught and shows the error view. An empty body makes Gson return
                    // null, so the message keeps what 0: no rows change and no error view is shown.
                    myCourses = new Gson().fromJson(response,new TypeToken<List<MyCoursesBean>>(){}.getType());
                    if (myCourses != null) {
                        message.what = 200;
                        message.obj = myCourses;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    message.what = 10000;
                }
                handler.sendMessage(message);
            }
        });
    }

    //把我的课程转换成课程列表
    private List<CourseBean> convertToCourses(List<MyCoursesBean> myCourses) {
        // Copies each MyCoursesBean into a new CourseBean and keeps it only if it counts as
        // finished. Example: three lessons whose first statuses are all non-learning are kept as
        // "3/3". If one of them is "learning", or has a null or empty status list, the course is
        // dropped. A null lesson list keeps the course as "0/0".
        List<CourseBean> courses = new ArrayList<>();
        for (int i =0 ; i < myCourses.size(); i++) {
            boolean isFinishedCouser=true;
            int studentNum=0;
            CourseBean course = new CourseBean();
            course.setId(myCourses.get(i).getCourseId());
            course.setTitle(myCourses.get(i).getTitle());
            course.setPrice(myCourses.get(i).getPrice());
            course.setSerializeMode(myCourses.get(i).getSerializeMode());
            course.setLargePicture(myCourses.get(i).getLargePicture());
            if(myCourses.get(i).getCourseLesson()!=null){
                // a course with an empty lesson list is left out
                if(myCourses.get(i).getCourseLesson().size()<=0){
                    continue;
                }
                for(int j=0;j<myCourses.get(i).getCourseLesson().size();j++){
                    // Only the first status entry of each lesson is read.
                    if(myCourses.get(i).getCourseLesson().get(j).getLessonStatus()!=null&&myCourses.get(i).getCourseLesson().get(j).getLessonStatus().size()>0){
                        if(myCourses.get(i).getCourseLesson().get(j).getLessonStatus().get(0).getStatus().equals("learning")){
                            isFinishedCouser=false;
                        }
                    }else{
                        isFinishedCouser=false;
                    }
                }
                // The lesson count fills both sides of the studentNum text, for example 5 lessons
                // gives "5/5".
                studentNum=myCourses.get(i).getCourseLesson().size();
            }

            course.setStudentNum(studentNum+"/"+studentNum);
            if(isFinishedCouser){
                courses.add(course);
            }
        }
        return courses;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ignores replies once the activity is gone or finishing.
        if(getActivity() ==null || getActivity().isFinishing()){
            return false;
        }
        switch (msg.what) {
            case 200:
                // msg.obj is the list parsed in loadCourses, before filtering.
                List<CourseBean> addCourses = convertToCourses((List<MyCoursesBean>)msg.obj);
                // startIndex 0 means a first page, refresh or retry, so the old rows are dropped
                // before merging.
                if (startIndex == 0) {
                    courses.clear();
                }

                // The adapter is created once, on the first successful reply, over the shared
                // courses list.
                if (courseAdapter == null) {
                    courseAdapter = new CourseListAdapter(getActivity().getApplicationContext(),courses);
                    listView.setAdapter(courseAdapter);
                }

                boolean hasMore = false;
                for (int i = 0; i < addCourses .size(); i++) {
                    // contains uses CourseBean.equals, so a course already listed is not added
                    // again and does not count as new.
                    if (!courses.contains(addCourses.get(i))) {
                        courses.add(addCourses.get(i));
                        hasMore = true;
                    }
                }

                // startIndex moves by pageSize, not by the number of rows shown. A page of 10 rows
                // with 4 finished courses still advances to 10. A page with rows but no new finished
                // course advances too and the next page is requested. A toast is shown only when a
                // later page comes back empty.
                if (hasMore) {
                    startIndex += pageSize;
                    courseAdapter.notifyDataSetChanged();
                } else if (((List<MyCoursesBean>) msg.obj).size() > 0) {
                    startIndex += pageSize;
                    courseAdapter.notifyDataSetChanged();
                    // Returns early, so the view choice and the end of the refresh and load-more
                    // indicators wait for the follow-up reply.
                    loadCourses(startIndex, pageSize);
                    return false;
                } else {
                    // No toast is shown when the first page comes back empty, because the empty
                    // view below covers that case.
                    if (startIndex!=0) {
                        ToastUtils.show(getActivity().getApplicationContext(), null,
                                getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                    }
                }
                break;
            default:
                break;
        }

        // Runs for every message, including failures and what 0. With no rows, load-more is turned
        // off.
        if (courses.size() == 0) {
            emptyViewHelper.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyViewHelper.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }

        // Ends both the refresh and load-more indicators, whichever one started the request.
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete();
            refreshLayout.refreshComplete();
        }

        // The error view is shown last, so it replaces the empty or content view chosen above.
        if (msg.what == 10000) {
            emptyViewHelper.showError();
        }

        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        startIndex = 0;
        loadCourses(startIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Continues from startIndex as already advanced by the last page that had rows.
        loadCourses(startIndex, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FinishLearnFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FinishLearnFragment");
    }
}
