/*
 * Activity that trims the typed feedback and refuses empty text with a toast. Otherwise it shows a
 * progress dialog and passes the text to FeedbackPresenter. The presenter answers through the
 * NoticeView callbacks: success shows the server message and closes the page, while an error shows
 * a toast and keeps the text so the user can retry.
 */
package com.jallerex.feimooc.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.utils.ToastUtils;

import app.api.contract.NoticeContract;
import app.mine.presenter.FeedbackPresenter;

/**
 * 意见反馈：输入内容后提交（FeedbackPresenter → /User/addOpinion），成功后提示服务器返回的信息并关闭。
 */
public class FeedbackActivity extends BaseActivity implements NoticeContract.NoticeView {

    /**
     * The field is only read on submit, and its text stays as typed.
     */
    private EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText("意见反馈");
        contentEt = findViewById(R.id.feedback_content);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens first, so input made only of spaces counts as empty. For
                // example, three spaces become an empty string and are refused.
                String content = contentEt.getText().toString().trim();
                // 空内容不发请求
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                // Both result callbacks dismiss this dialog.
                showProgressDialog();
                ((FeedbackPresenter) presenter).submitOpinion(content);
            }
        });
    }

    @Override
    public void showOpinionSubmitted(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        // The page finishes only after success, so the input stays in place when a submission
        // fails.
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        ToastUtils.showShort(msg);
    }
}
