/*
 * Shows a course's review page: a summary header with the average score, a second header with the
 * signed-in user's own review or a row of stars to start one, and a paged list of other users'
 * reviews with pull-to-refresh and load-more. Network callbacks post Messages to a WeakHandler,
 * and handleMessage fills the list, switches the empty view and closes the loading dialog and
 * refresh indicators. Startup calls loadReviewInfo and loadMyReview, and the latter's response
 * starts the first loadReviews page before calling updateMyReviewView. Tapping a star or the
 * modify link opens EvaluationDialog for a result, and a returned review updates the header and
 * score.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ReviewAdapter;
import com.jallerex.feimooc.bean.ReviewBean;
import com.jallerex.feimooc.callback.RequestCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpUtils;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData reads fields bound in findViews, such as modifyView and the header views, so findViews
 * has to run first.
 */
public class CommentActivity extends BaseActivity {

    private TitleBar titleBarHelper;
    private CanRefreshLayout refreshLayout;
    private ListView listView;
    private EmptyViewHelper emptyViewHelper;
    private ReviewAdapter adapter;
    private String courseId = "";
    /**
     * Backing list handed to the adapter; it is created once and then cleared or appended in
     * place, so the adapter keeps pointing at the same list.
     */
    private List<ReviewBean> reviews;
    private int offset = 0;// 分页的偏移量
    private int pageSize = 10;// 每页显示的数量
    private RatingBar scoreBar;
    private TextView scoreText;
    private LoadingDialog loadingDialog;
    private RatingBar userRatingBar;
    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    private TextView contentView;
    private TextView modifyView;
    private View ratingContainer;
    private TextView evaluationItemView;
    private View headerView;
    /**
     * Signed-in user parsed from the stored userInfo JSON; updateMyReviewView loads it lazily, and
     * only when the user has no review.
     */
    private ReviewBean.UserBean currentUser;
    /**
     * Id of the user whose review sits in the header; handleMessage drops list rows whose user id
     * equals it, and it stays 0 until updateMyReviewView runs.
     */
    private int currentUserId = 0;
    /**
     * True when the user already reviewed this course, either from getMyReview or from a dialog
     * result of 101; it picks the header layout and where EvaluationDialog gets the nickname and
     * avatar.
     */
    private boolean hasReview = false;
    /**
     * First entry of the getMyReview response, or the review returned by EvaluationDialog.
     */
    private ReviewBean myReview;

    /**
     * Network callbacks only post messages here, and handleMessage does the list and dialog
     * updates.
     */
    private WeakHandler<CommentActivity> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.comment_activity_layout);
    }

    @Override
    public void findViews() {

        titleBarHelper = new TitleBar(this);

        refreshLayout = findViewById(R.id.canrefresh);
        listView = findViewById(R.id.can_content_view);
        // Inflated with no parent because ListView.addHeaderView attaches it in initData.
        headerView  = LayoutInflater.from(getApplicationContext()).inflate(R.layout.comment_item_layout, null);
        // Caches the header's child views into fields and starts the header in its no-review
        // layout.
        bindHeaderViews(headerView);
        //无数据或没网络时调用
        emptyViewHelper = EmptyViewHelper.attach(listView, new EmptyViewCallback() {

            @Override
            public void onViewCreated(View emptyView) {
                View btn = emptyView.findViewById(R.id.btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry repeats the startup pair; loadMyReview in turn requests the first
                        // page of reviews.
                        loadReviewInfo(courseId);
                        loadMyReview(courseId);
                    }
                });
            }
        });
        // Starts in the content state, and handleMessage switches to the error view only on
        // message 10000.
        emptyViewHelper.showContent();

    }


    @Override
    public void initData() {

        titleBarHelper.titleView.setText(getResources().getString(R.string.class_comment));
        titleBarHelper.leftButton.setVisibility(View.VISIBLE);
        titleBarHelper.leftButton.setOnClickListener(this);

        // Summary header holding the score bar and score text, separate from headerView, which
        // holds the user's own review.
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.comment_headview, null);
        // 设置头部内容
        headerView.findViewById(R.id.rating1).setOnClickListener(this);
        headerView.findViewById(R.id.rating2).setOnClickListener(this);
        headerView.findViewById(R.id.rating3).setOnClickListener(this);
        headerView.findViewById(R.id.rating4).setOnClickListener(this);
        headerView.findViewById(R.id.rating5).setOnClickListener(this);
        modifyView.setOnClickListener(this);
        scoreBar = headView.findViewById(R.id.score_bar);
        scoreText = headView.findViewById(R.id.score);
        // Added first, so the summary appears above the user's own review row.
        listView.addHeaderView(headView);
        listView.addHeaderView(headerView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //加载数据
        loadingDialog = new LoadingDialog(this);
        // courseId stays "" when the launching intent carries no bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            courseId = bundle.getString("courseId");
        }
        loadReviewInfo(courseId);
        // Both requests show the loading dialog, and each response path ends in a message that
        // dismisses it.
        loadMyReview(courseId);

    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        Bundle bundle = null;
        int star = 0;

        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.modify:
                // The rating comes from the review as a string and is parsed to the preset star
                // count for the dialog.
                star = Integer.valueOf(myReview.getRating());
                intent = new Intent();
                intent.setClass(getApplicationContext(), EvaluationDialog.class);
                bundle = new Bundle();
                bundle.putString("courseId", courseId);
                // With a review, the name and avatar come from the review's user; otherwise they
                // come from currentUser, which updateMyReviewView loads.
                if (hasReview) {
                    bundle.putString("nickname",myReview.getUser().getNickname());
                    bundle.putString("pic_url",myReview.getUser().getLargeAvatar());
                } else {
                    bundle.putString("nickname",currentUser.getNickname());
                    bundle.putString("pic_url",currentUser.getLargeAvatar());
                }
                bundle.putInt("rating", star);
                bundle.putString("content", myReview.getContent());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
                break;
            // These cases fall through on purpose: the first case reached sets star, and each
            // later case keeps a nonzero value. For example, tapping rating3 sets star to 3, and
            // rating4 and rating5 leave it at 3 before the intent is built.
            case R.id.rating1:
                star = 1;
            case R.id.rating2:
                star = star == 0 ? 2 : star;
            case R.id.rating3:
                star = star == 0 ? 3 : star;
            case R.id.rating4:
                star = star == 0 ? 4 : star;
            case R.id.rating5:
                star = star == 0 ? 5 : star;
                intent = new Intent();
                intent.setClass(getApplicationContext(), EvaluationDialog.class);
                bundle = new Bundle();
                bundle.putString("courseId", courseId);
                bundle.putInt("rating", star);
                intent.putExtra("bundle", bundle);
                bundle.putString("content", "");
                if (hasReview) {
                    bundle.putString("nickname",myReview.getUser().getNickname());
                    bundle.putString("pic_url",myReview.getUser().getLargeAvatar());
                } else {
                    bundle.putString("nickname",currentUser.getNickname());
                    bundle.putString("pic_url",currentUser.getLargeAvatar());
                }
                // Request code 100; onActivityResult checks only the result code 101.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * 加载课程所有评价
     */
    private void loadReviews(final String courseId, int offset, int pageSize) {
        // Paged by start and limit; the caller passes offset, which handleMessage moves to the
        // list size after each page that adds rows.
        loadingDialog.showLoading();
        HttpUtils//
                .request(getApplicationContext())//
                .url("https://api.courses.example/mapi_v2/Course/getReviews")//
                .addParams("start", offset + "")//
                .addParams("limit", pageSize + "")//
                .addParams("courseId", courseId)
                .tag(this)
                .build()
                .execute(new RequestCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Message 10000 makes handleMessage show the error view and a network
                        // toast.
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", response);
                        // If parsing fails, msg keeps what 0, so handleMessage adds nothing and
                        // only dismisses the loading dialog and refresh indicators.
                        Message msg = new Message();
                        try {
                            JSONObject object = new JSONObject(response);
                            List<ReviewBean> data = new ArrayList<>();
                            // The review array is read as a string from the data field and
                            // converted by Gson into ReviewBean objects.
                            data = new Gson().fromJson(object.getString("data"), new TypeToken<List<ReviewBean>>() {
                            }.getType());
                            msg.obj = data;
                            msg.what = 200;
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        handler.sendMessage(msg);
                    }
                });


    }

    private void loadReviewInfo(String courseId) {
        loadingDialog.showLoading();
        HttpUtils//
                .request(getApplicationContext())//
                .url("https://api.courses.example/mapi_v2/Course/getCourseReviewInfo")//
                .addParams("courseId", courseId)
                .tag(this)
                .build()
                .execute(new RequestCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        handler.sendMessage(handler.obtainMessage(10000));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // progress holds counts per star level, with index 0 for one star up
                            // to index 4 for five stars.
                            JSONArray progress = (JSONArray) object.get("progress");
                            String total = new JSONObject(object.getString("info")).getString("ratingNum");
                            int weightedSum = 0;
                            // Entry j of progress is weighted by j + 1 before dividing by
                            // ratingNum. For example, progress [0,0,1,2,7] with ratingNum 10 gives
                            // weightedSum 3 + 8 + 35 = 46, so the score is 4.6.
                            for (int j = 0; j < progress.length(); j++) {
                                weightedSum = weightedSum + (j + 1) * Integer.valueOf(progress.getString(j));
                            }
                            // A step of 0.1 lets the bar show fractional scores such as 4.6
                            // instead of whole or half stars.
                            scoreBar.setStepSize((float) 0.1);
                            BigDecimal scoreBD;
                            // With no ratings yet, the score shows as 5 rather than dividing by
                            // zero.
                            if (Integer.valueOf(total) != 0) {
                                float sc = (float) weightedSum / (float) Integer.valueOf(total);
                                scoreBD = new BigDecimal(sc);
                            } else {
                                float sc = 5;
                                scoreBD = new BigDecimal(sc);
                            }

                            // Rounds half up to one decimal; for example, a weightedSum of 46 over
                            // 11 ratings gives 4.1818, which becomes 4.2.
                            float score = scoreBD.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
                            scoreBar.setRating(score);
                            scoreText.setText(String.valueOf(score));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A what of 0 matches no case in handleMessage, so this message only
                        // closes the loading dialog and refresh indicators.
                        handler.sendMessage(handler.obtainMessage());
                    }
                });


}

    private void loadMyReview(final String courseId) {
        loadingDialog.showLoading();
        HttpUtils//
                .request(getApplicationContext())//
                .url("https://api.courses.example/mapi_v2/Course/getMyReview")//
                .addParams("courseId", courseId)
                .tag(this)
                .build()
                .execute(new RequestCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        handler.sendMessage(handler.obtainMessage(10000));
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", response);
                        // The first review page is requested only once this response arrives, and
                        // updateMyReviewView at the end of this callback sets currentUserId, which
                        // handleMessage uses to skip the user's own row.
                        loadReviews(courseId, offset, pageSize);
                        try {
                            // The response is a bare JSON array; an empty array or an unparsable
                            // body both mean the user has no review.
                            JSONArray object = new JSONArray(response);
                            if (object.length() <= 0) {
                                hasReview = false;
                            } else {
                                hasReview = true;
                                List<ReviewBean> data = new ArrayList<>();
                                data = new Gson().fromJson(response, new TypeToken<List<ReviewBean>>() {
                                }.getType());
                                // Only the first entry is used as the user's review.
                                if(data.size()>0)
                                myReview = data.get(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hasReview = false;
                        }
                        // Runs on every successful response, whether or not a review was found, so
                        // the header always reflects hasReview.
                        updateMyReviewView();
                    }
                });


    }

    /**
     * Switches the user header between two layouts: with a review it shows the stars, time,
     * content and modify link; without one it shows the rating row that invites a first review.
     */
    public void updateMyReviewView() {

        if (hasReview) {
            modifyView.setVisibility(View.VISIBLE);
            userRatingBar.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            evaluationItemView.setVisibility(View.GONE);
            ratingContainer.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // The visibility switch above still runs when myReview or its user is missing; only
            // the filling of fields is skipped.
            if(myReview!=null&&myReview.getUser()!=null) {
                // Taken from the review so that list rows by this user are filtered out.
                currentUserId = Integer.valueOf(myReview.getUser().getId());
                Picasso.with(getApplicationContext()).load(CommonUtils.getImageUrl(myReview.getUser().getLargeAvatar()))
                        .placeholder(R.drawable.ic_user_default).into(avatarView);
                userNameView.setText(myReview.getUser().getNickname());
                userRatingBar.setRating(Float.valueOf(myReview.getRating()));
                timeView.setText(myReview.getCreatedTime());
                contentView.setText(myReview.getContent());
                // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
                // drawable's minimum size first.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_you);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                userNameView.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            modifyView.setVisibility(View.GONE);
            userRatingBar.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            evaluationItemView.setVisibility(View.VISIBLE);
            ratingContainer.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // Read once from stored preferences and cached; later calls reuse it.
            if (currentUser == null) {
                String s = SpUtils.getString(getApplicationContext(), "userInfo");
                currentUser = new Gson().fromJson(s, ReviewBean.UserBean.class);
            }
            currentUserId = Integer.valueOf(currentUser.getId());
            userNameView.setText(currentUser.getNickname());
            // Clears the marker icon that the review branch puts next to the name.
            userNameView.setCompoundDrawables(null, null, null, null);
            Picasso.with(getApplicationContext()).load(CommonUtils.getImageUrl(currentUser.getLargeAvatar()))
                    .placeholder(R.drawable.ic_user_default).into(avatarView);
        }
    }

    /**
     * Called with headerView, so the visibility changes through headerView and the lookups through
     * convertView act on the same view.
     */
    private void bindHeaderViews(View convertView) {
        headerView.findViewById(R.id.ratingbar).setVisibility(View.GONE);
        headerView.findViewById(R.id.time).setVisibility(View.GONE);
        headerView.findViewById(R.id.content).setVisibility(View.GONE);
        headerView.findViewById(R.id.evaluation_item).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.ratingbar_view).setVisibility(View.VISIBLE);
        userRatingBar = convertView.findViewById(R.id.ratingbar);
        avatarView = convertView.findViewById(R.id.user_img);
        userNameView = convertView.findViewById(R.id.user_name);
        timeView = convertView.findViewById(R.id.time);
        modifyView = convertView.findViewById(R.id.modify);
        ratingContainer = convertView.findViewById(R.id.ratingbar_view);
        evaluationItemView = convertView.findViewById(R.id.evaluation_item);
        contentView = convertView.findViewById(R.id.content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data counts as a saved review; its JSON comes back in the data
        // extra.
        if (101 == resultCode && data != null) {
            myReview = new Gson().fromJson(data.getStringExtra("data"), ReviewBean.class);
            hasReview = true;
            // Reloads the summary so the average score includes the new or changed rating.
            loadReviewInfo(courseId);
        }
        // Runs for every result, including a cancelled dialog, so the header is redrawn from the
        // current state.
        updateMyReviewView();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Messages that arrive after finish are ignored, so no views of a closing screen are
        // touched.
        if (!isFinishing()) {//判断非界面结束

            emptyViewHelper.showContent();

            switch (msg.what) {
                case 10000:
                    //空白界面
                    emptyViewHelper.showError();
                    CommonUtils.showNetworkError(getApplicationContext());
                    break;
                case 200:
                    if (reviews == null) {
                        reviews = new ArrayList<>();
                    }
                    // The adapter is set on the first page message only; later pages reuse it and
                    // the same list.
                    if (listView.getAdapter() == null) {
                        adapter = new ReviewAdapter(getApplicationContext(), reviews);
                        listView.setAdapter(adapter);
                    } else {
                        // An offset of 0 on a later message means a pull-to-refresh, so old rows
                        // are cleared before the fresh page is added.
                        if (offset == 0) {
                            reviews.clear();
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.data_new));
                        }
                    }
                    List<ReviewBean> data = (List<ReviewBean>) msg.obj;
                    boolean anyAdded = false;
                    // A row is skipped if the list already holds it, or if it belongs to the
                    // current user, whose review is shown in the header instead. anyAdded is set only
                    // when at least one row is actually added.
                    for (int i = 0; i < data.size(); i++) {
                        // contains relies on ReviewBean's equals to spot rows already in the list.
                        if (reviews.size() > 0 && reviews.contains(data.get(i))) {
                            continue;
                        }
                        if (currentUserId == Integer.valueOf(data.get(i).getUser().getId())) {
                            continue;
                        }
                        reviews.add(data.get(i));
                        anyAdded = true;
                    }

                    if (anyAdded) {
                        // The next page starts after the rows kept so far; for example, a first
                        // page of 10 with one row by the current user keeps 9, so load-more asks
                        // for start 9.
                        offset = reviews.size();
                        adapter.notifyDataSetChanged();
                    } else {
                        // The no-data toast appears only on load-more; an empty first page shows
                        // nothing.
                        if (offset != 0)
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                    }
                    break;
            }

            if (loadingDialog != null) {
                loadingDialog.dismissLoading();

            }

            if (refreshLayout != null) {

                // Both indicators are completed on every message, since the handler cannot tell
                // whether refresh or load-more started the request.
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();

            }
        }
        // Returning false reports the message as not consumed to the handler.
        return false;

    }

    @Override
    public void onRefresh() {
        // Resetting offset makes handleMessage treat the next page as a refresh and clear the list
        // first.
        offset=0;
        loadReviews(courseId, offset, pageSize);

    }

    @Override
    public void onLoadMore() {
        // Uses the offset left by the last page that added rows, so repeated load-more calls with
        // no new rows ask for the same page.
        loadReviews(courseId, offset, pageSize);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so the analytics agent can measure the time this
        // page is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
