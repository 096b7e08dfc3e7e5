/*
 * Builds the course home screen: a pull-to-refresh list whose two header views hold an image
 * carousel and a row of two type entries, filled by two independent network requests. onCreateView
 * binds the views, and onViewCreated attaches the empty-state helper, shows loading and starts
 * both requests; a pull-down or the error view's button repeats them. The course callback stores
 * the parsed list in allCourses and posts a message through the weak handler, and handleMessage
 * then builds one inner adapter per category before installing the outer list adapter. The banner
 * callback skips the handler and calls showBanners directly, which configures the carousel on its
 * first call and only updates it afterwards.
 */
package com.jallerex.feimooc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseClassAdapter;
import com.jallerex.feimooc.adapter.AllCourseAdapter;
import com.jallerex.feimooc.adapter.CourseTypeAdapter;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.activity.RecentLearningActiviry;
import com.jallerex.feimooc.activity.SearchActivity;
import com.jallerex.feimooc.activity.TypeActivity;
import com.jallerex.feimooc.bean.AllCourseBean;
import com.jallerex.feimooc.bean.BannerBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.http.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File description: 课程
 */
public class ClassFragment extends BaseFragment {

    /**
     * Load-more is switched off in initTabs, so only a pull-down triggers a reload here.
     */
    private CanRefreshLayout refreshLayout;//下拉刷新
    private Banner banner; // 轮播控件

    /**
     * Outer list: the banner header and the type row sit above the per-category rows, and the
     * loading, error and content states are switched over it.
     */
    private ListView contentListView; // 整个内容列表
    private RecyclerView authorRecyclerView;
    /**
     * Replaced as a whole by each non-empty course response before message 200 is sent;
     * handleMessage and the item-click listeners read it later, and it stays null until the first
     * non-empty response.
     */
    private List<AllCourseBean> allCourses;

    //出错了后的空布局处理
    private EmptyViewHelper emptyViewHelper;

    private CourseTypeAdapter courseTypeAdapter;
    private AllCourseAdapter courseAdapter;
    private int pageIndex = 0;
    /**
     * Null until the first banner response; that null check is what makes showBanners configure
     * and start the carousel once and only update it on later responses.
     */
    private List<String> bannerUrls;
    /**
     * Carousel page interval in milliseconds, so 5000 means a new image every 5 seconds.
     */
    private static final int bannerDelayTime = 5000;
    private TitleBar viewBinder; // View的绑定
    private View teacherTypeView, courseTypeView; // 类型
    // 消息处理
    private WeakHandler<ClassFragment> handler = new WeakHandler<>(this);

    /**
     * Views must be bound here because onViewCreated attaches the helper to contentListView and
     * initTabs uses viewBinder and the type views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not turned into
        // LayoutParams.
        View view = inflater.inflate(R.layout.class_fragment_layout, null);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper switches the list between loading, content and error; the error view's button
        // is routed to onClick, whose R.id.btn case reloads both requests.
        emptyViewHelper = EmptyViewHelper.attach(contentListView, new EmptyViewCallback() {
            @Override
            public void setUpErrorView(View emptyView) {
                emptyView.findViewById(R.id.btn).setOnClickListener(ClassFragment.this); //按钮点击事件
            }
        });
        // Loading stays visible until handleMessage gets its first message, success or error.
        emptyViewHelper.showLoading();
        initTabs();
    }

    /**
     * 初始化tab内容
     */
    private void initTabs() {
        // Relies on initViews having already run so that viewBinder and the type views are
        // non-null.
        viewBinder.titleText.setText(getActivity().getResources().getString(R.string.main_tab_class));
        viewBinder.rightButton.setImageResource(R.drawable.ic_record);
        viewBinder.searchButton.setImageResource(R.drawable.ic_search);
        viewBinder.rightButton.setVisibility(View.VISIBLE);
        viewBinder.searchButton.setVisibility(View.VISIBLE);

        viewBinder.rightButton.setOnClickListener(this);
        viewBinder.searchButton.setOnClickListener(this);

        courseTypeView.setOnClickListener(this);
        teacherTypeView.setOnClickListener(this);

        // The two requests can finish in either order: the banner result goes straight to
        // showBanners, while the course result goes through the handler.
        loadBanners(); // 加载轮播图
        loadCourses(); // 加载课程列表

        // A pull-down shows loading again and reissues both requests; the spinner is stopped in
        // handleMessage when the course or error message arrives.
        refreshLayout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emptyViewHelper.showLoading();
                loadBanners(); // 加载轮播图
                loadCourses(); // 加载课程列表
            }
        });
        // The course request always asks for the first 10 items with start 0, so there is no later
        // page to load.
        refreshLayout.setLoadMoreEnabled(false);
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        viewBinder = new TitleBar(view);
        // 下拉刷新
        refreshLayout = view.findViewById(R.id.canrefresh);
        // The header and the type row are inflated without a parent and then added to the list as
        // headers.
        View headerView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.class_fragment_headview, null);
        View typeView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.type_layout, null);

        contentListView = view.findViewById(R.id.can_content_view);
        authorRecyclerView = view.findViewById(R.id.class_by_author_rv);
        // 两个类型的View
        courseTypeView = typeView.findViewById(R.id.course_type);
        teacherTypeView = typeView.findViewById(R.id.teacher_type);

        // Headers are added here, before handleMessage sets any adapter on the list.
        contentListView.addHeaderView(headerView);
        contentListView.addHeaderView(typeView);

        // The carousel lives inside the header, so it scrolls away with the list.
        banner = headerView.findViewById(R.id.banner);
    }

    @Override
    public void onClick(View v) {
        // A fresh Intent and Bundle are made on each click; only the two type cases put the bundle
        // into the intent.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Retry from the error view does the same steps as a pull-down.
            case R.id.btn: // 重新加载
                emptyViewHelper.showLoading();
                loadBanners(); // 加载轮播图
                loadCourses(); // 加载课程列表
                break;
            case R.id.title_btn_right: // 最近
                intent.setClass(getActivity().getApplicationContext(), RecentLearningActiviry.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "recent_learning");
                break;
            case R.id.title_btn_sc_right: // 搜索
                intent.setClass(getActivity().getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "search");
                break;
            // Both type cases open the same screen and differ only in the int under key "type",
            // passed inside the bundle stored as extra "bundle".
            case R.id.course_type: // 课程
                intent.setClass(getActivity().getApplicationContext(), TypeActivity.class);
                bundle.putInt("type", 0); // 课程类型：0
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "type_course");
                break;
            case R.id.teacher_type: // 教师
                intent.setClass(getActivity().getApplicationContext(), TypeActivity.class);
                bundle.putInt("type", 1); // 教师类型：1
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "type_teacher");
                break;
            default:
                break;
        }
    }

    /**
     * 消息处理
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Messages can arrive after the activity has finished or detached; they are dropped then.
        if (null == getActivity() || getActivity().isFinishing()) {
            return false;
        }
        // Any message ends the loading state; case 10000 then replaces the content with the error
        // view.
        if (emptyViewHelper.stateLayout.getLoadingView().getVisibility() == View.VISIBLE) {
            emptyViewHelper.showContent();
        }
        switch (msg.what) {
            // Both onError callbacks send 10000, so a failed banner request alone shows the error
            // view even when courses loaded.
            case 10000: // 请求出错
                emptyViewHelper.showError();
                break;
            // For each category index i an inner adapter gets i and the whole list and is stored
            // on that category's bean through setClassAdapter.
            case 200: // 请求成功
                for (int i = 0; i < allCourses.size(); i++) {
                    CourseClassAdapter adapter = new CourseClassAdapter(getActivity().getApplicationContext(), i, allCourses);
                    allCourses.get(i).setClassAdapter(adapter);
                    adapter.setOnItemClickListener(new CourseClassAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The clicked view's tag is cast to int and used as the index into
                            // allCourses, and position picks the course inside that category; for
                            // example, tag 2 and position 0 open the first course of the third
                            // category.
                            int courseKey = (int) view.getTag();
                            Intent intent = new Intent(getActivity().getApplicationContext(), ClassDetialActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("courseId", allCourses.get(courseKey).getCourse().get(position).getId());
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("course_id", allCourses.get(courseKey).getCourse().get(position).getId());
                            MobclickAgent.onEvent(getActivity(), "home_type_course", map);
                        }
                    });
                }
                // A new outer adapter is installed on every success, replacing the previous one
                // rather than notifying it.
                courseAdapter = new AllCourseAdapter(getActivity().getApplicationContext(), allCourses);
                contentListView.setAdapter(courseAdapter);
                break;
            // Code 201 (an empty list or a parse failure) lands here, so only the loading view is
            // dismissed.
            default:
                break;
        }
        // Stops the pull-down spinner for every message that passes the activity check.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        return false;
    }

    // 加载更多
    @Override
    public void onLoadMore() {

    }

    // 刷新
    @Override
    public void onRefresh() {

    }

    /**
     * 请求课程数据
     */
    public void loadCourses() {
        // The request is tagged with this fragment; start 0 and limit 10 fix it to the first ten
        // courses.
        HttpRequestBuilder.newRequest(getActivity().getApplicationContext())
                .url("https://www.learning.example/mapi_v2/Course/getAllCourses")
                .addParams("start", "0")
                .addParams("limit", "10")
                .tag(this)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.logError("aaa", "e" + e);
                        // Network errors become message 10000 for handleMessage.
                        handler.sendMessage(handler.obtainMessage(10000));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);
                        Message msg = new Message();
                        try {
                            JSONObject data = new JSONObject(response);
                            // "data" is read as text (an array value comes back as its JSON text)
                            // and then parsed by Gson into the course list.
                            String courseData = (data.getString("data"));
                            final Type type = new TypeToken<List<AllCourseBean>>() {
                            }.getType();
                            List<AllCourseBean> courses = new Gson().fromJson(courseData, type);
                            // A null or empty list keeps the previous allCourses and sends 201.
                            if (courses != null && courses.size() > 0) {
                                allCourses = courses;
                                msg.what = 200;
                            } else {
                                msg.what = 201;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.what = 201;
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            msg.what = 201;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 请求轮播图数据
     */
    public void loadBanners() {
        // Unlike the course response, the banner body is parsed as a bare JSON array.
        HttpRequestBuilder
                .newRequest(getActivity().getApplicationContext())
                .url("https://www.learning.example/mapi_v2/Course/getCourseBanner")
                .tag(this)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("aaa", e + "");
                        handler.sendMessage(handler.obtainMessage(10000));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);
                        try {

                            final Type type = new TypeToken<List<BannerBean>>() {
                            }.getType();
                            List<BannerBean> banners;
                            banners = new Gson().fromJson(response, type);
                            // A null or empty list leaves the current carousel untouched.
                            if (banners != null && banners.size() > 0) {
                                showBanners(banners);
                            }

                        } catch (Exception e) {
                            // Any exception is only printed and no message is sent, so a bad
                            // banner body neither shows the error view nor stops the refresh
                            // spinner.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置轮播图链接
     *
     * @param images
     */
    private void showBanners(List<BannerBean> images) {
        // First call builds the URL list and sets up and starts the carousel; later calls rebuild
        // the list and hand it to update.
        if (bannerUrls == null) {
            bannerUrls = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // Each URL is the site root followed by a path: m_src is used when it is non-null
                // and non-empty, otherwise src.
                StringBuffer url = new StringBuffer("https://www.learning.example");
                // Null entries are skipped, so bannerUrls can be shorter than images.
                if (images.get(i) == null)
                    continue;
                if (images.get(i).getM_src() != null && !images.get(i).getM_src().equals(""))
                    url.append(images.get(i).getM_src());
                else
                    url.append(images.get(i).getSrc());
                bannerUrls.add(url.toString());
            }
            // Auto-play is enabled with bannerDelayTime between pages.
            banner.setBannerStyle(1).setImages(bannerUrls).setViewPagerIsScroll(true).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, View imageView) {
                    loadImage(context, path, (ImageView) imageView);
                }

                public void loadImage(Context context, Object path, ImageView imageView) {
                    // The path is passed through CommonUtils.formatImageUrl before loading, and a
                    // default banner drawable shows while loading and on failure.
                    Picasso.with(context).load(CommonUtils.formatImageUrl((String) path))
                            .placeholder(R.drawable.banner_default)
                            .error(R.drawable.banner_default)
                            .into(imageView);
                }
            }).isAutoPlay(true).setIndicatorGravity(7).setDelayTime(bannerDelayTime).start();
        } else {
            // A new list replaces the old one, and update pushes it to the carousel that is
            // already running.
            bannerUrls = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                StringBuffer url = new StringBuffer("https://www.learning.example");
                if (images.get(i) == null)
                    continue;
                if (images.get(i).getM_src() != null && !images.get(i).getM_src().equals(""))
                    url.append(images.get(i).getM_src());
                else
                    url.append(images.get(i).getSrc());
                bannerUrls.add(url.toString());
            }
            banner.update(bannerUrls);
        }
    }

    /**
     * Analytics page start here pairs with the page end in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("ClassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("ClassFragment");
    }

    /**
     * The carousel auto-plays only between onStart and onStop; banner is bound in onCreateView,
     * which runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
