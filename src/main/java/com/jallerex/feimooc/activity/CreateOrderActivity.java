/*
 * Shows the course passed in the intent bundle and, on commit, posts Order/createOrder with its
 * id, a target type and the stored token. The HTTP callback does not update views; it sends a
 * Message to a WeakHandler. handleMessage closes the loading dialog and either opens
 * OrderDetialActivity with the new order id and finishes, or shows the message text in a toast.
 * what 200 means success and 300 means failure; both sides rely on these two codes.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 创建订单：显示要购买的课程，提交后在服务器创建订单，再打开订单详情去支付
 */
public class CreateOrderActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView courseTitle;
    private TextView orderPrice;
    private LoadingDialog loadingDialog;
    /**
     * 要购买的课程，来自"bundle"的"course"
     */
    private CourseBean course;
    /**
     * 来源：0 课程，1 班级
     */
    private int source;
    /**
     * Built with this activity; the request callbacks post their results here instead of touching
     * views directly.
     */
    private WeakHandler<CreateOrderActivity> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.create_order_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        courseTitle = findViewById(R.id.courses_title);
        orderPrice = findViewById(R.id.order_price);
        findViewById(R.id.commit).setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // Requires a "bundle" extra that holds a CourseBean under "course". Without it, this line
        // or the text setters below throw NullPointerException. A missing "source" reads as 0,
        // which means course.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        course = (CourseBean) bundle.getSerializable("course");
        source = bundle.getInt("source");
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.titleText.setText(R.string.create_order);
        courseTitle.setText(course.getTitle());
        orderPrice.setText("￥" + course.getPrice());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.commit:
                createOrder();
                break;
        }
    }

    /**
     * 在服务器创建订单，成功时返回订单编号
     */
    private void createOrder() {
        loadingDialog.show();
        // targetType is classroom only when source is 1; any other value, including the default 0,
        // sends course.
        HttpRequestBuilder.with(getApplicationContext()).url("https://www.course-site.example/mapi_v2/Order/createOrder")
                .addParam("targetId", course.getId()).addParam("targetType", source == 1 ? "classroom" : "course")
                .addParam("token", SpUtils.getString(getApplicationContext(), "token")).tag(this).build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure always shows the connection-failed text, not the
                        // exception's message.
                        handler.sendMessage(handler.obtainMessage(300, getString(R.string.fail_connect)));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Starts as a 300 failure message with the connection-failed text, so a
                        // body that cannot be parsed still ends in the failure branch.
                        Message message = handler.obtainMessage(300, getString(R.string.fail_connect));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An error object takes priority over any id. Example:
                            // {"error":{"message":"x"}} shows x in a toast, and {"id":"123"} opens
                            // the order detail with 123. A missing message gives an empty toast,
                            // because optString returns an empty string.
                            if (jsonObject.has("error")) {
                                message.obj = jsonObject.getJSONObject("error").optString("message");
                            } else {
                                message.what = 200;
                                message.obj = jsonObject.getString("id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is closed for both outcomes, before the branch, so it never stays open after
        // a reply.
        loadingDialog.dismiss();
        if (msg.what == 200) {
            Intent intent = new Intent(getApplicationContext(), OrderDetialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", (String) msg.obj);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            // Finishing here removes the create-order screen, so going back from the order detail
            // does not return to this screen.
            finish();
        } else {
            ToastUtils.show(getApplicationContext(), null, (String) msg.obj);
        }
        return false;
    }
}
