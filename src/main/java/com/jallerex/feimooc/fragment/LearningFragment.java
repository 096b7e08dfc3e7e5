/*
 * Lists the user's in-progress courses page by page, with pull to refresh and load more.
 * onViewCreated builds the empty-view helper around the list and then calls initData, which
 * creates the lists and starts the first request; both need the views bound in onCreateView.
 * loadCourses sends the network outcome to the WeakHandler as a Message, 200 with the parsed list
 * or 10000 on failure, and handleMessage converts it, merges it into courses, advances offset and
 * updates the empty, content, error and refresh states. offset is shared by every path: refresh
 * and the error retry button reset it to 0, while load more reuses its current value.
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
import com.jallerex.feimooc.http.HttpCallback;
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

public class LearningFragment extends BaseFragment {

    private CanRefreshLayout refreshLayout;
    private ListView listView;
    private RequestCall request;
   /**
    * Overwritten by each parsed response; courses is the list the adapter displays and is changed
    * in place.
    */
   private List<MyCoursesBean> myCourses;
    private List<CourseBean> courses;
    /**
     * Start index for the next request; grows by pageSize after each response that returned
     * courses.
     */
    private int offset = 0;
    private int pageSize = 10;
    private CourseListAdapter adapter;
    private EmptyViewHelper emptyView;

    private WeakHandler<LearningFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from a container.
        View view = inflater.inflate(R.layout.learning_fragment_layout,null);
        listView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        return view;
    }

    /**
     * Must run after emptyView is assigned, since it calls showContent; the lists are created here
     * before loadCourses checks their size.
     */
    private void initData() {
        myCourses = new ArrayList<>();
        courses = new ArrayList<>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes courses directly because the adapter wraps that same list; the
                // course id travels in a Bundle stored as the "bundle" extra.
                Intent intent = new Intent(getActivity().getApplicationContext(), ClassDetialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId",courses.get(position).getId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                Map<String, String> map = new HashMap<>();
                map.put("course_id",courses.get(position).getId());
                MobclickAgent.onEvent(getActivity(),"home_type_course", map);
            }
        });

        // The fragment itself receives both gestures, reaching onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        emptyView.showContent();
        loadCourses(offset,pageSize);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty state uses the recent_learning_empty layout; its button opens TypeActivity,
        // while the error button retries from the first page.
        emptyView = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public void onErrorView(View view) {
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Assigns the fragment's offset field so the handler treats the reply as a
                        // first page and clears the list.
                        offset = 0;
                        loadCourses(offset,pageSize);
                    }
                });
            }

            @Override
            public void onEmptyView(View view) {
                super.onEmptyView(view);
                ((TextView)view.findViewById(R.id.empty_text)).setText("没有正在学习的课程");
                ((Button)view.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(),"more_course");
                    }
                });
            }

            @Override
            public int getEmptyLayoutId() {
                return R.layout.recent_learning_empty;
            }
        });
        initData();
    }

    private void loadCourses(int offset, int pageSize) {
        // The loading view appears only when nothing is listed, so loading more keeps the current
        // rows visible.
        if (courses.size() == 0) {
            emptyView.showLoading();
        }
        // Paging goes as string "start" and "limit" parameters, e.g. start 10, limit 10 for the
        // second page; the call is tagged with this fragment.
        request = HttpRequestBuilder.create(getActivity().getApplicationContext()).url("https://www.feimooc.com/mapi_v2/Lesson/getCourseLessonStatus").addParams("start",  offset +"").addParams("limit", pageSize + "").tag(this).build();
        request.execute(new HttpCallback(getActivity()) {
            //请求失败时执行
            @Override
            public void onError(Call call,
                          Exception e, int id) {
                LogUtils.log("aaa", "" + e);
                // Failures reach handleMessage as code 10000, which ends the refresh and shows the
                // error view.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String json, int id) {
                LogUtils.log("aaa", json);
                // If parsing yields null, what stays 0. handleMessage then only updates the
                // empty/content state and ends the refresh. A parse failure is sent as 10000.
                Message message = new Message();
                try {
                    // The TypeToken carries the full List<MyCoursesBean> type to Gson, which
                    // erased generics would otherwise lose.
                    myCourses= (List<MyCoursesBean>) new Gson().fromJson(json, new TypeToken<List<MyCoursesBean>>() {
                    }.getType());

                    if(myCourses != null){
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

    /**
     * Maps each server entry to a CourseBean, reusing the student-number field for "learned/total"
     * text. An entry with a null or empty lesson list is dropped. Otherwise it is kept if any
     * lesson is "learning" or has no status entries. Example: three lessons with statuses
     * learning, finished and none are kept as "1/3"; if every lesson has a non-learning status,
     * the course is dropped.
     */
    private List<CourseBean> convertToCourses(List<MyCoursesBean> list) {
        List<CourseBean> courses = new ArrayList<>();
        boolean hide;
        for (int i = 0; i < list.size(); i++) {
            CourseBean course = new CourseBean();
            course.setId(list.get(i).getCourseId());
            course.setTitle(list.get(i).getTitle());
            course.setPrice(list.get(i).getPrice());
            course.setSerializeMode(list.get(i).getSerializeMode());
            course.setLargePicture(list.get(i).getLargePicture());
            int studyLessonNum = 0;
            int lessonNum = 0;
            hide = true;
            if(list.get(i).getCourseLesson() != null){
                // Skips this course entirely, so it never reaches the list.
                if(list.get(i).getCourseLesson().size()<= 0) continue;
                for (int j = 0; j < list.get(i).getCourseLesson().size(); j++) {
                    if(list.get(i).getCourseLesson().get(j).getLessonStatus() != null && list.get(i).getCourseLesson().get(j).getLessonStatus().size() >0){
                        if(list.get(i).getCourseLesson().get(j).getLessonStatus().get(0).getStatus().equals("learning")){
                            hide = false;
                            studyLessonNum++;
                        }
                    } else {
                        hide = false;
                    }

                }
                lessonNum = list.get(i).getCourseLesson().size();
            }
            course.setStudentNum(studyLessonNum + "/" + lessonNum);
            if(!hide){
                courses.add(course);
            }
        }
        return courses;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Drops messages that arrive after the activity is gone or finishing, so no view is
        // touched then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 200:
                List<CourseBean> newCourses = convertToCourses((List<MyCoursesBean>) msg.obj);
                // Offset 0 means first load, refresh or retry, so earlier rows are discarded
                // before merging.
                if (offset == 0) {
                    courses.clear();
                }
                // Created once around courses; later pages only change the list and notify.
                if(adapter == null){
                    adapter = new CourseListAdapter(getActivity().getApplicationContext(),courses);
                    listView.setAdapter(adapter);
                }
                boolean hasNew = false;
                for (int i = 0; i < newCourses.size(); i++) {
                    // Duplicates are skipped according to CourseBean.equals, and hasNew records
                    // whether anything was added.
                    if (!courses.contains(newCourses.get(i))) {
                        courses.add(newCourses.get(i));
                        hasNew = true;
                    }
                }
                // Offset moves by one page whenever the server returned any course, e.g. 0 to 10
                // after the first page. The "no data" toast appears only for later pages.
                adapter.notifyDataSetChanged();
                if (!hasNew) {
                    if (offset != 0) {
                        ToastUtils.show(getActivity().getApplicationContext() ,null,getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                    }
                }
                // Tested against the raw server list, so a page whose courses were all dropped by
                // convertToCourses still advances offset.
                if (!((List<MyCoursesBean>) msg.obj).isEmpty()) {
                    offset += pageSize;
                }
                break;
            default:
                break;
        }
        // Runs for every message, including errors; with nothing listed, load more is disabled
        // because there is no list to extend.
        if (courses.size() == 0) {
            emptyView.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyView.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }
        // 网络请求完成，刷新完毕。
        if (refreshLayout != null) {
            // Both are ended because the request may have come from either gesture.
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        // Called after showEmpty or showContent, so the error state is the last one applied.
        if (msg.what == 10000) {
            emptyView.showError();
        }
        return false;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Requests from the offset left by the last non-empty page, e.g. 20 after two such pages.
        loadCourses(offset, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting offset makes the 200 case clear courses before adding the fresh first page.
        offset = 0;
        loadCourses(offset,pageSize);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so each visible period is reported once.
        MobclickAgent.onPageStart("LearningFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LearningFragment");
    }
}
