/*
 * Shows a course-rating form filled in from the launching intent's "bundle" extra, lets the user
 * pick one to five stars and edit a text, and posts both to the course commit endpoint. initData
 * reads the extras into fields and draws the stars through setRating. setRating is also the one
 * place that updates the rating field on each star tap. Tapping the commit button reads the
 * current text and, when it is not empty, calls submitEvaluation. Any server reply finishes the
 * screen with result code 101 and the raw reply, while a failed request finishes it with a toast.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public class EvaluationDialog extends BaseActivity {

    private CircleImageView avatarView;
    private TextView nameView;
    private ImageView star1, star2, star3, star4, star5;
    private LinearLayout ratingBarView;
    private EditText contentEdit;
    private TextView commitButton;
    private LinearLayout contentLayout;

    private LoadingDialog loadingDialog;

    /**
     * Defaults used when the intent carries no "bundle" extra: empty strings and a rating of 0,
     * which draws all five stars grey.
     */
    private String courseId = "";
    private String content = "";
    private String picUrl = "";
    private String nickname = "";
    /**
     * Current star count, written only by setRating and sent as decimal text in the commit
     * request.
     */
    private int rating;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.evaluation_dialog);
    }

    @Override
    public void findViews() {
        nameView = findViewById(R.id.e_name);
        avatarView = findViewById(R.id.e_img);
        star1 = findViewById(R.id.rating1);
        star2 = findViewById(R.id.rating2);
        star3 = findViewById(R.id.rating3);
        star4 = findViewById(R.id.rating4);
        star5 = findViewById(R.id.rating5);
        ratingBarView = findViewById(R.id.ratingbar_view);
        contentEdit = findViewById(R.id.e_edittext);
        commitButton = findViewById(R.id.e_commit);
        contentLayout = findViewById(R.id.content);
    }

    @Override
    public void initData() {
        // Zeroes the decor padding and sets the window width to match its parent so the form spans
        // the full screen width, while the height wraps the content.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        loadingDialog = new LoadingDialog(this);
        Bundle myBundle = getIntent().getBundleExtra("bundle");
        if (myBundle != null) {
            courseId = myBundle.getString("courseId");
            rating = myBundle.getInt("rating");
            content = myBundle.getString("content");
            nickname = myBundle.getString("nickname");
            picUrl = myBundle.getString("pic_url");
        }
        contentEdit.setText(content);
        // Puts the cursor after the filled-in text, for example at index 5 for a five-character
        // review.
        contentEdit.setSelection(content.length());
        nameView.setText(nickname);
        // CommonUtils.getImageUrl turns the stored pic_url into the address Picasso loads, and the
        // default user icon is shown while it loads.
        Picasso.with(getApplicationContext()).load(CommonUtils.getImageUrl(picUrl)).placeholder(R.drawable.ic_user_default).into(avatarView);
        setRating(rating);
        // The activity itself handles the commit button and all five stars in onClick.
        commitButton.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rating1:
                setRating(1);
                break;
            case R.id.rating2:
                setRating(2);
                break;
            case R.id.rating3:
                setRating(3);
                break;
            case R.id.rating4:
                setRating(4);
                break;
            case R.id.rating5:
                setRating(5);
                break;
            case R.id.e_commit:
                // The text is read from the field at tap time. This local shadows the content
                // field, which keeps the value that came from the bundle.
                String content = contentEdit.getText().toString();
                // Only a completely empty string is refused, so text made only of spaces is still
                // sent.
                if (content.equals("")) {
                    ToastUtils.show(this.getApplicationContext(), null,
                            getResources().getString(R.string.commit_no_data));
                } else {
                    submitEvaluation(courseId, content, rating);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then posts courseId, rating (as text, for example "4") and content
     * as form parameters, with the request tagged with this activity.
     */
    public void submitEvaluation(String courseId, String content, int rating) {
        loadingDialog.showLoading();
        HttpRequestBuilder.newRequest(getApplicationContext())
                .url("https://www.learning.example/mapi_v2/Course/commitCourse")
                .addParams("courseId", courseId).addParams("rating", rating + "")
                .addParams("content", content).tag(this).build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request still closes the form, but without calling setResult,
                        // so the caller gets the default cancelled result instead of 101.
                        loadingDialog.hideLoading();
                        finish();
                        ToastUtils.show(getApplicationContext(), null,
                                getResources().getString(R.string.fial_to_commit));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any reply, even one that reports a server-side error, counts as done: it
                        // goes back unparsed under "data" with result code 101.
                        LogUtils.debug("aaa", response);
                        loadingDialog.hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("data", response);
                        setResult(101,intent);
                        finish();
                    }
                });
    }

    /**
     * Resets all five stars to ic_star_g, then the switch falls through from the chosen star down
     * to star1, painting each ic_star_f. For rating 3 the cases 3, 2 and 1 run, which fills star1
     * to star3 and leaves star4 and star5 grey. A value outside 1 to 5 matches no case, so all
     * stars stay grey, yet that value is still stored in the rating field.
     */
    public void setRating(int rating) {
        star5.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_g));
        star4.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_g));
        star3.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_g));
        star2.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_g));
        star1.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_g));
        switch (rating) {
            case 5:
                star5.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_f));
            case 4:
                star4.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_f));
            case 3:
                star3.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_f));
            case 2:
                star2.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_f));
            case 1:
                star1.setImageDrawable(getResources().getDrawable(R.drawable.ic_star_f));
                break;
        }
        this.rating = rating;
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
