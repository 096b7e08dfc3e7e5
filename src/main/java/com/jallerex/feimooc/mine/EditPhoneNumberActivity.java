/*
 * A screen for changing the account's phone number. The user enters a new number and taps
 * get-code. After an empty and exactly-11-character check, that starts a 60-second countdown and
 * asks EditPhoneNumberPresenter to send a code to the number. Tapping verify repeats the number
 * check, requires a non-empty code and passes both to updatePhone. The presenter replies through
 * ModifyInfoContract.ModifyInfoView: showSuccess and showWarning only toast, while
 * showUpdateResult toasts and closes the screen. onDestroy cancels the countdown.
 */
package com.jallerex.feimooc.mine;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.utils.ToastUtils;

import app.api.contract.ModifyInfoContract;

import app.mine.presenter.EditPhoneNumberPresenter;

public class EditPhoneNumberActivity extends BaseActivity implements ModifyInfoContract.ModifyInfoView {
    /**
     * These fields are filled by ButterKnife.bind in initViews, and the back, get-code and verify
     * clicks reach onViewClicked through the binding class.
     */
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;
    @BindView(R.id.new_phone_num_img)
    ImageView newPhoneNumImg;
    @BindView(R.id.new_phone_num)
    EditText newPhoneNum;
    @BindView(R.id.new_phone_num_layout)
    RelativeLayout newPhoneNumLayout;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.get_password)
    TextView getPassword;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.verify)
    TextView verify;
    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, with the label showing whole seconds
     * left. For example, 42500 ms left gives 42500/1000 = 42, shown as "42s后重发". onFinish puts
     * back the original label and makes the button clickable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getPassword.setText(millisUntilFinished / 1000 + "s后重发");
            // Clickability is turned off on every tick, so the button can't be used to request
            // another code while the countdown runs.
            getPassword.setClickable(false);
        }

        @Override
        public void onFinish() {
            getPassword.setText("获取验证码");
            getPassword.setClickable(true);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_phone_number;
    }

    /**
     * This is a protected factory, so a subclass can supply a different presenter. The casts in
     * onViewClicked still require an EditPhoneNumberPresenter.
     */
    protected EditPhoneNumberPresenter newPresenter() {
        return new EditPhoneNumberPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("更换手机号码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }


    @OnClick({R.id.back_img_layout, R.id.get_password, R.id.verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout:
                this.finish();
                break;
            case R.id.get_password:
                // Only emptiness and length are checked, so any 11 characters pass. For example,
                // "1380013800" with 10 characters is rejected.
                String mobile = newPhoneNum.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("手机号码不能为空");
                } else if (mobile.length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    EditPhoneNumberPresenter editPhoneNumberPresenter = (EditPhoneNumberPresenter) presenter;
                    // The countdown starts before the request is sent and runs whether or not the
                    // request succeeds.
                    countDownTimer.start(); // 开始倒计时
                    editPhoneNumberPresenter.sendNewPhoneCode(mobile);
                }

                break;
            case R.id.verify:
//                校验验证码
                String mobile2 = newPhoneNum.getText().toString();
                if (TextUtils.isEmpty(mobile2)) {
                    ToastUtils.showShort("手机号码不能为空");
                } else if (mobile2.length() != 11) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else {
                    // The code typed into the password field is the SMS verification code, not an
                    // account password.
                    String vertify = password.getText().toString();
                    if (TextUtils.isEmpty(vertify)) {
                        ToastUtils.showShort("验证码不能为空");
                    } else {
                        EditPhoneNumberPresenter editPhoneNumberPresenter = (EditPhoneNumberPresenter) presenter;
                        // The number is validated again here rather than reusing the get-code
                        // step, so verify works on whatever number is in the field now.
                        editPhoneNumberPresenter.updatePhone(mobile2, vertify);
                    }
                }
                break;
        }
    }

    /**
     * This shows the same two toasts as the inline checks in onViewClicked, but it returns
     * nothing, so a caller can't tell whether the number passed.
     */
    private void validatePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort("手机号码不能为空");
        } else if (phoneNumber.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号码");
        }
    }

    @Override
    public void showSuccess(String success) {
        ToastUtils.showShort(success);
    }

    @Override
    public void showUpdateResult(String result) {
        ToastUtils.showShort(result);
        // Only the final update result closes the screen; the other two callbacks leave it open.
        finish();
    }

    @Override
    public void showWarning(String warning) {
        ToastUtils.showShort(warning);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls from touching the get-code view
        // after the activity is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
