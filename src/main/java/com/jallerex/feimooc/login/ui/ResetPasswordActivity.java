/*
 * Lets the user type a new password twice and submit it through ResetPasswordPresenter. Watchers
 * on both fields re-run updateResetButton, which enables the submit button only for a password of
 * 5 to 20 characters that matches its confirmation. The first field is also cut to 20 characters
 * as the user types. The presenter replies through showUpdateSuccess, which closes the screen, or
 * showUpdateError, which leaves it open.
 */
package com.jallerex.feimooc.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.utils.ToastUtils;

import app.user.api.PasswordContract;

import auth.presenter.ResetPasswordPresenter;

public class ResetPasswordActivity extends BaseActivity implements PasswordContract.PasswordCallback {


    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.again_password_et)
    EditText againPasswordEt;
    @BindView(R.id.login_btn)
    TextView mResetTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may override this to supply another presenter. The submit listener casts
     * presenter to ResetPasswordPresenter, so any override must still return one.
     */
    protected ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter();
    }
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleTv.setText("重置密码");
        backImgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Sets the starting button state; with both fields empty the length is 0, below 5, so the
        // button starts disabled.
        updateResetButton();
    }

    @Override
    protected void initListeners() {
        // The back entry only closes the screen.
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setOnClickListener makes the button clickable, so updateResetButton's state holds only
        // when it runs after this.
        mResetTextView.setOnClickListener(new View.OnClickListener() {
            // Sends both raw field texts, untrimmed, so the presenter receives the confirmation as
            // well as the new password.
            @Override
            public void onClick(View v) {
                ((ResetPasswordPresenter) presenter).requestUpdatePassword(newPasswordEt.getText().toString()
                        ,againPasswordEt.getText().toString());
            }
        });

            newPasswordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String string = newPasswordEt.getText().toString();
                    // Input over 20 characters is cut to the first 20; a 25-character paste keeps
                    // the first 20. setText re-enters this method with 20 characters, which then
                    // runs updateResetButton, so the return avoids a second check.
                    if (string.length() > 20) {
                        String newStr = string.substring(0, 20);
                        newPasswordEt.setText(newStr);
                        newPasswordEt.setSelection(newStr.length());
                        return;
                    }
                    updateResetButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The confirmation field has no length cap. A value over 20 characters can never equal
            // the first field, which is at most 20, so the button stays disabled.
            againPasswordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateResetButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    /**
     * Here confirmPassword holds the second field and password the first. The first field must be
     * 5 to 20 characters and equal the second exactly: 4 characters is disabled, "abcde" in both
     * is enabled.
     */
    private void updateResetButton() {
        String confirmPassword = againPasswordEt.getText().toString();
        String password = newPasswordEt.getText().toString();
        int len = password.length();
        if (len < 5 || len > 20) {
            mResetTextView.setBackgroundResource(R.drawable.shape_login_btn);
            mResetTextView.setClickable(false);
        } else {

            if (password.equals(confirmPassword)){
                mResetTextView.setBackgroundResource(R.drawable.shape_login_select_btn);
                mResetTextView.setClickable(true);
            }else {
                mResetTextView.setBackgroundResource(R.drawable.shape_login_btn);
                mResetTextView.setClickable(false);
            }

        }
    }

    /**
     * Shows the returned message and closes the screen.
     */
    @Override
    public void showUpdateSuccess(String message) {
        ToastUtils.showShort(message);
         finish();
    }

    /**
     * Shows the error and leaves both fields as typed, so the user can try again.
     */
    @Override
    public void showUpdateError(String errorMsg) {
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
     }


}
