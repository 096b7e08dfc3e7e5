/*
 * Menu activity that acts as the single click listener for its rows and dispatches on view id. The
 * password and phone rows both open SafeIdentityActivity with a different updateType extra, the
 * cancellation row opens CancellationAccountActivity, and back finishes the page.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;

/**
 * 账号与安全：修改密码、更换手机号（都先经 SafeIdentityActivity 短信验证原手机号，
 * updateType 为 "update_password" / "update_phone"），以及注销账号说明。
 */
public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText("账号与安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(this);
        findViewById(R.id.safety_password).setOnClickListener(this);
        findViewById(R.id.safety_phone).setOnClickListener(this);
        findViewById(R.id.safety_cancellation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four ids registered in initListeners reach this switch, and each one has its
        // own case.
        switch (v.getId()) {
            case R.id.back_img_layout:
                finish();
                break;
            case R.id.safety_password:
                // Opens identity verification with updateType update_password, which selects the
                // password flow.
                openSafeIdentity("update_password");
                break;
            case R.id.safety_phone:
                // SafeIdentityActivity 把 "update_password" 以外的值都当作更换手机号
                openSafeIdentity("update_phone");
                break;
            case R.id.safety_cancellation:
                startActivity(new Intent(this, CancellationAccountActivity.class));
                break;
        }
    }

    /**
     * Both rows share this helper, so the extra key is identical and only the updateType value
     * differs.
     */
    private void openSafeIdentity(String updateType) {
        Intent intent = new Intent(this, SafeIdentityActivity.class);
        intent.putExtra("updateType", updateType);
        startActivity(intent);
    }
}
