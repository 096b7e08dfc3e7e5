/*
 * Shows one message's detail screen from fields bound by ButterKnife. initData starts a presenter
 * request, and the body text is written when the presenter calls showResult back through the
 * BindView contract. Only the back area has an action, which closes the screen.
 */
package com.jallerex.feimooc.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;

import app.api.contract.BindContract;
import app.mine.presenter.MessageDetailPresenter;

/**
 * 消息详情：标题、时间、正文。正文由 MessageDetailPresenter 通过 showResult 交回。
 * 代码里没有页面启动它。
 */
public class MessageDetailActivity extends BaseActivity implements BindContract.BindView {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.messsage_title)
    TextView messsageTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.message_detail)
    TextView messageDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    protected void initViews() {
        // Binds the annotated fields and the @OnClick handler; titleTv is null until this runs, so
        // it must stay before the setText below.
        ButterKnife.bind(this);
        titleTv.setText("消息详情");
    }

    /**
     * The cast holds because createPresenter returns a MessageDetailPresenter; the answer to
     * requestBind arrives later through showResult.
     */
    @Override
    protected void initData() {
        ((MessageDetailPresenter) presenter).requestBind();
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
        }
    }

    @Override
    public void showResult(String msg) {
        messageDetail.setText(msg);
    }
}
