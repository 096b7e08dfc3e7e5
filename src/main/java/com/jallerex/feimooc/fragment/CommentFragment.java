/*
 * Shows a paged, pull-to-refresh list of reviews for one course whose id comes in through
 * setCourseId. requestReviews sends the request, its callback parses the list and posts it to the
 * weak handler, and handleMessage merges new items into the shared reviews list, advances page and
 * switches load-more on or off. page is the start offset sent to the server: it is reset to 0 for
 * a refresh and set to the number of reviews held after new items arrive. When reviews already
 * exist as the view is recreated, setCourseId rebuilds the adapter from them instead of requesting
 * again.
 */
package com.jallerex.feimooc.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ReviewAdapter;
import com.jallerex.feimooc.bean.ReviewBean;
import com.jallerex.feimooc.http.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * File description: 课程评价
 */
public class CommentFragment extends BaseFragment {

    private CanRefreshLayout refreshLayout;
    private ListView contentListView;

    private ReviewAdapter reviewAdapter;
    //出错了后的空布局处理
    private EmptyViewHelper emptyViewHelper;
    /**
     * Stays empty until setCourseId gets a non-empty id; initRefresh passes the stored value,
     * which does nothing while it is still empty.
     */
    private String courseId = "";

    /**
     * Null until setCourseId first requests data; handleMessage appends to it, and because it
     * outlives the view, setCourseId can rebuild the adapter from it.
     */
    private List<ReviewBean> reviews;

    /**
     * An offset, not a page number: after a merge it becomes reviews.size(), so holding 10 reviews
     * sends start=10 next.
     */
    private int page = 0; // 数据页
    private int pageSize = 10; // 每页加载的数据量

    // 消息处理
    private WeakHandler<CommentFragment> handler = new WeakHandler<>(this);

    // TaP的title
    private String tabTitle = "评价";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root's layout attributes apply.
        View view = inflater.inflate(R.layout.comment_fragment, container, false);
        /**
         * 初始化Views
         */
        contentListView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view gets no extra setup, while the empty view's text and image are set for
        // reviews.
        emptyViewHelper = EmptyViewHelper.attach(contentListView, new EmptyViewCallback() {
            @Override
            public void setUpErrorView(View emptyView) {
            }

            @Override
            public void setUpEmptyView(View emptyView) {
                super.setUpEmptyView(emptyView);
                ( (TextView) emptyView.findViewById(R.id.empty_text)).setText("暂无评价");
                ( (ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.comment_empty);
            }
        });
        // The empty view shows until a request starts; requestReviews switches to loading when
        // page is 0.
        emptyViewHelper.showEmpty();
        initRefresh();
    }

    /**
     * 设置生效
     */
    private void initRefresh() {
        // The fragment answers both gestures itself, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this); // 下拉刷新
        refreshLayout.setOnLoadMoreListener(this);//  上拉加载
        // Re-applies the stored id with refresh false, so a recreated view reuses reviews already
        // held.
        setCourseId(courseId, false);
    }

    /**
     * 设置课程ID
     *
     * @param id
     * @param refresh
     */
    public void setCourseId(String id, boolean refresh) {
        // Null or empty ids are ignored and the previous id is kept.
        if (id == null || TextUtils.isEmpty(id)) return;
        this.courseId = id;
        // A refresh resets the offset and requests; old items are cleared only once the response
        // reaches handleMessage.
        if (refresh) {
            page = 0;
            requestReviews(id, page, pageSize);
        } else {
            // First use: the empty list is created before the request so handleMessage has a list
            // to add into.
            if (reviews == null) {
                reviews = new ArrayList<>();
                page = 0;
                requestReviews(id, page, pageSize);
            } else {
                // Reuse path: the adapter is rebuilt on the kept list without a network call, and
                // the empty or content state follows its size.
                reviewAdapter = new ReviewAdapter(getActivity().getApplicationContext(), reviews);
                contentListView.setAdapter(reviewAdapter);
                if (reviews.size() == 0)
                    emptyViewHelper.showEmpty();
                else
                    emptyViewHelper.showContent();
            }
        }
    }

    /**
     * 从网络请求评价数据
     *
     * @param id
     * @param page
     * @param pageSize
     */
    private void requestReviews(final String id, final int page, final int pageSize) {
        // Tests the field this.page, so loading covers only a first-page request and load-more
        // keeps the list on screen.
        if (this.page == 0)
            emptyViewHelper.showLoading(); // 显示加载动画
        HttpRequestBuilder.newRequest(getActivity())
                .url("https://www.learning.example/mapi_v2/Course/getReviews")
                .addParams("start", "" + page)
                .addParams("limit", "" + pageSize)
                .addParams("courseId", id)
                .tag(this)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("aaa", e + "");
                        // After detachment the error is dropped with no message, so neither
                        // spinner is stopped from here.
                        if (getActivity() == null || getActivity().getApplicationContext() == null)
                            return;
                        CommonUtils.showRequestError(getActivity().getApplicationContext());
                        // An empty message has what 0, which handleMessage handles through its
                        // default case.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.log("aaa", response);
                        Message msg = new Message();
                        try {
                            JSONObject data = new JSONObject(response);
                            // This local list shadows the field; the parsed result travels to
                            // handleMessage in msg.obj.
                            List<ReviewBean> reviews = new ArrayList<>();
                            String rvdata = data.getString("data");
                            final Type type = new TypeToken<List<ReviewBean>>() {
                            }.getType();
                            reviews = new Gson().fromJson(rvdata, type);
                            // A null parse result leaves what at 0.
                            if (reviews != null) {
                                msg.obj = reviews;
                                msg.what = 200;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (null == getActivity() || getActivity().isFinishing()) {
            return false;
        }
        // Any message ends loading; the final state is chosen again below from the size of
        // reviews.
        emptyViewHelper.showContent();
        switch (msg.what) {
            case 200:
                // The first delivery installs the adapter; later ones clear the list when page is
                // 0, meaning a refresh.
                if (contentListView.getAdapter() == null) {
                    reviewAdapter = new ReviewAdapter(getActivity(), reviews);
                    contentListView.setAdapter(reviewAdapter);
                } else {
                    if (page == 0)
                        reviews.clear();
                }
                boolean anyAdded = false;
                List<ReviewBean> data = (List<ReviewBean>) msg.obj;
                for (int i = 0; i < data.size(); i++) {
                    // Items already in reviews (by equals) are skipped, so an overlapping page
                    // adds no duplicates.
                    if (!(reviews.size() > 0 && reviews.contains(data.get(i)))) {
                        reviews.add(data.get(i));
                        anyAdded = true;
                    }
                }
                if (anyAdded) {
                    // The offset becomes the count held: with 10 held and 10 new items from a
                    // load-more, page goes to 20.
                    page = reviews.size();
                    reviewAdapter.notifyDataSetChanged();
                } else {
                    // A later page with nothing new shows the no-data toast; an empty first page
                    // shows none.
                    if (page != 0)
                        ToastUtils.show(getActivity().getApplicationContext(), null, getResources().getString(R.string.no_data));
                }
                break;
            default:
                break;
        }

// 数据为空 显示空的view
        if (reviews == null || reviews.size() == 0) {
            // With no reviews the empty view shows and load-more is disabled.
            emptyViewHelper.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            refreshLayout.setLoadMoreEnabled(true);
            emptyViewHelper.showContent();
        }

        // Both spinners are stopped because the message may answer either gesture.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        return false;
    }


    @Override
    public void onLoadMore() {
        // Continues from the current offset, which is the count of reviews held.
        requestReviews(courseId, page, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes handleMessage clear the list before adding the response.
        page=0;
        requestReviews(courseId, page, pageSize);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onPageStart("CommentFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("CommentFragment");
    }

    public String getTabTitle() {
        return tabTitle;
    }


}
