/*
 * Shows one text-entry screen in one of five modes, taken from the launching intent's "bundle"
 * extra, with answering as the default when none is given. initData picks the title, visible
 * fields and hints for the mode. The title-bar send button submits an answer or discussion reply
 * through submitAnswer, or a new question or topic thread through submitThread. Nickname mode
 * swaps the send button for a finish text button that calls updateNickname. Each request shows the
 * shared loading dialog: an accepted reply or a saved nickname closes the screen with resultCode,
 * and a failed request keeps it open with the typed text.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.event.UserInfoChangedEvent;
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.listener.LineFocusListener;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class InputActivity extends BaseActivity {

    //标题栏
    private TitleBar titleBar;
    //提问与话题标题
    private EditText questionEdit;
    //提问与话题详情
    private EditText moreEdit;
    private LinearLayout questionLayout;
    //回答与评论
    private EditText answerEdit;
    private LinearLayout answerLayout;
    private View questionLine, moreLine, answerLine;

    /**
     * Selects which fields, hints and buttons the screen shows and which request the send action
     * makes. It is read back from the bundle's "input_state" entry by a cast.
     */
    enum InputState {
        Discuss, Answer, Question, Topic, NickName
    }

    private InputState inputState;

    private LoadingDialog loadingDialog;
    private RequestCall request;

    private String courseId = "";
    private String threadId = "";
    /**
     * Filled by saveInput from the title and detail fields just before a question or topic is
     * sent; both must be non-empty for the submit to go ahead.
     */
    private String questionTitle = "";
    private String questionDetail = "";
    private String answerText = "";

    /**
     * Result code set on each successful submission, so the caller can tell a completed input from
     * a plain close, which carries the default result.
     */
    public static int resultCode = 10000;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.input_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        questionEdit = findViewById(R.id.que_and_topic_item);
        moreEdit = findViewById(R.id.que_and_topic_item_more);
        questionLayout = findViewById(R.id.que_and_topic_view);

        answerEdit = findViewById(R.id.ans_and_dis_item);
        answerLayout = findViewById(R.id.ans_and_dis_view);

        questionLine = findViewById(R.id.que_and_topic_item_line);
        moreLine = findViewById(R.id.que_and_topic_item_more_line);
        answerLine = findViewById(R.id.ans_and_dis_item_line);
    }

    @Override
    public void initData() {
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        titleBar.leftButton.setOnClickListener(this);
        titleBar.rightButton.setVisibility(View.VISIBLE);
        titleBar.rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_send));
        titleBar.rightButton.setOnClickListener(this);

        // Without the extra, courseId and threadId stay empty strings and the mode falls back to
        // Answer below.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            inputState = (InputState) bundle.get("input_state");
            courseId = bundle.getString("courseId");
            threadId = bundle.getString("threadId");
        }

        if (inputState == null) {
            inputState = InputState.Answer;
        }

        // Discuss and Answer use the single answer field, and Question and Topic use the title and
        // detail pair. NickName also takes its input from the answer field but changes neither
        // layout's visibility here. It sends through the title bar's right text view instead of
        // its image button.
        switch (inputState) {
            case Discuss:
                titleBar.titleView.setText(getResources().getString(R.string.take_in_discuss));
                questionLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
                answerEdit.setHint(getResources().getString(R.string.hint_discuss));
                break;
            case Answer:
                titleBar.titleView.setText(getResources().getString(R.string.take_in_answer));
                questionLayout.setVisibility(View.GONE);
                answerLayout.setVisibility(View.VISIBLE);
                answerEdit.setHint(getResources().getString(R.string.hint_answer));
                break;
            case Question:
                titleBar.titleView.setText(getResources().getString(R.string.take_in_question));
                questionLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                questionEdit.setHint(getResources().getString(R.string.hint_question));
                moreEdit.setHint(getResources().getString(R.string.hint_question_more));
                break;
            case Topic:
                titleBar.titleView.setText(getResources().getString(R.string.take_in_topic));
                questionLayout.setVisibility(View.VISIBLE);
                answerLayout.setVisibility(View.GONE);
                questionEdit.setHint(getResources().getString(R.string.hint_topic));
                moreEdit.setHint(getResources().getString(R.string.hint_topic_more));
                break;
            case NickName:
                titleBar.titleView.setText(getResources().getString(R.string.update_nickname));
                titleBar.rightButton.setVisibility(View.GONE);
                titleBar.rightTextView.setText(getResources().getString(R.string.finish));
                titleBar.rightTextView.setVisibility(View.VISIBLE);
                titleBar.rightTextView.setOnClickListener(this);
                answerEdit.setHint("请输入4-18位的昵称");
                break;
        }
        // Each edit field reports its focus changes to a LineFocusListener together with its
        // paired line view.
        questionEdit.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), questionLine));
        moreEdit.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), moreLine));
        answerEdit.setOnFocusChangeListener(new LineFocusListener(getApplicationContext(), answerLine));
        // Created after the mode setup. The request methods and their callbacks all use this one
        // instance.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        String s = "";
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_btn_right:
                // The send button acts only in the four post modes. In NickName mode it is hidden
                // and this switch has no case for it.
                switch (inputState) {
                    case Discuss:
                    case Answer:
                        s = answerEdit.getText().toString();
                        if (s.equals("")) {
                            ToastUtils.show(this.getApplicationContext(), null,
                                    getResources().getString(R.string.commit_no_data));
                        } else {
                            submitAnswer(courseId, threadId, s);
                        }
                        break;
                    case Question:
                    case Topic:
                        // Copies both fields into questionTitle and questionDetail, which the
                        // check below and submitThread then read.
                        saveInput();
                        if (!questionTitle.equals("") && !questionDetail.equals("")) {
                            if (inputState == InputState.Question){
                                // Separate Umeng events count the questions and topics that pass
                                // the check, recorded before the request is made.
                                MobclickAgent.onEvent(this, "questions_send");
                            }else {
                                MobclickAgent.onEvent(this, "topic_send");
                            }
                            submitThread(courseId, questionTitle, questionDetail);
                        } else {
                            ToastUtils.show(this.getApplicationContext(), null,
                                    getResources().getString(R.string.commit_no_data));
                        }
                        break;
                }
                break;
            case R.id.title_text_right:
                // The nickname must be non-empty and must not consist only of digits, as judged by
                // CommonUtils.isAllNumber. Each refusal shows its own toast and sends nothing.
                if (answerEdit.getText().toString().equals("")) {
                    ToastUtils.show(this.getApplicationContext(), null,
                            getResources().getString(R.string.commit_no_data));
                } else if (CommonUtils.isAllNumber(answerEdit.getText().toString())) {
                    ToastUtils.show(this.getApplicationContext(), null,
                            getResources().getString(R.string.nickename_all_number));
                } else {
                    updateNickname(answerEdit.getText().toString());
                }
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initExtra() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Maps the mode to the server's thread type, "question" or "discussion", and posts a new
     * thread with action "add" and lessonId "0". In any other mode the type stays empty, though
     * onClick calls this only for Question and Topic.
     */
    public void submitThread(String courseId, String title, String content) {
        String type = "";
        switch (inputState) {
            case Question:
                type = "question";
                break;
            case Topic:
                type = "discussion";
                break;
        }
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        PostFormBuilder builder = HttpRequestBuilder.newRequest(getApplicationContext())
                .url("https://www.learning.example/mapi_v2/Course/updateThread")
                .addParams("courseId", courseId)
                .addParams("lessonId", "0")
                .addParams("title", title)
                .addParams("content", content)
                .addParams("type", type)
                .addParams("action", "add")
                .tag(this);
        builder.build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request keeps the screen open with the typed title and detail, so the
                // user can send again.
                CommonUtils.showNetworkError(getApplicationContext());
                loadingDialog.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                finishUnlessRefused(response);
            }
        });
    }

    /**
     * Posts content as a reply to the thread named by threadId within courseId. Both Answer and
     * Discuss modes use it.
     */
    public void submitAnswer(String courseId, String threadId, String content) {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
        HttpRequestBuilder.newRequest(getApplicationContext())
                .url("https://www.learning.example/mapi_v2/Course/postThread")
                .addParams("courseId", courseId)
                .addParams("threadId", threadId)
                .addParams("content", content)
                .tag(this).build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.debug("aaa", "" + e);
                        CommonUtils.showNetworkError(getApplicationContext());
                        loadingDialog.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finishUnlessRefused(response);
                    }
                });
    }

    /**
     * The reply to a new thread or an answer: an "error" object is shown and keeps the screen open
     * with the text; any other reply closes it with the result code.
     */
    private void finishUnlessRefused(String response) {
        LogUtils.debug("aaa", response);
        loadingDialog.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error")) {
                JSONObject error = jsonObject.optJSONObject("error");
                // If "error" holds something other than an object, the toast shows an empty
                // string, but the screen still stays open.
                ToastUtils.show(getApplicationContext(), null, error != null ? error.optString("message") : "");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        setResult(resultCode, intent);
        finish();
    }

    public void updateNickname(String nickname) {
        loadingDialog.showLoading();
        // The built call is kept in the request field before it is executed.
        request = HttpRequestBuilder
                .newRequest(getApplicationContext())
                .url("https://www.learning.example/mapi_v2/User/updateMyNickname")
                .addParams("nickname", nickname)
                .tag(this).build();
        request.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.debug("aaa", "e:" + e);
                CommonUtils.showNetworkError(getApplicationContext());
                loadingDialog.hideLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.debug("aaa", "response:" + response);
                // Success means the response has no "error" key and its nickname was cached. The
                // nickname returned by the server, not the typed one, is written into "userInfo".
                boolean success = false;
                // Stays empty unless the server sends an error message. An empty cause after the
                // try block means the reply could not be read, and that case is shown as a network
                // error.
                String cause = "";
                String userInfo = SpUtils.getString(getApplicationContext(), "userInfo");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("error")) {
                        // getJSONObject and getString throw if "error" is not an object or has no
                        // message, and the catch then leaves cause empty.
                        JSONObject error = jsonObject.getJSONObject("error");
                        cause = error.getString("message");
                    } else {
                        Gson gson = new Gson();
                        UserInfoBean info = gson.fromJson(userInfo, UserInfoBean.class);
                        // Only the nickname is replaced, and the other fields of the cached user
                        // object are written back as Gson read them.
                        info.setNickname(jsonObject.getString("nickname"));
                        String userJson = gson.toJson(info);
                        SpUtils.putString(getApplicationContext(), "userInfo", userJson);
                        success = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadingDialog.hideLoading();
                if (success) {
                    //eventbus
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    Intent intent = new Intent();
                    setResult(resultCode, intent);
                    finish();
                } else if (cause.equals("")) {
                    CommonUtils.showNetworkError(getApplicationContext());
                } else {
                    ToastUtils.show(getApplicationContext(), null, cause);
                }
            }
        });
    }

    /**
     * Copies the visible fields into the matching strings for the current mode: the answer text
     * for Discuss, Answer and NickName, and the title and detail for Question and Topic.
     */
    private void saveInput() {
        switch (inputState) {
            case Discuss:
            case Answer:
            case NickName:
                answerText = answerEdit.getText().toString();
                break;
            case Question:
            case Topic:
                questionTitle = questionEdit.getText().toString();
                questionDetail = moreEdit.getText().toString();
                break;
        }
    }

    /**
     * Paired with onPause to report this screen's session to Umeng analytics.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
