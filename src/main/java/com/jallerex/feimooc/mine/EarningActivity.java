/*
 * Shows the logged-in user's wallet: on each resume it asks the presenter for the wallet when the
 * stored login flag is set, and the presenter reports back through showWallet. That callback fills
 * the totals, keeps the balance in money and toggles a teacher-only section. Taps on the four
 * earning rows open the detail screen with a display label as the type extra, or the login screen
 * when logged out, and the transfer button forwards the stored balance. Page start and end are
 * reported to the analytics agent in onResume and onPause.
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
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.DialogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.VerifyCodeContract;

import app.mine.presenter.EarningPresenter;

public class EarningActivity extends BaseActivity implements VerifyCodeContract.VerifyCodeView {
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.earning_price)
    TextView earningPrice;
    @BindView(R.id.withdraw_cash)
    TextView withdrawCash;
    @BindView(R.id.turn_out_cash)
    TextView turnOutCash;
    @BindView(R.id.total_cash)
    TextView totalCash;
    @BindView(R.id.normal_layout)
    LinearLayout normalLayout;
    @BindView(R.id.courser_layout)
    LinearLayout courserLayout;
    @BindView(R.id.finance_layout)
    LinearLayout financeLayout;
    @BindView(R.id.share_earning_layout)
    LinearLayout shareEarningLayout;
    @BindView(R.id.is_teacher_layout)
    LinearLayout isTeacherLayout;
    /**
     * These labels are both the detail screen's title and the key it maps to a server type, so
     * they must stay identical to the matching constants in EarningDetailActivity.
     */
    private static final String GENERAL_EARNING = "普通课程收益";
    private static final String FIRST_FANS_EARNING = "初粉课程收益";
    private static final String FIRST_FANS_BILL_EARNING = "初粉金融收益";
    private static final String DISTRIBUTION_EARNING = "分享收益";

    /**
     * Empty until showWallet runs. The transfer screen receives it unchanged, so it can still be
     * empty if the screen is opened before the fetch returns or while logged out.
     */
    private String money = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earning;
    }

    /**
     * Subclasses can override this to supply a different EarningPresenter.
     */
    protected EarningPresenter newPresenter() {
        return new EarningPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("我的收益");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the figures after returning from a transfer or detail
        // screen; when logged out no request is made and the previous values stay on screen.
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            ((EarningPresenter) presenter).requestWallet();
        }
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void initListeners() {
        // The back row is also handled in onViewClicked, where it likewise finishes the activity;
        // whichever listener was set last on the view is the one that runs.
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.withdraw_cash, R.id.turn_out_cash, R.id.normal_layout, R.id.courser_layout, R.id.finance_layout, R.id.share_earning_layout, R.id.back_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_cash:
                // Withdrawal only shows an informational dialog; confirming it does nothing.
                DialogUtils.showSingleButtonDialog(this, "移动端暂不支持该操作，请到电脑端提现。余额需大于等于500元才可提现。", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {

                    }
                });
                break;
            case R.id.turn_out_cash:
                // Unlike the detail rows, this path skips the login check.
                Intent intent = new Intent(EarningActivity.this, TurnOutCashActivity.class);
                intent.putExtra("money", money);
                startActivity(intent);
                break;
            case R.id.normal_layout:
                startDetailActivity(EarningDetailActivity.class, GENERAL_EARNING);
                break;
            case R.id.courser_layout:
                startDetailActivity(EarningDetailActivity.class, FIRST_FANS_EARNING);
                break;
            case R.id.finance_layout:
                startDetailActivity(EarningDetailActivity.class, FIRST_FANS_BILL_EARNING);
                break;
            case R.id.share_earning_layout:
                startDetailActivity(EarningDetailActivity.class, DISTRIBUTION_EARNING);
                break;

            case R.id.back_img_layout:
                finish();
                break;
        }
    }

    @Override
    public void showWallet(String userRole, String total, String money) {
        this.money = money;
        // userRole must not be null. Any value other than "teacher" or "user" leaves the layout's
        // visibility as it was.
        if (userRole.equals("teacher")) {
            isTeacherLayout.setVisibility(View.VISIBLE);
        } else if (userRole.equals("user")) {
            isTeacherLayout.setVisibility(View.GONE);
        }
        // total is shown as received, for example "12.50" reads 累计收益: 12.50元, while the balance is
        // set with no unit.
        earningPrice.setText("累计收益: " + total + "元");
        totalCash.setText(money);
    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    // Opens the detail screen when logged in, otherwise asks the user to log in first
    private void startDetailActivity(Class clazz, String type) {
        // Reads the same stored login flag as onResume; a logged-out tap starts the login screen
        // for a result with request code 1 instead of the detail screen.
        if (SpUtils.getDefault().getBoolean("isLogin")) {
            Intent intent = new Intent(EarningActivity.this, clazz);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(EarningActivity.this, LoginActivity.class), 1);
        }
    }
}
