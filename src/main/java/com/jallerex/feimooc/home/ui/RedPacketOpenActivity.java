/*
 * Shows the outcome of an opened red packet: the amount, a nickname with a circular avatar, and
 * the date by which it must be used. All of these come from the intent extras set in
 * RedPacketActivity.showRedPacketResult. The screen makes no requests of its own, since its
 * presenter is a SimplePresenter and both buttons just finish it.
 */
package com.jallerex.feimooc.home.ui;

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
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.view.textview.RoundTextView;

import app.contract.RedPacketOpenContract;

import app.presenter.SimplePresenter;

import qiu.niorgai.StatusBarCompat;

public class RedPacketOpenActivity extends BaseActivity implements RedPacketOpenContract.View2 {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_nike_name)
    TextView userNikeName;
    @BindView(R.id.money)
    TextView moneyTv;
    @BindView(R.id.back_home_btn)
    RoundTextView backHomeBtn;
    @BindView(R.id.expire_day)
    TextView expiredDayTv;

    protected SimplePresenter newPresenter() {
        return new SimplePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.red_packet_open_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.red_packet));
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("红包活动");
    }

    @Override
    protected void initData() {
        String money = getIntent().getStringExtra("money");
        String nickname = getIntent().getStringExtra("nickname");
        String smallAvatar = getIntent().getStringExtra("smallAvatar");
        String expiredDay = getIntent().getStringExtra("expiredDay");
        // The amount and the date are shown exactly as received, with no parsing or formatting.
        moneyTv.setText(money);
        userNikeName.setText(nickname);
        // The expiry value is wrapped in fixed text before and after it, so the extra is expected
        // to be a bare date string.
        expiredDayTv.setText("请在" + expiredDay + "前使用");
        // The smallAvatar extra goes to GlideUtils, which loads it into userImg as a circular
        // image.
        GlideUtils.getInstance().loadCircleImage(this, smallAvatar, userImg);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Both ids end the activity. RedPacketActivity has already finished, so this returns to the
     * screen below it.
     */
    @OnClick({R.id.back_img_layout, R.id.back_home_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.back_home_btn:
                finish();
                break;
        }
    }
}
