/*
 * Shows a fullscreen splash screen that moves on to HomeActivity after a short countdown or when
 * the skip button is tapped. On first launch a privacy dialog is shown first, and the countdown
 * and skip button start only after the user agrees. The agreement is stored as a flag so later
 * launches go straight to the countdown. Refusing stores false and ends the process.
 */
package com.jallerex.feimooc;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.ApiConstants;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.dialog.CommonDialog;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.sp_bg)
    ImageView spBg;
    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;

    //跳过定时器
    private CountDownTimer skipTimer = new CountDownTimer(1400, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with about 1400 ms left the button reads "1 s".
            mSpJumpBtn.setText("跳过 " + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过 0 s");
            // Timer end and skip tap both go through jumpToHome, so leaving the screen happens in
            // one place.
            jumpToHome();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Window flags are set before setContentView so the layout is drawn fullscreen.
        getWindow().setFlags(flag, flag);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        //未同意隐私政策时先弹出隐私政策对话框
        boolean isPrivacyAgreed = SpUtils.getDefault().getBoolean(ApiConstants.KEY_PRIVACY_AGREED, false);
        if (!isPrivacyAgreed) {
            showPrivacyDialog();
        } else {
            startCountdown();
        }
    }

    //开始自动跳转的倒计时
    private void startCountdown() {
        // The listener is attached only here, so before agreement the skip button does nothing.
        mSpJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHome();
            }
        });
        skipTimer.start();
    }

    private void showPrivacyDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("请你务必审慎阅读《示例课堂隐私政策》的详细信息，并充分理解协议里的各项条款。" +
                "如你同意，请点击“同意”开始接受我们的服务。")
                .setTitleText("示例课堂隐私政策")
                .setLinkText("《示例课堂隐私政策》")
                .setPositiveText("同意")
                .setNegativeText("暂不使用")
                .setLinkListener(new CommonDialog.LinkListener() {
                    @Override
                    public void onLinkClick() {
                        Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                        intent.putExtra("webUrl", "https://m.courses.example/userterms?openType=app");
                        intent.putExtra("where", "示例课堂隐私政策");
                        startActivity(intent);
                    }
                })
                .setSingleButton(false)
                .setButtonListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        // Stores agreement before starting the countdown, so the next launch skips
                        // this dialog.
                        SpUtils.getDefault().putBoolean2(ApiConstants.KEY_PRIVACY_AGREED, true);
                        startCountdown();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        SpUtils.getDefault().putBoolean2(ApiConstants.KEY_PRIVACY_AGREED, false);
                        // Ends the whole process, so the app cannot be used without agreement.
                        System.exit(0);
                    }
                })
                .show();
    }

    // 跳转到首页
    private void jumpToHome() {
        // Cancelling stops a pending onFinish from starting HomeActivity a second time after a
        // skip tap.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from touching the button or starting HomeActivity after
        // the activity is gone.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }
}
