/*
 * Shows one private-letter conversation, loaded by conversation id through
 * PrivateLetterDetailPresenter, and sends new letters to the fromId user. Every request uses
 * offset 0. Pulling down raises pageSize by 10 and reloads a larger window, and showDetails always
 * replaces the whole list. The loadingMore flag marks replies to such pulls, so only other loads
 * scroll to the end of the list. A successful send clears the input and reloads the conversation
 * with the current window size.
 */
package com.jallerex.feimooc.mine;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PrivateLetterDetailAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.utils.SoftKeyboardResizer;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.contract.PrivateLetterDetailContract;

import app.mine.presenter.PrivateLetterDetailPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PrivateLetterDetailActivity extends BaseActivity implements PrivateLetterDetailContract.PrivateLetterDetailView {
    @BindView(R.id.letter_et)
    TextView letterEt;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;

    private PrivateLetterDetailAdapter letterAdapter;

    /**
     * Never changes. Older letters come from growing pageSize instead, so after two pull-downs the
     * request is offset 0 and size 30.
     */
    private int pageOffset = 0;
    private int pageSize = 10;
    private int conversationId;
    private int fromId = 0;
    private String nickname;
    /**
     * Set once a pull-down request has been sent, and cleared by showDetails or showError. While
     * it is true, showDetails does not scroll to the end.
     */
    private boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_letter_detail;
    }

    @Override
    protected void initViews() {
        // The soft-keyboard resizer is attached only when the device runs API level 19.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            SoftKeyboardResizer.attach(PrivateLetterDetailActivity.this);
        }
        ButterKnife.bind(this);
        // Both ids arrive as string extras and must hold decimal integers. Integer.parseInt throws
        // NumberFormatException for anything else.
        conversationId = Integer.parseInt(getIntent().getStringExtra("conversationId"));
        nickname = getIntent().getStringExtra("nickname");
        fromId = Integer.parseInt(getIntent().getStringExtra("fromId"));
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText(nickname);
        letterAdapter = new PrivateLetterDetailAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(letterAdapter);
    }

    protected PrivateLetterDetailPresenter newPresenter() {
        return new PrivateLetterDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        ((PrivateLetterDetailPresenter) presenter).fetchDetails(conversationId, pageOffset, pageSize);
        dismissLoadingDialog();
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pulling down loads older letters by growing the page
                pageSize += 10;
                ((PrivateLetterDetailPresenter) presenter).fetchDetails(conversationId, pageOffset, pageSize);
                 // The flag is raised after the fetch call has been made. It is read back in
                 // showDetails, or reset in showError.
                 loadingMore = true;
            }
        });
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = letterEt.getText().toString();
                // Removes every line break rather than trimming. "hi\nthere" is sent as "hithere",
                // and input made only of newlines becomes empty and gets the toast instead.
                content = content.replaceAll("(\r\n|\r|\n|\n\r)","");
                if (!content.equals("")) {
                    ((PrivateLetterDetailPresenter) presenter).sendLetter(fromId, content);
                } else {
                    Toast.makeText(PrivateLetterDetailActivity.this,"请输入要发送的内容。",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showDetails(List<PrivateLetterDetail> privateLetterDetails) {
        refreshLayout.finishRefresh();
        dismissProgressDialog();
        letterAdapter.setLetters(privateLetterDetails);
        // After a first load or a send, the list scrolls to the position equal to its size, which
        // is its end. After a pull-down the scroll is skipped.
        if (!loadingMore && privateLetterDetails.size() > 0){
            int size = privateLetterDetails.size();
            LinearLayoutManager llm = (LinearLayoutManager) recycleView.getLayoutManager();
            llm.scrollToPositionWithOffset(size, 0);
        }
        // Resetting here means only the reply to the pull-down that set the flag skips the scroll.
        loadingMore = false;
    }

    @Override
    public void showError(int i, String error) {
        refreshLayout.finishRefresh();
        // Clears the flag on failure as well, so a later load scrolls to the end again.
        loadingMore = false;
        dismissProgressDialog();
    }

    @Override
    public void showLetterSent(String message) {
        // The reload uses the current pageSize, so a window widened by pull-downs is kept.
        // loadingMore is normally false at this point, so the reply scrolls to the newest letter.
        letterEt.setText("");
        ((PrivateLetterDetailPresenter) presenter).fetchDetails(conversationId, pageOffset, pageSize);
        dismissLoadingDialog();
    }

    @Override
    public void showSendError(int flag, String errorMsg) {
        // A failed send only dismisses the dialog. The typed text stays in the field so it can be
        // sent again.
        dismissProgressDialog();
    }
}
