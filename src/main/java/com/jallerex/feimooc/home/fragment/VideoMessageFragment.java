/*
 * Shows the review list for a course or column on the video detail screen and handles likes,
 * complaints, deletion and writing a review. initListeners reads the intent extras, picks the
 * target type and asks the presenter for the first page. Refresh and load-more move the paging
 * offset. onReviewsListed replaces or appends rows and points reviews at the adapter's list. Item
 * actions send requests, and the presenter's callbacks patch the matching rows in reviews and hand
 * the list back to the adapter. The casts to VideoMessagePresenter assume createPresenter's
 * result, and the casts to VideoDetailActivity assume that activity hosts this fragment.
 */
package com.jallerex.feimooc.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.VideoMessageAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseVideoFragment;
import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.home.ui.PrivateLetterActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.contract.ReviewContract;

import app.presenter.VideoMessagePresenter;

import app.mine.listener.ItemActionListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频详情评论列表 fragment
 */

public class VideoMessageFragment extends BaseVideoFragment implements ReviewContract.ReviewCallback {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    FRecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.write_review)
    TextView writeReview;

    private VideoMessageAdapter adapter;
    private List<ReviewsMessage> reviews;
    private ConfirmDialog confirmDialog;

    /**
     * Read from the "video_type" extra: 0 maps to "course" and 1 to "column"; any other value
     * leaves targetType at its last value, which starts as "course".
     */
    private int videoType = 0;
    private String courseId;
    private String targetType = "course";
    /**
     * Number of rows skipped by the current request; it moves in steps of pageSize and is stepped
     * back when a page comes back empty or fails.
     */
    private int offset = 0;
    private int pageSize = 10;
    private VideoDetailActivity detailActivity;
    /**
     * Id of the review confirmed in the delete dialog, which onReviewDeleted then removes from the
     * adapter.
     */
    private String selectedReviewId = "";
    /**
     * Set on every complaint tap and read in onReviewComplained to mark the matching review.
     */
    private String complainedReviewId = "";

    /**
     * Goes through newPresenter so a subclass can supply its own VideoMessagePresenter; every cast
     * in this class relies on that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page;
    }

    protected VideoMessagePresenter newPresenter() {
        return new VideoMessagePresenter();
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoMessageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Inflated against the list so it gets the right layout params, but not attached, since
        // addFooterView adds it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.message_footview, recyclerView, false);
        recyclerView.addFooterView(view);
        recyclerView.setEmptyView(emptyLayout);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: from offset 0 with pageSize 10, the next request asks for rows from
                // offset 10.
                offset = offset + pageSize;
                ((VideoMessagePresenter) presenter).requestReviews(courseId, targetType, offset, pageSize);
            }
        });
        adapter.setOnReplyLikeListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, final int position) {
                // reviews is set only in onReviewsListed, so these handlers index the list as the
                // adapter last received it.
                showProgressDialog();
                ((VideoMessagePresenter) presenter).requestReplyLike(reviews.get(position).getReviewId());
            }
        });
        adapter.setOnLikeListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, final int position) {
                showProgressDialog();
                ((VideoMessagePresenter) presenter).requestReviewLike(reviews.get(position).getReviewId());
            }
        });
        adapter.setOnComplaintListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, final int position) {
                // Stored before the check, so tapping an already-complained review still
                // overwrites the id read in onReviewComplained.
                complainedReviewId = reviews.get(position).getReviewId();
                // A request goes out only when the review's complaint flag is "0".
                if ("0".equals(reviews.get(position).getIsComplaint())) {
                    ((VideoMessagePresenter) presenter).requestComplaint(reviews.get(position).getReviewId());
                }
            }
        });
        adapter.setOnDeleteListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, final int position) {
                confirmDialog = new ConfirmDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read on confirm, from the adapter's data at the position captured when
                        // the dialog was built.
                        selectedReviewId = adapter.getData().get(position).getReviewId();
                        showProgressDialog();
                        ((VideoMessagePresenter) presenter).requestRemove(selectedReviewId);
                        confirmDialog.dismissDialog();
                    }
                });
                confirmDialog.setMessage("确定要删除留言吗？");
                confirmDialog.showDialog();
            }
        });
        writeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless checkLogin passes; after that a trial or an added course
                // opens the private letter screen with type 1 for this target, and otherwise a
                // toast asks the user to add the course first.
                if (detailActivity.checkLogin()) {
                    if (detailActivity.isTrialFlag()) {
                        Intent intent = new Intent(getActivity(), PrivateLetterActivity.class);
                        intent.putExtra("targetId", courseId);
                        intent.putExtra("targetType", targetType);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity().getApplicationContext(), "c_liuyan");
                    } else if (detailActivity.isCourseAdded()) {
                        Intent intent = new Intent(getActivity(), PrivateLetterActivity.class);
                        intent.putExtra("targetId", courseId);
                        intent.putExtra("targetType", targetType);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity().getApplicationContext(), "c_liuyan");
                    } else {
                        ToastUtils.showShortResource(R.string.add_course_first);
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Intent extras are read here, so courseId is null if the "courseId" extra is absent, and
        // that null is passed to the presenter.
        videoType = getActivity().getIntent().getIntExtra("video_type", 0);
        courseId = getActivity().getIntent().getStringExtra("courseId");
        WeakReference<Activity> weakReference = new WeakReference<Activity>(getActivity());
        // The reference is taken from the weak wrapper straight away and kept in a plain field;
        // the cast fails if the host is not a VideoDetailActivity.
        detailActivity = (VideoDetailActivity) weakReference.get();
        if (videoType == 0) {
            targetType = "course";
        } else if (videoType == 1) {
            targetType = "column";
        } else if (videoType == 2) {
        }
        requestFirstPage();
    }

    /**
     * Resetting offset to 0 makes onReviewsListed replace the rows instead of appending them.
     */
    public void requestFirstPage() {
        offset = 0;
        ((VideoMessagePresenter) presenter).requestReviews(courseId, targetType, offset, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (confirmDialog != null) {
            confirmDialog = null;
        }
    }

    @Override
    public void onReviewsListed(List<ReviewsMessage> data, int commentSum) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        dismissProgressDialog();
        // An empty page at offset 0 falls through to setData with no rows, so the empty view
        // shows; an empty later page, such as offset 20, steps back to 10 (clamped at 0) and only
        // toasts.
        if (data.size() <= 0 && offset != 0) {
            offset = (offset - pageSize < 0) ? 0 : offset - pageSize;
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (offset == 0) {
                adapter.setData(data, targetType);
            } else {
                adapter.addData(data);
            }
            // Reads back the adapter's list so the item handlers and callbacks work on the rows it
            // shows, then passes commentSum to the activity's badge.
            reviews = adapter.getData();
            ((VideoDetailActivity) getActivity()).updateCommentBadge(commentSum);
        }
    }

    @Override
    public void onReviewLiked(ReviewsMessage reviewMessage) {
        dismissProgressDialog();
        // Matches by review id, flips the like flag locally, takes the like count from the
        // server's response, then resets the adapter with the whole list.
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).getReviewId().equals(reviewMessage.getReviewId())) {
                if (reviews.get(i).isIsReviewLike()) {
                    reviews.get(i).setIsReviewLike(false);
                } else {
                    reviews.get(i).setIsReviewLike(true);
                }
                reviews.get(i).setPostLikeNum(reviewMessage.getPostLikeNum());
            }
        }
        adapter.setData(reviews, targetType);
    }

    @Override
    public void onReplyLiked(ReviewsMessage reviewMessage) {
        dismissProgressDialog();
        // Same as onReviewLiked, but for the reply-like flag and the teacher like count.
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).getReviewId().equals(reviewMessage.getReviewId())) {
                if (reviews.get(i).isIsReviewLikeReply()) {
                    reviews.get(i).setIsReviewLikeReply(false);
                } else {
                    reviews.get(i).setIsReviewLikeReply(true);
                }
                reviews.get(i).setTeacherLikeNum(reviewMessage.getTeacherLikeNum());
            }
        }
        adapter.setData(reviews,targetType);
    }

    @Override
    public void onReviewError(int status, String msg) {
        // Ends the refresh state through the same calls as onReviewsListed, steps a failed page's
        // offset back so the next load-more asks for it again, then shows the server message.
        offset = (offset - pageSize < 0) ? 0 : offset - pageSize;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onReviewDeleted(String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
        // Removes the id stored by the last confirmed delete dialog.
        adapter.removeReview(selectedReviewId);
    }

    @Override
    public void onReviewComplained(String msg) {
        ToastUtils.showShort("感谢您的反馈,我们将会尽快处理");
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).getReviewId().equals(complainedReviewId)) {
                // The flag is set to the review id; any value other than "0" makes the complaint
                // handler skip further requests for this row.
                reviews.get(i).setIsComplaint(complainedReviewId);
            }
        }
        adapter.setData(reviews,targetType);
    }

    @Override
    public void onReviewWarning(int status, String msg) {
        // Unlike onReviewError, this leaves the offset and the refresh state untouched.
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public View getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the class name, so subclasses report under their own names; onPause
        // ends the same page.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
