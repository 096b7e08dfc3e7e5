/*
 * Confirms the user's current phone number with a verification code before a password or phone
 * change. The code button starts a 60-second resend countdown and asks SafeIdentityPresenter to
 * send a code for the stored user id. The next button sends the entered code to checkOldPhone. On
 * success, showOldPhoneChecked opens the edit-password or edit-phone screen, chosen by the
 * updateType extra, and closes this one. The countdown is shared by the click handler,
 * showCodeSent and onDestroy.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;

import app.api.contract.SettingContract;

import app.mine.presenter.SafeIdentityPresenter;

public class SafeIdentityActivity extends BaseActivity implements SettingContract.SettingView {

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_text)
    TextView tvText;

    private String updateType = "";
    /**
     * Counts down 60 seconds in 1-second ticks while the code button is not clickable. For
     * example, 59,999 ms left shows as 59 through integer division. onFinish makes the button
     * tappable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText(millisUntilFinished / 1000 + "s后重发");
            codeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            codeTv.setText("获取验证码");
            codeTv.setClickable(true);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_identity;
    }

    protected SafeIdentityPresenter newPresenter() {

        return new SafeIdentityPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleTv.setText("安全认证");
        backImgLayout.setVisibility(View.VISIBLE);
        // updateType chooses the next screen in showOldPhoneChecked. "update_password" leads to
        // EditPasswordActivity, and any other value leads to EditPhoneNumberActivity.
        updateType = getIntent().getStringExtra("updateType");
        // When no user data is stored, the phone label keeps its layout text.
        UserDataBean userData = UserDataStorage.getUserData();
        if (userData != null) {
            String phoneNumber = userData.getMobile();
            userPhone.setText(phoneNumber);
        }
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.code_tv, R.id.back_img_layout, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                // The countdown starts on the tap itself, before the request. showCodeSent starts the
                // same timer again when the request succeeds.
                countDownTimer.start();
                UserDataBean userData = UserDataStorage.getUserData();
                if (userData != null) {
                    // No code is requested when no user data is stored, though the countdown has
                    // already started.
                    String userId = userData.getUser_id();
                    ((SafeIdentityPresenter) presenter).sendOldPhoneCode(userId, updateType);
                }
                break;
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.btn_next:
                // An empty code is rejected here without any request.
                String str_code = codeEt.getText().toString();
                if (TextUtils.isEmpty(str_code)){
                    ToastUtils.showShort("请输入验证码");
                } else {
                    ((SafeIdentityPresenter) presenter).checkOldPhone(str_code, updateType);
                }
                break;
        }
    }

    @Override
    public void showCodeSent(String msg) {
        countDownTimer.start();
        ToastUtils.showShort(msg);

    }

    @Override
    public void showOldPhoneChecked(String msg) {
        ToastUtils.showShort(msg);
        if (updateType.equals("update_password")){
            openEditPassword();
        } else {
            //更换手机号码
            openEditPhoneNumber();
        }
        // Finishing after starting the next screen takes this step out of the back stack.
        finish();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    private void openEditPassword() {
        Intent intent = new Intent(this, EditPasswordActivity.class);
        startActivity(intent);
    }

    private void openEditPhoneNumber() {
        startActivity(new Intent(this, EditPhoneNumberActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to codeTv after the activity is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
