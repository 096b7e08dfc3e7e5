/*
 * A change-password screen with a new-password field and a confirmation field. A TextWatcher on
 * each field restyles the submit button after every edit, so it is clickable only when both fields
 * hold text. On click, the two values are checked for emptiness and equality, then passed to
 * EditPasswordPresenter.modifyPassword. The presenter answers through the
 * NicknameContract.NicknameView callbacks: showSuccess toasts and closes the screen, and
 * showFailure toasts and keeps it open.
 */
package com.jallerex.feimooc.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.utils.ToastUtils;

import app.api.contract.NicknameContract;

import app.mine.presenter.EditPasswordPresenter;

public class EditPasswordActivity extends BaseActivity implements NicknameContract.NicknameView {


    /**
     * These fields are filled by ButterKnife.bind in initViews, and clicks on the login and back
     * views reach onViewClicked through EditPasswordActivity_ViewBinding.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.new_password)
    EditText mNewPasswordEditText; // 输入新密码
    @BindView(R.id.confirm_new_password)
    EditText mConfirmNewPasswordEditText; // 确认新密码
    @BindView(R.id.login)
    TextView mLoginTextView;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from newPresenter, so a subclass can override newPresenter to supply another
        // one.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password;
    }

    protected EditPasswordPresenter newPresenter() {
        return new EditPasswordPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The shared title bar's back layout is made visible and given this screen's title.
        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("修改密码");
    }

    @Override
    protected void initData() {
        // Both fields start empty, so this first call gives the button its grey style and makes it
        // unclickable.
        updateLoginButton();
    }

    @Override
    protected void initListeners() {
        mNewPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit to either field recomputes the button state from both fields, not just
                // the one that changed.
                updateLoginButton();
            }
        });

        mConfirmNewPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    @OnClick({R.id.login, R.id.back_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login:
                submitPasswordChange();
                break;
            case R.id.back_img_layout:
                this.finish();
                break;
        }
    }

    /**
     * 对登录按钮的状态进行更新
     */
    private void updateLoginButton() {
        // Only an exact empty string counts as blank, so a field holding a single space still
        // makes the button clickable.
        if (mNewPasswordEditText.getText().toString().equals("")
                || mConfirmNewPasswordEditText.getText().toString().equals("")
                ) {
            mLoginTextView.setBackgroundResource(R.drawable.shape_login_btn);
            mLoginTextView.setClickable(false);
        } else {
            mLoginTextView.setBackgroundResource(R.drawable.shape_login_select_btn);
            mLoginTextView.setClickable(true);
        }
    }

    /**
     * 发起修改密码请求
     */
    private void submitPasswordChange() {

        String newPassword = mNewPasswordEditText.getText().toString();
        String confirmPassword = mConfirmNewPasswordEditText.getText().toString();

        // Checks run in order: empty new password first, then mismatch. For example, "abc" and
        // "abd" fail at the second check.
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("密码不能为空");

        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShort("两次密码不一致");

        } else if (newPassword.equals(confirmPassword)) {
            // presenter is the EditPasswordPresenter from newPresenter; the cast fails if an override
            // returns another type.
            EditPasswordPresenter editPasswordPresenter = (EditPasswordPresenter) presenter;
            // Both values are equal at this point, and both are passed so the presenter gets the
            // confirmation too.
            editPasswordPresenter.modifyPassword(newPassword, confirmPassword);
        }
    }

    @Override
    public void showSuccess(String success) {
        ToastUtils.showShort(success);
        // A successful change closes the screen right after the toast.
        finish();
    }

    @Override
    public void showFailure(String failure) {
        // On failure the screen stays open with the typed values kept, so the user can retry.
        ToastUtils.showShort(failure);
    }
}
