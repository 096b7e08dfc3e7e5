/*
 * Lists the teacher's course reviews in pages of pageSize. Pull-to-refresh replaces the list and
 * load-more appends to it, with pageOffset holding the start of the last requested page. Tapping a
 * row records selectedPosition and opens a bottom dialog whose three labels come from that row's
 * reply, appstatus and recommended values. A chosen action either opens the reply screen or calls
 * the presenter. The presenter answers through the show callbacks, which update the review at
 * selectedPosition in place, refresh that row and close the dialog. A reply written on the reply
 * screen comes back through onActivityResult.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TeacherMessageManagerAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.home.ui.PrivateLetterActivity;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.dialog.BottomDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.mine.listener.OnItemActionListener;
import app.mine.listener.OnItemClickListener2;

import app.api.contract.TeacherReviewContract;

import app.mine.presenter.TeacherMessagePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 名字 TeacherMessageManagerActivity
 */
public class TeacherMessageManagerActivity extends BaseActivity implements TeacherReviewContract.TeacherReviewView {

    @BindView(R.id.recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_layout)
    View emptyLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_img_layout)
    View backView;
    private TeacherMessageManagerAdapter adapter;
    private BottomDialog bottomDialog;
    /**
     * Index of the last tapped row. Every result callback and onActivityResult write to this
     * index, so it must still match the row the dialog was opened for.
     */
    private int selectedPosition;
    /**
     * All position lookups go through this list, and each first-page result replaces it wholesale.
     */
    List<TeacherReviews> reviews = new ArrayList<>();
    /**
     * Offset of the most recently requested page: 0, 10, 20 and so on with pageSize 10.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_message_manager_activity_layout;
    }

    protected TeacherMessagePresenter newPresenter() {
        return new TeacherMessagePresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        bottomDialog = BottomDialog.create();
        titleTv.setText("留言管理");

        backView.setVisibility(View.VISIBLE);
        // The empty state shows only a no-message title and image; its button is hidden.
        emptyLayout.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyLayout.findViewById(R.id.empty_title)).setText(getResources().getString(R.string.no_message));
        ((ImageView) emptyLayout.findViewById(R.id.empty_center_image)).setImageResource(R.mipmap.new_no_msg);
    }

    @Override
    protected void initData() {
        adapter = new TeacherMessageManagerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(emptyLayout);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The first page is requested at offset 0; the progress dialog is dismissed in either
        // showReviews or showReviewsError.
        showProgressDialog();
        ((TeacherMessagePresenter)presenter).loadReviews(pageOffset,pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bottom dialog is closed whatever the reply screen returned.
        bottomDialog.dismiss();
        // Matches on the result code, not the request code. The reply screen is expected to return
        // 1000 with the updated review as reviewItem, which replaces the entry at
        // selectedPosition.
        if (resultCode == 1000){
            TeacherReviews reviewItem = (TeacherReviews) data.getParcelableExtra("reviewItem");
            reviews.set(selectedPosition,reviewItem);
            adapter.updateReviewAt(reviews,selectedPosition);
        }
    }

    @Override
    protected void initListeners() {
        // Needs bottomDialog from initViews and adapter from initData to exist before this runs.
        bottomDialog.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void onItemAction(int action, String data, int position) {
                // Review ids are stored as strings and must parse as integers. The parse happens
                // before the action is checked, so it runs even for the reply screen path.
                int reviewId = Integer.parseInt(reviews.get(position).getReviewId());
                //回复
                if (action == 1){
                    // An empty reply opens the reply screen; an existing reply calls deleteReply
                    // instead.
                    if (reviews.get(position).getReply().equals("")) {
                        Intent intent = new Intent(TeacherMessageManagerActivity.this, PrivateLetterActivity.class);
                        intent.putExtra("reviewId", reviews.get(position).getReviewId());
                        intent.putExtra("type", 3);
                        startActivityForResult(intent, 1000);
                    }else {
                        ((TeacherMessagePresenter) presenter).deleteReply(reviewId);
                    }
                }
                //显示
                else if (action ==2) {
                    ((TeacherMessagePresenter)presenter).hideReview(reviewId);
                }
                //推荐
                else if (action == 3)
                    ((TeacherMessagePresenter)presenter).recommendReview(reviewId);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Resetting the offset makes showReviews treat the answer as a fresh first page
                // and replace the list.
                pageOffset = 0;
                ((TeacherMessagePresenter) presenter).loadReviews(pageOffset, pageSize);
            }


        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset advances before the request; for example 20 becomes 30, and an empty
                // or failed reply steps it back to 20.
                pageOffset = pageOffset+pageSize;
                ((TeacherMessagePresenter) presenter).loadReviews(pageOffset, pageSize);
            }
        });
        adapter.setListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                TeacherReviews item = reviews.get(position);
                String    replyOption = item.getReply();
                String    mappstatus = item.getAppstatus();
                String  mrecomande = item.getRecommended();

                String reply;
                String appstatus;
                String recomande;

                // Each label offers the opposite of the current state. An empty reply offers 回复
                // and any other reply offers 删除回复. An appstatus of "1" offers 取消显示 and a
                // recommended of "1" offers 取消推荐; any other value offers the positive action.
                reply = replyOption.equals("")?"回复":"删除回复";
                appstatus = mappstatus.equals("1")?"取消显示":"显示";
                recomande = mrecomande.equals("1")?"取消推荐":"推荐";


                bottomDialog.show(getFragmentManager(), "reviews");
                bottomDialog.showOptions(position, reply, appstatus, recomande);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showReviews(List<TeacherReviews> result) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        //没有数据了
        if (result.size() == 0 && pageOffset != 0) {
            // An empty page past the first means the end was reached. The offset steps back one
            // page, clamped at 0, so the next load-more asks for that same offset again.
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0) {
                pageOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);

        } else if (pageOffset == 0) {
            // A first page replaces the list even when it is empty, so a refresh can clear all
            // rows.
            reviews = result;
            adapter.setReviews(result);

        }else {
            // The adapter holds the same list as reviews, so this appends to both.
            adapter.addReviews(result);
        }
    }

    @Override
    public void showReviewsError(String result) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the advance made by onLoadMore so a retry requests the failed page again; a
        // failed first page leaves the offset at 0.
        if (pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0) {
                pageOffset = 0;
            }
        }
    }

    @Override
    public void showRecommendResult(String result) {
        // Flips the recommended flag locally. Recommending also sets appstatus to "1", so a
        // recommended review is shown as well, while withdrawing leaves appstatus as it is.
        if (reviews.get(selectedPosition).getRecommended().equals("1")) {
            reviews.get(selectedPosition).setRecommended("0");
        }else {
            reviews.get(selectedPosition).setRecommended("1");
            reviews.get(selectedPosition).setAppstatus("1");
        }
        adapter.updateReviewAt(reviews,selectedPosition);
        bottomDialog.dismiss();
        ToastUtils.showShort(result);
    }

    @Override
    public void showRecommendError(String result) {
        bottomDialog.dismiss();

        ToastUtils.showShort(result);
    }


    @Override
    public void showSuccess(String result) {
        // Flips appstatus for the selected review: "1" becomes "0", and any other value becomes
        // "1".
        if (reviews.get(selectedPosition).getAppstatus().equals("1")) {
            reviews.get(selectedPosition).setAppstatus("0");
        }else {
            reviews.get(selectedPosition).setAppstatus("1");
        }
        adapter.updateReviewAt(reviews,selectedPosition);

        bottomDialog.dismiss();
        ToastUtils.showShort(result);
    }

    @Override
    public void showFailure(String msg) {
        bottomDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showReplyDeleted(String msg) {
        // An empty reply is what makes the next tap offer 回复 and open the reply screen again.
        reviews.get(selectedPosition).setReply("");
        adapter.updateReviewAt(reviews,selectedPosition);
        bottomDialog.dismiss();
        ToastUtils.showShort(msg);
    }

    @Override
    public void showDeleteReplyError(String msg) {
        bottomDialog.dismiss();

        ToastUtils.showShort(msg);
    }
}
