/*
 * Teacher dashboard that shows student totals and an unread-message badge, and links to teaching
 * content and message management. initData sets the badge from the launching intent, then shows a
 * progress dialog and asks MyTeachPresenter for the student counts. showStudentCount or showError
 * then closes the dialog and either fills in the numbers or toasts the message.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.utils.ToastUtils;

import app.api.contract.CacheContract;

import app.mine.presenter.MyTeachPresenter;

/**
 * * 我的教学
 */
public class MyTeachActivity extends BaseActivity implements CacheContract.CacheView {


    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.total_student)
    TextView totalStudent;
    @BindView(R.id.today_student)
    TextView todayStudent;
    @BindView(R.id.teach_layout)
    LinearLayout teachLayout;
    @BindView(R.id.news_info_num)
    TextView newsInfoNum;
    @BindView(R.id.message_layout)
    LinearLayout messageLayout;
    @BindView(R.id.news_info_layout)
    View newsInfoLayout;


    /**
     * Unread count passed in as the totalUnCheckNum extra; 0 when the extra is absent.
     */
    private int unCheckNum;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_teach;
    }

    protected MyTeachPresenter newPresenter() {
        return new MyTeachPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("我的教学");
    }

    @Override
    protected void initData() {

        unCheckNum = getIntent().getIntExtra("totalUnCheckNum", 0);
        // A count of 0 or below hides the badge entirely instead of showing "0".
        if (unCheckNum > 0) {
            newsInfoLayout.setVisibility(View.VISIBLE);
            newsInfoNum.setText(unCheckNum + "");
        } else {
            newsInfoLayout.setVisibility(View.GONE);
        }

        // The progress dialog is shown before the presenter call, and showStudentCount or showError dismisses it.
        showProgressDialog();
        ((MyTeachPresenter) presenter).requestStudentCount();
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.back_img_layout, R.id.teach_layout, R.id.message_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teach_layout:
                startActivity(new Intent(this, MyTeachContentActivity.class));
                break;
            case R.id.message_layout:
                startActivity(new Intent(this, TeacherMessageManagerActivity.class));
                // The badge is hidden as soon as message management opens, without waiting for the
                // messages to be read there; in this class it is set again only when initData
                // runs.
                newsInfoLayout.setVisibility(View.GONE);
                break;
            case R.id.back_img_layout:
                finish();
        }
    }

    @Override
    public void showStudentCount(int total_num, int today_num) {
        dismissProgressDialog();
        // Counts are turned into text by concatenating with an empty string, since setText with an
        // int would look it up as a string resource id.
        totalStudent.setText(total_num + "");
        todayStudent.setText(today_num + "");
    }

    @Override
    public void showError(int code, String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }
}
