/*
 * Serves as one text-entry screen for four modes, picked by the "type" extra: 0 sends a private
 * message, 1 posts and lists leave-word reviews, 2 loads and saves a lesson note, and 3 replies to
 * a review. initData reads the extras for the mode, sets the title, hint and visible widgets, and
 * starts a presenter request for modes 1 and 2. The send buttons call the presenter request that
 * matches type. Results come back through the View2 callbacks. In mode 1, pageOffset,
 * messageAdapter and selectedPosition are shared by loading, posting and deleting reviews.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.MyMessageAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.contract.TeacherReviewContract;

import app.presenter.PrivateLetterPresenter;

import app.mine.listener.ItemActionListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class PrivateLetterActivity extends BaseActivity<PrivateLetterPresenter> implements TeacherReviewContract.View2 {


    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.sendBtn)
    TextView sendBtn;
    @BindView(R.id.review_view)
    View reviewView;
    //留言
    @BindView(R.id.my_recycle_view)
    FRecyclerView recyclerView;
    @BindView(R.id.personal_review_view)
    View personalReviewView;
    //刷新
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.send_text_btn)
    TextView sendTextBtn;

    /**
     * Set in initData from the "type" extra, or 0 when it is absent. It is read again on each send
     * to pick the request.
     */
    private int type = 0;
    private String targetType;
    private String targetId;
    //lessonId（笔记传递参数）
    private String lessonId;
    /**
     * Both start empty. reviewId is replaced by the extra in mode 3, and toId in mode 0.
     */
    private String reviewId = "";
    private String toId = "";

    //留言
    private MyMessageAdapter messageAdapter;
    /**
     * Row chosen for deletion. -1 means none is pending, and showReviewDeleted resets it after removing
     * the row.
     */
    private int selectedPosition = -1;
    //留言分页参数
    private int pageOffset = 0;
    /**
     * Requested page length. pageOffset grows by the number of rows actually received, not by this
     * value.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_letter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PrivateLetterPresenter newPresenter() {
        return new PrivateLetterPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 0:
                //私信
                titleTv.setText("私信");
                editText.setHint("请输入私信内容");
                toId = intent.getStringExtra("toId");
                // A missing "toId" extra becomes an empty string, so requestSendMessage gets an
                // empty id rather than null.
                toId = (toId == null) ? "" : toId;
                reviewView.setVisibility(View.GONE);
                sendBtn.setVisibility(View.VISIBLE);
                // Modes 0, 2 and 3 hide reviewView and stretch the input to the full height of its
                // parent.
                ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                break;
            case 1:
                //留言
                targetId = intent.getStringExtra("targetId");
                targetType = intent.getStringExtra("targetType");
                titleTv.setText("留言");
                editText.setHint("留言将由作者筛选后显示");
                reviewView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps sendBtn's space in the layout. Mode 1 sends through
                // send_text_btn, which onClick handles the same way.
                sendBtn.setVisibility(View.INVISIBLE);

                //调用接口，我的留言
                showProgressDialog();
                // Loads reviews from offset 0. The adapter is created when this reply reaches
                // showLeaveWords.
                presenter.requestLeaveWords(targetId, targetType, pageOffset, pageSize);
                break;
            case 2:
                //笔记
                targetId = intent.getStringExtra("targetId");
                targetType = intent.getStringExtra("targetType");
                lessonId = intent.getStringExtra("lessonId");
                titleTv.setText("笔记");
                editText.setHint("请输入笔记内容");
                sendBtn.setText("保存");
                sendBtn.setVisibility(View.VISIBLE);
                reviewView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParamsDialog = editText.getLayoutParams();
                layoutParamsDialog.height = FrameLayout.LayoutParams.MATCH_PARENT;

                showProgressDialog();
                // showLessonNote places the reply in the input with the cursor at its end.
                presenter.requestLessonNote(targetId, targetType, lessonId);
                break;
            case 3:
                //回复留言
                titleTv.setText("回复留言");
                editText.setHint("请输入回复内容");
                reviewId = intent.getStringExtra("reviewId");
                reviewView.setVisibility(View.GONE);
                sendBtn.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParamsDialogReview = editText.getLayoutParams();
                layoutParamsDialogReview.height = FrameLayout.LayoutParams.MATCH_PARENT;

                break;
            default:
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-down refresh is disabled for every mode, so only the load-more gesture stays
        // active.
        smartRefreshLayout.setEnableRefresh(false);


    }

    @Override
    protected void initListeners() {
        // Each load-more asks for the rows after those already received, because showLeaveWords
        // has advanced pageOffset by the size of the last page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                presenter.requestLeaveWords(targetId, targetType, pageOffset, pageSize);
            }
        });
    }

    @OnClick({R.id.back_img_layout, R.id.sendBtn, R.id.send_text_btn, R.id.editText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.sendBtn:
            case R.id.send_text_btn:
                // Both send buttons share this path. Blank or whitespace-only input is rejected
                // before any dialog or request.
                String message = editText.getText().toString().trim();
                if (message.equals("")) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                // showLeaveWordPosted leaves this dialog open. It is closed when the reloaded list
                // reaches showLeaveWords.
                showProgressDialog();
                if (type == 0) {
                    //私信
                    presenter.requestSendMessage(toId, message);
                } else if (type == 1) {
                    //留言
                    presenter.requestPostLeaveWord(targetId, targetType, message);
                } else if (type == 2) {
                    //笔记
                    presenter.requestSaveLessonNote(targetId, targetType, lessonId, message);
                } else if (type == 3) {
                    //回复留言
                    presenter.requestReplyReview(reviewId, message);
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        finish();
    }

    @Override
    public void showLeaveWordPosted(String message) {
        ToastUtils.showShort(message);
        //输入框内容清空
        editText.setText("");
        // Resetting to 0 reloads the reviews from the start, so showLeaveWords passes offset 0 to
        // loadMessages for that reply.
        pageOffset = 0;
        presenter.requestLeaveWords(targetId, targetType, pageOffset, pageSize);

    }

    @Override
    public void showMessageSent(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        finish();
    }

    @Override
    public void showLessonNote(String message) {
        dismissProgressDialog();
        editText.setText(message);
        editText.setSelection(message.length());
    }

    @Override
    public void showLeaveWords(List<LeaveWordBean> messages) {
        // The load-more is ended as a success here; showError ends it as failed.
        dismissProgressDialog();
        //结束刷新
        smartRefreshLayout.finishLoadMore();
        // The adapter and its delete listener are created on the first reply. showReviewDeleted and the
        // delete callback depend on a list having loaded first.
        if (messageAdapter == null) {
            messageAdapter = new MyMessageAdapter(this);
            recyclerView.setAdapter(messageAdapter);
            attachDeleteListener();
        }
        // A non-empty page goes to loadMessages with the offset it was requested at, and then the
        // offset grows by its size. For example, pages of 10 and 4 leave it at 14.
        if (messages.size() > 0) {
            personalReviewView.setVisibility(View.VISIBLE);
            messageAdapter.loadMessages(messages, pageOffset);
            //加载更多，pageOffset的值添加
            pageOffset = pageOffset + messages.size();
        } else {
            // An empty reply hides the review area only when no rows are loaded. It reports the
            // end of the list only if rows were already received.
            if (messageAdapter.getItemCount() == 0) {
                personalReviewView.setVisibility(View.GONE);
            }
            if (pageOffset!= 0) {
                ToastUtils.showShortResource(R.string.no_more_list);
            }
        }
    }

    @Override
    public void showReviewDeleted() {
        dismissProgressDialog();
        messageAdapter.removeMessage(selectedPosition);
        selectedPosition = -1;
        // Deleting a row lowers the received-row count by one, e.g. 14 to 13, so the next
        // load-more starts one row earlier. The offset never goes below 0.
        if (pageOffset > 0) {
            pageOffset = pageOffset - 1;
        }
        // Removing the last loaded row hides the review area.
        if (messageAdapter.getItemCount() == 0) {
            personalReviewView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(int errorType, String hint) {
        dismissProgressDialog();
        // Passing false ends a pending load-more as failed.
        smartRefreshLayout.finishLoadMore(false);
        // Errors are shown as a toast, except errorType 100 with a hint ending in "笔记", which
        // closes silently.
        if (!(errorType == 100 && hint.endsWith("笔记"))) {
            ToastUtils.showShort(hint);
        }
    }

    @Override
    public void showReplyPosted(TeacherReviews reviews) {
        dismissProgressDialog();
        ToastUtils.showShort("回复成功！");
        Intent intent = new Intent();
        intent.putExtra("reviewItem", reviews);
        // Returns the replied review to the caller under "reviewItem" with result code 1000.
        setResult(1000, intent);
        finish();

    }

    @Override
    public void showReplyError(String message) {
        ToastUtils.showShort(message);
    }

    //留言（删除）
    public void attachDeleteListener() {
        // Only showLeaveWords calls this, once the adapter exists. The null check makes any
        // earlier call do nothing.
        if (messageAdapter != null) {
            messageAdapter.setDeleteListener(new ItemActionListener() {
                @Override
                public void onItemAction(View view, int position) {
                    // The position is kept so showReviewDeleted can remove that row once the presenter
                    // answers.
                    selectedPosition = position;
                    // Takes the review at the tapped position from the adapter's list and asks the
                    // presenter to delete it by its review id.
                    LeaveWordBean leaveWordBean = messageAdapter.getMessages().get(selectedPosition);
                    showProgressDialog();
                    presenter.requestDeleteReview(leaveWordBean.getReviewId());
                }
            });
        }
    }
}
