/*
 * Shows one order, fetched from the server by the id passed in the intent's "bundle" extra, and
 * lets the user cancel it, pay it again or buy the same item again. Each network call runs
 * asynchronously and reports back by sending a message code to the WeakHandler. handleMessage
 * turns each code into a view refresh, a finish, a toast or another request. The loaded order is
 * kept in the order field, which updateView and the click handlers read. A PayEvent from EventBus
 * sets isPaid and hasPayEvent, and onResume then polls the order until the server reports it as
 * paid.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WXPayBean;
import com.jallerex.feimooc.event.PayEvent;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.ui.RoundImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类说明：订单详情界面
 *
 */
public class OrderDetialActivity extends BaseActivity {

    /**
     * 微信支付关键字
     */
    public static final String WXPAY_KEY = "wxpay";
    /**
     * 支付宝支付关键字
     */
    public static final String ALIPAY_KEY = "alipay";
    /**
     * 异步Handler
     */
    private WeakHandler<OrderDetialActivity> handler = new WeakHandler<>(this);
    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * 订单状态文本框
     */
    private TextView stateView;
    /**
     * 原因文本框
     */
    private TextView reasonView;
    /**
     * 订单编号文本框
     */
    private TextView orderSnView;
    /**
     * 复制编号按钮
     */
    private TextView copySnView;
    /**
     * 课程圆头像图片
     */
    private RoundImageView courseImageView;
    /**
     * 课程或班级标题文本框
     */
    private TextView coursesTitleView;
    /**
     * 课程价格文本框
     */
    private TextView priceView;
    /**
     * 使用的虚拟币数量文本框
     */
    private TextView virtualMoneyView;
    /**
     * 现金消费文本框
     */
    private TextView cashView;
    /**
     * 支付方式文本框
     */
    private TextView payWayView;
    /**
     * 支付流水号文本框
     */
    private TextView paySnView;
    /**
     * 创建时间文本框
     */
    private TextView createDateView;
    /**
     * 支付时间文本框
     */
    private TextView paidDateView;
    /**
     * 支付视图
     */
    private View payView;
    /**
     * 取消按钮
     */
    private TextView cancelOrderView;
    /**
     * 继续支付或再次购买文本框
     */
    private TextView buyAgainView;
    /**
     * 支付方式布局
     */
    private View payWayLayout;
    /**
     * 支付流水布局
     */
    private View paySnLayout;
    /**
     * 创建时间布局
     */
    private View createDateLayout;
    /**
     * 付款时间布局
     */
    private View paidDateLayout;
    /**
     * 订单编号
     */
    private String orderId = "";
    /**
     * 订单对象
     */
    private OrderBean order;
    /**
     * 微信支付API对象
     */
    private IWXAPI wxApi;
    /**
     * 加载对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * 支付结果
     */
    private boolean isPaid = false;
    /**
     * 是否有支付事件对象
     */
    private boolean hasPayEvent = false;
    /**
     * 支付超时时间，单位为小时
     */
    private int payTimeoutHours = 48;

    /**
     * 设置布局文件
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.order_detial_layout);
    }

    /**
     * 装载控件
     */
    @Override
    public void findViews() {
        // initData reads titleBar's title view and left button and the views found below, so
        // findViews must have run before initData.
        titleBar = new TitleBar(this);
        stateView = findViewById(R.id.order_state);
        reasonView = findViewById(R.id.reason);
        orderSnView = findViewById(R.id.order_sn);
        copySnView = findViewById(R.id.copy_sn);
        courseImageView = findViewById(R.id.course_img);
        coursesTitleView = findViewById(R.id.courses_title);
        priceView = findViewById(R.id.order_price);
        virtualMoneyView = findViewById(R.id.virtual_money);
        cashView = findViewById(R.id.cash);
        payWayView = findViewById(R.id.pay_way);
        paySnView = findViewById(R.id.pay_sn);
        createDateView = findViewById(R.id.create_date);
        paidDateView = findViewById(R.id.paid_date);
        payView = findViewById(R.id.pay_view);
        cancelOrderView = findViewById(R.id.cancel_order);
        buyAgainView = findViewById(R.id.buy_again);
        payWayLayout = findViewById(R.id.pay_way_view);
        paySnLayout = findViewById(R.id.pay_sn_view);
        createDateLayout = findViewById(R.id.create_date_view);
        paidDateLayout = findViewById(R.id.paid_date_view);

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        titleBar.titleView.setText(getResources().getString(R.string.order_detial));
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        //获取已传输过来的bundle对象
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A bundle without an orderId key sets orderId to null, and that value is still passed to
        // loadOrderDetail; with no bundle at all, orderId keeps its empty default.
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        // The dialog must exist before loadOrderDetail runs, because that method shows it straight
        // away.
        loadingDialog = new LoadingDialog(this);
        copySnView.setOnClickListener(this);
        cancelOrderView.setOnClickListener(this);
        //继续支付按钮或再次购买按钮
        buyAgainView.setOnClickListener(this);
        //获取订单详情
        loadOrderDetail(orderId);
        //注册事件对象
        if (!EventBus.getDefault().isRegistered(this)) {
            // onNewIntent calls initData again, and EventBus throws if the same subscriber is
            // registered twice, so registration is guarded.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 重写该方法，从而重置新的Intent对象
     *
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新intent对象，从而刷新订单详情界面
        setIntent(intent);
        // initData rereads the bundle from the replaced intent and reloads the order. The pay
        // flags are cleared afterwards, so a pay event left over from before does not start
        // polling in onResume.
        initData();
        hasPayEvent = false;
        isPaid = false;
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void onPostInit() {

    }

    /**
     * Handler消息处理
     *
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Callbacks can arrive after the user has left. A finishing activity ignores every code,
        // and its loading dialog is not dismissed either.
        if (!isFinishing()) {
            switch (msg.what) {
                //获取订单详情信息成功的情况
                case 200:
                    updateView();
                    break;
                //获取订单详情信息失败的情况
                case 300:
                    // Code 300 comes from a failed detail request or an error reply. Without an
                    // order there is nothing to show, so the screen closes.
                    finish();
                    break;
                //支付后订单已变为已支付的情况
                case 302:
                    // Code 302 means checkPaidStatus saw status paid while isPaid was set.
                    // loadOrderDetail replaces order and redraws through code 200.
                    loadOrderDetail(orderId);
                    break;
                //取消订单成功的情况
                case 400:
                    loadOrderDetail(orderId);
                    // The event carries success true and the payment key of the order loaded
                    // before cancelling, because the reload above is still in flight. This
                    // activity's own subscriber also receives it and sets isPaid and hasPayEvent,
                    // so hasPayEvent is cleared again below to keep onResume from polling.
                    PayEvent payEvent = new PayEvent();
                    payEvent.setPaying(false);
                    payEvent.setSuccess(true);
                    payEvent.setPayment(order.getPayment());
                    EventBus.getDefault().post(payEvent);
                    hasPayEvent = false;
                    break;
                //支付后订单尚未更新，重新获取的情况
                case 301:
                    // Code 301 means the order is not yet paid or the check failed.
                    // checkPaidStatus shows the dialog and runs again. Returning here skips the
                    // dismiss, so polling continues with the dialog up until a reply shows paid
                    // while isPaid is set.
                    checkPaidStatus(orderId);
                    return false;
                //网络连接失败的情况
                case 10000:
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.fail_connect));
                    break;
                //服务器返回错误信息的情况
                case 1000:
                    // msg.obj holds the error message text that payOrder took from the server
                    // reply.
                    ToastUtils.show(getApplicationContext(), null, String.valueOf(msg.obj));
                    break;

                default:
                    break;
            }
            // Every code except 301 ends by hiding the dialog. This includes code 0, which
            // loadOrderDetail, payOrder and cancelOrder send when a reply matched none of their
            // cases.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
        return false;
    }

    /**
     * 重写父类处理点击事件方法
     *
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            //左上角返回按钮
            case R.id.title_btn_left:
                finish();
                break;
            //复制编号按钮
            case R.id.copy_sn:
                CommonUtils.copyToClipboard(getApplicationContext(), orderSnView.getText().toString());
                ToastUtils.show(getApplicationContext(), null, "已复制");
                break;
            //取消按钮
            case R.id.cancel_order:
                cancelOrder(orderId);
                break;
            //继续支付按钮或从新购买按钮
            case R.id.buy_again:
                // The button reads order, which is set once a detail request has succeeded. A
                // created order is paid again with the payment key it already holds, and a
                // cancelled one starts a new purchase. For paid orders payView is gone, so the
                // button cannot be clicked.
                if (order.getStatus().equals("created")) {
                    payOrder(orderId,order.getPayment());
                } else if (order.getStatus().equals("cancelled")) {
                    rebuyCourse();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取订单详情信息
     *
     * @param orderIdentify 订单编号
     */
    private void loadOrderDetail(String orderIdentify) {
        // Each path of the callback sends a message, and handleMessage dismisses the dialog shown
        // here.
        loadingDialog.show();
        HttpRequestBuilder.with(getApplicationContext()).url("https://www.course-site.example/mapi_v2/Order/getOrderDetail")
                .addParam("orderId", orderIdentify).tag(this).build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int i) {
                handler.sendMessage(handler.obtainMessage(300));
            }

            @Override
            public void onSuccess(String json, int i) {
                Message message = new Message();
                try {
                    // JSONTokener decides the reply's shape: an object is read as an error reply,
                    // and an array holds the order as its first element.
                    Object object = new JSONTokener(json).nextValue();
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        if (jsonObject.has("error")) {
                            JSONObject errorObject = jsonObject.getJSONObject("error");
                            // Any object with an error key closes the screen through code 300. An
                            // object without one leaves what at 0, so the handler only dismisses
                            // the dialog.
                            message.what = 300;
                        }
                    } else if (object instanceof JSONArray) {
                        JSONArray array = (JSONArray) object;
                        // The first element is parsed with Gson into the shared order field before
                        // the message is sent, so updateView finds it when code 200 is handled.
                        order = new Gson().fromJson(array.getString(0), OrderBean.class);
                        if (order != null) {
                            message.what = 200;
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure leaves what at 0, so the handler only dismisses the dialog
                    // and the views keep their previous contents.
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 更新视图
     */
    public void updateView() {
        // Nothing is drawn until a detail request has stored a parsed order.
        if (order != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Times arrive as Unix seconds in strings, and multiplying by 1000 gives the
            // milliseconds Date expects, so "1500000000" becomes 1500000000000 ms.
            Date createDate = new Date(Long.valueOf(order.getCreatedTime()) * 1000);
            createDateView.setText(format.format(createDate));
            // A paid time of null or "0" is treated as not paid, and the paid-date row is hidden.
            if (order.getPaidTime() != null && !order.getPaidTime().equals("0")) {
                Date paidDate = new Date(Long.valueOf(order.getPaidTime()) * 1000);
                paidDateView.setText(format.format(paidDate));
                paidDateLayout.setVisibility(View.VISIBLE);
            } else {
                paidDateLayout.setVisibility(View.GONE);
            }

            // Statuses are compared exactly. Any status other than created, paid or cancelled
            // leaves the state text, reason and buttons as they were.
            if (order.getStatus().equals("created")) {
                stateView.setText(getResources().getString(R.string.paying));
                // With payTimeoutHours at 48, the remaining time is the creation time plus 48
                // hours minus now. Hours use integer division: 5,400,000 ms gives 1 hour, while
                // 3,000,000 ms gives 0 hours and falls to the minutes branch as 50 minutes.
                long timeleft = getRemainingPayTime(order.getCreatedTime(), payTimeoutHours);
                long hours = timeleft / (1000 * 60 * 60);
                //如果剩余时间超过等于1小时
                if (hours >= 1) {
                    reasonView.setText(String.format(getResources().getString(R.string.rest_of_pay_time_hours), String.valueOf(hours)));
                    //如果剩余时间不足1小时，按分钟显示
                } else if (timeleft > 0) {
                    // This branch runs only for 1 to 3,599,999 ms, and below 60,000 ms it shows 0
                    // minutes. At or past the deadline neither branch sets the text, yet the
                    // reason view is still made visible below with whatever text it already held.
                    long minutes = timeleft / (1000 * 60);
                    reasonView.setText(String.format(getResources().getString(R.string.rest_of_pay_time_minutes), String.valueOf(minutes)));
                }
                stateView.setTextColor(getResources().getColor(R.color.tip_color));
                reasonView.setTextColor(getResources().getColor(R.color.tip_color));
                payView.setVisibility(View.VISIBLE);
                // The same button reads as go to pay here and as buy again for cancelled orders.
                // onClick tells the two apart by order status, not by the label.
                buyAgainView.setText(getResources().getString(R.string.go_to_pay));
                cancelOrderView.setVisibility(View.VISIBLE);
                reasonView.setVisibility(View.VISIBLE);
            } else if (order.getStatus().equals("paid")) {
                stateView.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                reasonView.setTextColor(getResources().getColor(R.color.dialog_buttom_color));
                stateView.setText(getResources().getString(R.string.pay_successful));
                // A paid order hides the whole pay area, so neither cancel nor buy again can be
                // clicked.
                payView.setVisibility(View.GONE);
                cancelOrderView.setVisibility(View.GONE);
                reasonView.setVisibility(View.GONE);
            } else if (order.getStatus().equals("cancelled")) {
                stateView.setTextColor(getResources().getColor(R.color.login_hint_color));
                reasonView.setTextColor(getResources().getColor(R.color.login_hint_color));
                stateView.setText(getResources().getString(R.string.pay_cancel));
                payView.setVisibility(View.VISIBLE);
                buyAgainView.setText(getResources().getString(R.string.buy_again));
                cancelOrderView.setVisibility(View.GONE);
                reasonView.setVisibility(View.GONE);
            }

            orderSnView.setText(order.getSn());

            // Picasso loads the image asynchronously and shows the default course drawable until
            // it arrives.
            Picasso.with(getApplicationContext()).load(CommonUtils.formatImageUrl(order.getLargePicture()))
                    .placeholder(R.drawable.ic_course_default).into(courseImageView);
            coursesTitleView.setText(order.getCourseTitile());

            // All three amounts use the same amount format string.
            virtualMoneyView.setText(String.format(getResources().getString(R.string.amount), order.getCoinAmount()));
            cashView.setText(String.format(getResources().getString(R.string.amount), order.getAmount()));
            priceView.setText(String.format(getResources().getString(R.string.amount), order.getTotalPrice()));

            // Only the two known payment keys get a name. Any other key, including an empty one,
            // shows the none text.
            if (order.getPayment().equals(OrderDetialActivity.WXPAY_KEY))
                payWayView.setText("微信");
            else if (order.getPayment().equals(OrderDetialActivity.ALIPAY_KEY))
                payWayView.setText("支付宝");
            else
                payWayView.setText("无");

            // The payment serial row shows whenever cashSn is non-null, so an empty string still
            // shows the row.
            if (order.getCashSn() != null) {
                paySnView.setText(order.getCashSn());
                paySnLayout.setVisibility(View.VISIBLE);
            } else
                paySnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 计算订单剩余支付时间
     *
     * @param dateStr 创建订单时间
     * @param timeout 过期时间
     * @return 剩余支付时间
     */
    public long getRemainingPayTime(String dateStr, int timeout) {
        // A Calendar set to the creation instant gets timeout hours added, and the current time in
        // milliseconds is subtracted. A negative result means the window has passed. Example:
        // created at 10:00, timeout 48, and now 09:00 two days later gives 3,600,000 ms.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = new Date(Long.valueOf(dateStr) * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createDate);
        calendar.add(Calendar.HOUR_OF_DAY, timeout);
        return calendar.getTime().getTime() - System.currentTimeMillis();
    }

    /**
     * 再次购买课程或班级，跳转Activity为创建订单
     */
    public void rebuyCourse() {
        // The order's target is copied into a new CourseBean, so CreateOrderActivity can start a
        // fresh order for the same item.
        if (order != null) {
            CourseBean course = new CourseBean();
            course.setId(order.getTargetId());
            if (order.getLargePicture() != null)
                course.setLargePicture(order.getLargePicture());
            course.setTitle(order.getCourseTitile());
            course.setPrice(order.getTotalPrice());
            //根据目标类型设置来源后跳转到创建订单界面
            Intent intent = new Intent(getApplicationContext(), CreateOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            // source tells CreateOrderActivity the item kind. Course or a missing type gives 0,
            // classroom gives 1, and any other type puts no source in the bundle.
            String targetType = order.getTargetType();
            if (targetType != null) {
                if (targetType.equals("course")) {
                    bundle.putInt("source", 0);
                } else if (targetType.equals("classroom")) {
                    bundle.putInt("source", 1);
                }
            } else {
                bundle.putInt("source", 0);
            }
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * 支付订单
     *
     * @param orderInt   订单号
     * @param paymentStr 支付方式
     */
    public void payOrder(String orderInt, String paymentStr) {
        loadingDialog.show();
        if (paymentStr.equals(WXPAY_KEY)) {
            // The WeChat API object is created once and reused, but it is registered again on
            // every WeChat payment before the request is sent.
            if (wxApi == null)
                wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The login token that SpUtils saved under "token" is sent with the pay request.
        String token = SpUtils.getString(getApplicationContext(), "token");
        HttpRequestBuilder.with(getApplicationContext()).url("https://www.course-site.example/mapi_v2/Order/orderPay")
                .addParam("orderId", orderInt).addParam("payment", paymentStr).addParam("token", token).tag(this).build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onSuccess(String json, int i) {
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // An error key counts as a failure only when no orderid key comes with
                            // it. The server's message then reaches the handler as code 1000.
                            if (jsonObject.has("error") && !jsonObject.has("orderid")) {
                                JSONObject errorObject = new JSONObject(jsonObject.getString("error"));
                                message.what = 1000;
                                message.obj = errorObject.getString("message");
                            } else if (paymentStr.equals(WXPAY_KEY)) {
                                WXPayBean wxPayBean = new Gson().fromJson(json, WXPayBean.class);
                                if (wxPayBean.getStatus().equals("ok")) {
                                    // The order id returned by the server replaces orderId, so
                                    // later polls and reloads use it.
                                    orderId = wxPayBean.getOrderid();
                                    // PayReq fields are copied one for one from the server reply.
                                    // If sendReq returns false, a failure toast is shown, and the
                                    // code 0 message still dismisses the dialog.
                                    PayReq request = new PayReq();
                                    request.appId = wxPayBean.getAppid();
                                    request.partnerId = wxPayBean.getPartnerid();
                                    request.prepayId = wxPayBean.getPrepayid();
                                    request.packageValue = wxPayBean.getPackageX();
                                    request.nonceStr = wxPayBean.getNoncestr();
                                    request.timeStamp = wxPayBean.getTimestamp();
                                    request.sign = wxPayBean.getSign();
                                    if (!wxApi.sendReq(request)) {
                                        ToastUtils.show(getApplicationContext(), null, "调用支付失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The catch covers Exception, so a Gson failure or a missing status
                            // still ends with code 0 being sent.
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 支付后重新获取订单详情，若订单尚未变为已支付则继续获取
     *
     * @param orderIdentify 订单编号
     */
    private void checkPaidStatus(String orderIdentify) {
        // Unlike loadOrderDetail, every outcome here, a network error included, reports code 301
        // unless the order is confirmed paid.
        loadingDialog.show();
        HttpRequestBuilder.with(getApplicationContext()).url("https://www.course-site.example/mapi_v2/Order/getOrderDetail")
                .addParam("orderId", orderIdentify).tag(this).build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int i) {
                handler.sendMessage(handler.obtainMessage(301));
            }

            @Override
            public void onSuccess(String json, int i) {
                Message message = new Message();
                message.what = 301;
                try {
                    Object object = new JSONTokener(json).nextValue();
                    if (object instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) object;
                        if (jsonObject.has("error")) {
                            JSONObject errorObject = jsonObject.getJSONObject("error");
                        }
                    } else if (object instanceof JSONArray) {
                        JSONArray array = (JSONArray) object;
                        OrderBean tmpOrder = new Gson().fromJson(array.getString(0), OrderBean.class);
                        // Both the server status paid and isPaid from the last PayEvent are
                        // needed. tmpOrder stays local, so order and the views are unchanged until
                        // code 302 triggers a full reload.
                        if (tmpOrder != null && isPaid && tmpOrder.getStatus().equals("paid")) {
                            message.what = 302;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderIdentify 订单编号
     */
    public void cancelOrder(String orderIdentify) {
        loadingDialog.show();
        // The saved login token authorises the cancel request.
        String token = SpUtils.getString(getApplicationContext(), "token");
        HttpRequestBuilder.with(getApplicationContext()).url("https://www.course-site.example/mapi_v2/Order/cancelOrder")
                .addParam("orderId", orderIdentify).addParam("token", token).tag(this).build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int i) {
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onSuccess(String json, int i) {
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Code 400 is sent only for status ok. An error reply is shown as a toast here
                    // and, like a reply without status, sends code 0.
                    if (jsonObject.has("status")) {
                        String status = jsonObject.getString("status");
                        if (status.equals("ok")) {
                            message.what = 400;
                        } else if (jsonObject.has("error")) {
                            JSONObject errorObject = jsonObject.getJSONObject("error");
                            ToastUtils.show(getApplicationContext(), null, errorObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * EventBus事件处理函数
     *
     * @param payEvent 支付事件对象
     */
    @Subscribe
    public void onEventMainThread(PayEvent payEvent) {
        // The method only records the result. onResume starts the check, so an event received
        // while paused is acted on when this screen returns.
        isPaid = payEvent.isSuccess();
        hasPayEvent = true;
    }

    /**
     * 重写该方法，用于捕获Activity到栈顶的时机,同时重新获取数据
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts only when an event has arrived since the last resume and it reported
        // success. The flag is then cleared, so each event starts at most one polling run.
        if (hasPayEvent && isPaid) {
            checkPaidStatus(orderId);
        }
        hasPayEvent = false;
        // MobclickAgent.onResume here and onPause below are paired for Umeng page statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 重写该方法，用于取消事件的注册
     *
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
