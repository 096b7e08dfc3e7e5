/*
 * Shows one lesson's text and image page in a WebView, along with the bottom tabs for messages,
 * notes, favourites and sharing, and the flows for joining and paying for the course, column or
 * classroom that contains the lesson. initData reads the intent extras and asks
 * TeletextDetailPresenter for the lesson detail and, when logged in, the favourite state. The
 * presenter answers through the LessonContract callbacks, and onDetailLoaded fills in the page
 * URL, membership, price and activity fields that the later click handlers depend on. Buying runs
 * from buyDialog to a coin check, then to either the coin confirmation or the payment popup, then
 * to requestPay and onPayInfoLoaded. A successful payment posts VisibleState on EventBus, and this
 * activity's own subscriber reloads the detail in response.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.callback.JsonCallback;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.musiclib.MusicPlayerManager;
import com.jallerex.feimooc.utils.DialogUtils;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.ScreenUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.dialog.AddCourseDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.popup.PayMenuPopup;

import app.callback.CompleteListener;
import app.mine.listener.OnItemClickListener;

import app.event.EmptyMarker;
import app.event.EnabledState;
import app.event.ExpandedState;
import app.event.VisibleState;

import app.contract.LessonContract;

import app.presenter.TeletextDetailPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图文详情界面
 */

public class TeletextDetailActivity extends BaseActivity implements Handler.Callback, LessonContract.LessonCallback {

    /**
     * The annotated views below are injected by ButterKnife.bind in initViews, so they are null
     * until that call has run.
     */
    @BindView(R.id.back_img_layout)
     LinearLayout backImgLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_message_img)
    ImageView tabMessageImg;
    @BindView(R.id.tab_message_tv)
    TextView tabMessageTv;
    @BindView(R.id.tab_message_layout)
    LinearLayout tabMessageLayout;
    @BindView(R.id.tab_note_img)
    ImageView tabNoteImg;
    @BindView(R.id.tab_note_tv)
    TextView tabNoteTv;
    @BindView(R.id.tab_note_layout)
    LinearLayout tabNoteLayout;
    @BindView(R.id.tab_collecting_img)
    ImageView tabCollectingImg;
    @BindView(R.id.tab_collecting_tv)
    TextView tabCollectingTv;
    @BindView(R.id.tab_collecting_layout)
    LinearLayout tabCollectingLayout;
    @BindView(R.id.tab_share_img)
    ImageView tabShareImg;
    @BindView(R.id.tab_share_tv)
    TextView tabShareTv;
    @BindView(R.id.tab_share_layout)
    LinearLayout tabShareLayout;
    /**
     * Used as the anchor view when the payment popup is shown.
     */
    @BindView(R.id.tab_layout)
    View tabLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.webView_pb)
    ProgressBar webViewPb;

    /**
     * Passed unchanged to every requestLessonDetail call; initData forces it to "text" when the
     * extra is missing or when the page is opened from favourites.
     */
    private String textType = "text";// 界面类型，默认为图文
    /**
     * 0, 1 and 2 select course, column and classroom. Any other value leaves targetType at its
     * "course" default.
     */
    private int type = 0;
    /**
     * Mirrors the server's favourite state and decides whether a tap on the collect tab favourites
     * or unfavourites.
     */
    private boolean isCollected;
    private String lessonId;
    private String courseId;
    private AddCourseDialog buyDialog;
    /**
     * Share thumbnail, replaced by the target's large picture once onDetailLoaded runs.
     */
    private String coverUrl = "http://www.baidu.com";
    private String targetTitle = "";
    private String lessonTitle = "";
    /**
     * Filled from the detail response. shareLesson reads this and the two titles as they are at
     * the moment it is called.
     */
    private String shareUrl = "";
    private String targetType = "course";
    /**
     * Target type sent with favourite requests and with the message screen's intent.
     */
    private String lessonType = "lesson";
    private MusicPlayerManager musicPlayer;
    /**
     * Empty until the detail loads, then the activity's type or "none". It is reset to "none" by
     * buyDialog's complete listener and by the 105 fault confirmation, and it is passed to every
     * join, coin-check and pay request.
     */
    private String activityType = "";

    private ConfirmDialog purchaseDialog;
    /**
     * Created only when the detail marks the lesson as viewable and the user is a member.
     */
    private TrialTimer timer;
    /**
     * True when the detail response carries a non-null member object; checkMember gates messages
     * and notes on it.
     */
    private boolean isMember;
    /**
     * True when the target's price parses above zero; buyDialog's confirm button uses it to choose
     * between paying and joining free.
     */
    private boolean isPaid;
    private boolean isLogin;

    /**
     * The pay thread sends its Alipay result here as a what == 1 message, which handleMessage
     * reads.
     */
    private WeakHandler<TeletextDetailActivity> handler = new WeakHandler<>(this);
    private ShareAction shareAction;
    private ShareListener shareListener;
    /**
     * Last chosen payment method. onPayInfoLoaded reads it to decide how to cast the order object.
     */
    private String payType;
    private PayMenuPopup payPopup;
    /**
     * Set by the trial timer and returned to the caller in the result intent on back or close.
     */
    private boolean isFinish = false; // 试看是否结束的标识：true ： 任务结束，否则没有结束

    /**
     * Activity block from the latest detail response, shared with buyDialog.
     */
    private LessonDetailBean.ActivityBean activity;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter. The result is cast to TeletextDetailPresenter everywhere, so
        // an override of newPresenter must return that type or a subclass.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teletext_detail;
    }

    /**
     * 初始化Presenter
     */
    protected TeletextDetailPresenter newPresenter() {
        return new TeletextDetailPresenter();
    }

    @Override
    protected void initViews() {
        // Must run first, because every bound view used below is null until it does.
        ButterKnife.bind(this);

        backImgLayout.setVisibility(View.VISIBLE);
        titleTv.setText("详情");

        // Pauses the shared music player, if it is playing, before the lesson page is shown.
        initMusic();

        // Confirming sets payType to "coin" before the order is created, so onPayInfoLoaded takes the
        // coin branch.
        purchaseDialog = new ConfirmDialog(this, new View.OnClickListener() { // 确认购买后用金币支付
            @Override
            public void onClick(View v) {
                payType = "coin";
                showProgressDialog();
                ((TeletextDetailPresenter) presenter).requestPay(activityType, targetType, courseId, payType);
                // The dialog closes right after the order request is sent; the outcome arrives
                // later in onPayInfoLoaded or onFailed.
                purchaseDialog.dismissDialog();
            }
        });

        purchaseDialog.setMessage("确定购买该内容吗？");

        // checkMember shows this dialog for non-members. Its listeners are attached in
        // initListeners.
        buyDialog = new AddCourseDialog(this);

        payPopup = new PayMenuPopup(this, true);

    }

    /**
     * 暂停音乐播放
     */
    private void initMusic() {
        // Gets the shared player instance and pauses it only when it is currently playing.
        musicPlayer = MusicPlayerManager.getInstance(this);
        stopMusic();
    }

    private void stopMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    @Override
    protected void initData() {
        // 友盟统计图文详情界面
        MobclickAgent.onEvent(this, "c_ks");

        // Cached once here; checkLogin re-reads the flag on every gated tap.
        isLogin = SpUtils.getDefault().getBoolean("isLogin");

        Intent intent = getIntent();
        // Defaults to 0, which means course, when the extra is absent.
        type = intent.getIntExtra("type", 0);
        // type = 0是课程，type = 1是专栏，type = 2是班级
        courseId = intent.getStringExtra("courseId");
        lessonId = intent.getStringExtra("lessonId");
        String where = intent.getStringExtra("where");
        textType = intent.getStringExtra("textType");
        if (textType == null) {
            textType = "text";
        }
        // These branches map type to the targetType string sent with join, coin-check and pay
        // requests.
        if(type == 0){
            targetType = "course";
        }else if(type == 1){
            targetType = "column";
        }else if(type == 2){
            targetType = "classroom";
        }

        // 从收藏进入时按图文处理
        if (where != null && where.equals("fav")) {
            textType = "text";
        }

        ((TeletextDetailPresenter) presenter).requestLessonDetail(courseId, lessonId, textType);
        if (isLogin) {
            ((TeletextDetailPresenter) presenter).requestFavoriteState(lessonId, lessonType);
        }

        shareListener = new ShareListener();
        // The share panel lists four platforms, and ShareListener receives the outcome.
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setCallback(shareListener);

        // Only configures the WebView. The page URL is loaded later, in onDetailLoaded.
        initWebView();

        // Guarded so that a repeated initData does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    private void initWebView() {

        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the page to reach the JsBridge added in onDetailLoaded.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        registerForContextMenu(webView);
        webView.setWebViewClient(new PlayerWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. A later load below 100 makes it visible again before the
                // value is set.
                if (newProgress == 100) {
                    webViewPb.setVisibility(View.GONE);
                } else {
                    if (webViewPb.getVisibility() == View.GONE)
                        webViewPb.setVisibility(View.VISIBLE);
                    webViewPb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.getSettings().setDomStorageEnabled(true);//支持DOM存储
        webView.getSettings().setDatabaseEnabled(true);//支持h5数据库
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webView.getSettings().setAppCacheEnabled(true);// 开启应用缓存
        // The application cache is stored under the app's own cache directory.
        webView.getSettings().setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

    }

    @Override
    protected void initListeners() {

        // Confirm: a paid target goes through the coin check (onCoinChecked), and a free one is
        // joined directly (onJoined).
        buyDialog.setConfirmListener(new View.OnClickListener() { // 点击确定
            @Override
            public void onClick(View v) {
                showProgressDialog();
                if (isPaid) { // 课程收费，走支付流程
                    ((TeletextDetailPresenter) presenter).requestCoinCheck(activityType, targetType, courseId);
                } else { // 否则免费加入
                    ((TeletextDetailPresenter) presenter).requestJoin(activityType, courseId, targetType);
                }
            }
        });

        buyDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                // Cancel: acts only when the detail carries an activity whose type is not "none".
                // A "special" activity goes through the coin check, and a "free" one joins without
                // payment.
                if (activity != null && !activity.getType().equals("none")) {
                    if (activityType.equals("special")) {
                        ((TeletextDetailPresenter) presenter).requestCoinCheck(activityType, targetType, courseId);
                    } else if (activityType.equals("free")) { // 免费入学
                        ((TeletextDetailPresenter) presenter).requestJoin(activityType, courseId, targetType);
                        MobclickAgent.onEvent(getApplicationContext(), "c_buy_free");
                    }
                }
            }
        });

        buyDialog.setCompleteListener(new CompleteListener() {
            @Override
            public void onComplete() {
                // After the dialog completes, later requests are sent without an activity.
                activityType = "none";
            }
        });

        payPopup.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position) {

                // Item codes: 0 is WeChat Pay, 1 is Alipay, and 2 opens the wallet screen to
                // recharge without creating an order.
                if (payPopup.getAdapter().getData().get(position).getCode() == 0) {//微信支付
                    // The WeChat order is created only when the WeChat app is installed; otherwise
                    // a toast is shown and no request is sent.
                    if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                        ToastUtils.showShortResource(R.string.wx_setup);
                    } else {
                        payType = "wxpay";
                        showProgressDialog();
                        ((TeletextDetailPresenter) presenter).requestPay(activityType, targetType, courseId, payType);
                    }

                } else if (payPopup.getAdapter().getData().get(position).getCode() == 1) {//支付宝支付
                    payType = "alipay";
                    showProgressDialog();
                    ((TeletextDetailPresenter) presenter).requestPay(activityType, targetType, courseId, payType);

                } else if (payPopup.getAdapter().getData().get(position).getCode() == 2) {
                    //跳转至充值界面
                    Intent intent = new Intent(TeletextDetailActivity.this, MyWalletActivity.class);
                    startActivity(intent);


                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        webView.reload();
        super.onDestroy();

        // The WebView is destroyed and the field is cleared after super.onDestroy.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        if (purchaseDialog != null) {
            purchaseDialog = null;
        }
        // Cancelling stops a pending trial onFinish from calling the presenter after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }

        // Frees the share API held for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        // Returns result code 1 with the trial flag, the same as the header back button.
        Intent intent = new Intent();
        intent.putExtra("isFinish", isFinish);
        setResult(1, intent);
        finish();
    }

    @OnClick({R.id.back_img_layout, R.id.tab_message_layout, R.id.tab_note_layout, R.id.tab_collecting_layout, R.id.tab_share_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img_layout://返回上个界面
                Intent intent = new Intent();
                intent.putExtra("isFinish", isFinish);
                setResult(1, intent);
                finish();
                break;

            case R.id.tab_message_layout:// 点击留言事件
                MobclickAgent.onEvent(this, "c_ks_liuyan");
                // Messages and notes need a login first, then membership. Each check opens the
                // login screen or buyDialog when it fails.
                if (checkLogin() && checkMember()) {
                    Intent messageIntent = new Intent(this, PrivateLetterActivity.class);
                    // Messages target the lesson with lessonType. Notes target the course and
                    // carry the lessonId, and the type extra (1 or 2) tells the shared screen
                    // which mode to use.
                    messageIntent.putExtra("targetId", lessonId);
                    messageIntent.putExtra("targetType", lessonType);
                    messageIntent.putExtra("type", 1);
                    startActivity(messageIntent);
                }
                break;

            case R.id.tab_note_layout: // 点击笔记事件
                MobclickAgent.onEvent(this, "c_ks_note");
                if (checkLogin() && checkMember()) {
                    Intent noteIntent = new Intent(this, PrivateLetterActivity.class);
                    noteIntent.putExtra("targetId", courseId);
                    noteIntent.putExtra("lessonId", lessonId);
                    // Only type 0 sends "course"; both 1 and 2 send "column".
                    if (type == 0)
                        noteIntent.putExtra("targetType", "course");
                    else
                        noteIntent.putExtra("targetType", "column");
                    noteIntent.putExtra("type", 2);
                    startActivity(noteIntent);
                }
                break;

            case R.id.tab_collecting_layout:
                if (checkLogin()) {
                    showProgressDialog();
                    // Analytics attributes for the favourite tap: the target kind plus "yes" or
                    // "no".
                    Map<String, String> map = new HashMap<>();
                    if(type == 0){
                        map.put("clickIndex","course");
                    }else if(type == 1){
                        map.put("clickIndex","column");
                    }else if(type == 2){
                        map.put("clickIndex","class");
                    }
                    // The request follows the current isCollected. The flag changes only in
                    // onFavorited, onUnfavorited or onFavoriteState, which also repaint the tab.
                    if (isCollected) { // 取消收藏
                        ((TeletextDetailPresenter) presenter).requestUnfavorite(lessonId,lessonType);
                        map.put("type","no");
                    } else { // 收藏
                        ((TeletextDetailPresenter) presenter).requestFavorite(lessonId,lessonType);
                        map.put("type","yes");
                    }
                    MobclickAgent.onEvent(getApplicationContext(),"c_ks_collect",map);
                }
                break;

            case R.id.tab_share_layout:
                // Opens the share panel, the same path the page's JsBridge call uses.
                shareLesson();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing to the default key handling; back is handled in onBackPressed.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCoinChecked(String money, boolean isEnoughCoin) {

        dismissProgressDialog();
        // When isEnoughCoin is true, the coin purchase confirmation opens. Otherwise the
        // payment-method popup opens, showing money as the amount.
        if (isEnoughCoin) { // 弹出确认购买对话框
            purchaseDialog.showDialog();

        } else { // 否则弹出支付方式菜单
            // Clipping is disabled so the popup can be placed with a negative offset.
            payPopup.setClippingEnabled(false);
            payPopup.updateAmount(money);
            // Anchored to the tab layout at the top, shifted up by the status bar height.
            payPopup.showAtLocation(tabLayout, Gravity.TOP, 0, -ScreenUtils.getStatusBarHeight(getApplicationContext()));
            MobclickAgent.onEvent(getApplicationContext(),"c_buy_pay");
        }
    }

    @Override
    public void onFailed(int code, String message) {
        // Closes any progress dialog left open by the failed request and shows the server message.
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void onDetailLoaded(LessonDetailBean lessonDetailBean) {
        dismissProgressDialog();

        // These values feed shareLesson, so sharing before the detail arrives uses the initial
        // empty titles.
        coverUrl = lessonDetailBean.getTarget().getLargePicture();
        targetTitle = lessonDetailBean.getTarget().getTitle();
        lessonTitle = lessonDetailBean.getLesson().getTitle();
        shareUrl = lessonDetailBean.getShareUrl();

        // A null member object means not joined; the message and note tabs then show buyDialog.
        isMember = (lessonDetailBean.getMember() == null ? false : true);

        String url = lessonDetailBean.getUrl();
        webView.loadUrl(url);
        // Exposes JsBridge to the page as window.android so the page can open the share panel.
        webView.addJavascriptInterface(new JsBridge(), "android");

        // 判断是否是免费加入学习和收费
        if (lessonDetailBean.getTarget().getPrice() != null && Float.parseFloat(lessonDetailBean.getTarget().getPrice()) > 0) {
            isPaid = true;
            buyDialog.setButtonText("￥" + lessonDetailBean.getTarget().getPrice() + "加入学习");
        } else {
            isPaid = false;
            buyDialog.setButtonText("免费加入学习");
        }

        activity = lessonDetailBean.getActivity();
        buyDialog.setActivity(activity);
        // A null or empty activity type is stored as "none", which the cancel listener skips.
        if (activity != null && activity.getType() != null && !activity.getType().equals(""))
            activityType = activity.getType();
        else
            activityType = "none";


        //试看操作
        if (lessonDetailBean.getIsView().equals("1") && isMember) {
            timer = new TrialTimer(30 * 1000, 1000);
            timer.start();
        }
    }

    @Override
    public void onWarning(int statusCode, String message) {
        // Shows the warning only and does not change any state.
        ToastUtils.showShort(message);
    }

    @Override
    public void onFavorited(String msg) {
        // Both favourite results close the progress dialog opened by the tab tap, then repaint the
        // tab from the new flag.
        dismissProgressDialog();
        isCollected = true;
        updateCollectTab();
    }

    @Override
    public void onUnfavorited(String message) {
        dismissProgressDialog();
        isCollected = false;
        updateCollectTab();
    }

    @Override
    public void onFavoriteState(boolean isCollected) {
        // Arrives from the initData request, which opens no progress dialog, so none is dismissed
        // here.
        this.isCollected = isCollected;
        updateCollectTab();
    }

    @Override
    public void onPayInfoLoaded(Object o) {
        dismissProgressDialog();
        // payType is set by the click that created the order ("coin", "wxpay" or "alipay"). The
        // result object is cast according to it, so it must still hold the value passed to
        // requestPay.
        if (payType.equals("wxpay")) { //微信支付

            // Copies the server's signed WeChat order fields into a PayReq unchanged.
            WeixinPayBean wxpayBean = (WeixinPayBean) o;
            PayReq request = new PayReq();
            request.appId = wxpayBean.getAppid();
            request.partnerId = wxpayBean.getPartnerid();
            request.prepayId = wxpayBean.getPrepayid();
            request.packageValue = wxpayBean.getPackageX();
            request.nonceStr = wxpayBean.getNoncestr();
            request.timeStamp = wxpayBean.getTimestamp();
            request.sign = wxpayBean.getSign();

            // Hands the request to the app-wide WeChat API; the payment outcome is not delivered
            // back through this method.
            MyApplication.getInstance().wxApi.sendReq(request);

        } else if (payType.equals("alipay")) { //支付宝支付

            // The sign string is the order info that payV2 consumes.
            final String alipay = ((AliPaybean) o).getSign();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {

                    // 构造PayTask 对象
                    PayTask alipay3 = new PayTask(TeletextDetailActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay3.payV2(alipay, true);

                    // what = 1 matches the only case handleMessage processes.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            // payV2 blocks until the user finishes, so it runs on its own thread and returns its
            // result through the handler.
            payThread.start();

        } else if (payType.equals("coin")) { //金币支付

            // For coins, creating the order completes the purchase. The posted VisibleState
            // reaches this activity's subscriber, which reloads the detail.
            ToastUtils.showShort("支付成功");
            EventBus.getDefault().post(new VisibleState(true));

        }
    }

    @Override
    public void onJoined(String message) {
        ((TeletextDetailPresenter) presenter).requestLessonDetail(courseId, lessonId, textType);
        EventBus.getDefault().post(new EnabledState(true));
        ToastUtils.showShortResource(R.string.add_course_success);
    }

    @Override
    public void onFault(int statusCode, String message) {

        dismissProgressDialog();
        // Status 105 asks for confirmation. Confirming clears the activity to "none" in both the
        // bean and activityType, so the next purchase is sent without it.
        if (statusCode == 105) {
            DialogUtils.showConfirmDialog(this, message, new DialogUtils.ConfirmCallback() {
                @Override
                public void onConfirm() { //点击按钮的回调
                    activity.setType("none");
                    activityType = activity.getType();
                    buyDialog.setActivity(activity);
                }
            });
        } else {
            ToastUtils.showShort(message);
        }
    }

    /**
     * 分享
     */
    public void shareLesson() {

        // Builds the web card from the cover, share URL and titles stored by onDetailLoaded.
        UMImage image = new UMImage(getApplicationContext(), coverUrl);
        UMWeb  web = new UMWeb(shareUrl);
        web.setTitle(lessonTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(targetTitle);//描述
        //通过shareAction 设置
        shareAction.withText("我在" + getResources().getString(R.string.app_name)+"学习了一门好课《"+lessonTitle +"》，一起来学习吧！")
                .withMedia(web);
        shareAction.open();

        Map<String, String> map = new HashMap<>();
        if(type == 0){
            map.put("shareType","course");
        }else if(type == 1){
            map.put("shareType","column");
        }else if(type == 2){
            map.put("shareType","class");
        }

        MobclickAgent.onEvent(getApplicationContext(),"c_ks_share");
    }

    public void updateCollectTab() {
        // The icon and label follow isCollected: the pre icon with "已收藏" when it is true, the
        // plain icon with "收藏" when it is false.
        if (isCollected) {
            tabCollectingImg.setImageResource(R.mipmap.tab_collecting_pre);
            tabCollectingTv.setText("已收藏");
        } else {
            tabCollectingImg.setImageResource(R.mipmap.tab_collecting);
            tabCollectingTv.setText("收藏");
        }
    }

    public boolean checkLogin() {
        // Re-reads the stored flag, so a login finished on another screen counts. When not logged
        // in, it opens LoginActivity and returns false.
        isLogin = SpUtils.getDefault().getBoolean("isLogin");

        if (!isLogin) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            return false;
        }

        return true;
    }

    public boolean checkMember() {
        // Non-members see buyDialog instead of the requested screen.
        if (!isMember) {
            buyDialog.show();
            return false;
        }

        return true;
    }

    // 支付成功后事件
    @Subscribe
    public void onEventMainThread(VisibleState visibleEvent) {
        // Posted after coin or Alipay success, this reloads the detail so membership reflects the
        // purchase.
        if (visibleEvent.getPaid()) {
            showProgressDialog();
            ((TeletextDetailPresenter) presenter).requestLessonDetail(courseId, lessonId, textType);
            MobclickAgent.onEvent(getApplicationContext(),"c_buy_pay_chose_done");
        }
    }

    @Subscribe
    public void onEventMainThread(ExpandedState expandedEvent) {
        // After a login elsewhere, the detail is reloaded so membership and price state follow the
        // new user.
        if (expandedEvent.getLoggedIn()) {
            showProgressDialog();
            ((TeletextDetailPresenter) presenter).requestLessonDetail(courseId, lessonId, textType);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results here so it can deliver callbacks to
        // ShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(EmptyMarker emptyMarker) {
        // Any EmptyMarker event triggers the same share-count report as a successful share.
        reportShareCount();
    }

    public void reportShareCount() {

        Map<String, String> map = new HashMap<>();
        // Sends only the course id; both the success and the error responses are ignored.
        map.put("courseId", courseId);
        HttpPostUtils.post("https://api.service.example/mapi_v3/Course/shareCount", map, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        }, getClass().getName());
    }

    // 供H5调用的接口，方法需加 @JavascriptInterface
    private class JsBridge {
        /**
         * The page calls window.android.h5ToAndroidAct() to open the native share panel.
         */
        @JavascriptInterface
        public void h5ToAndroidAct() {
            shareLesson();
        }
    }

    public class ShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a successful share reports the count; errors and cancels just show a toast.
            ToastUtils.showShort("分享成功!");
            reportShareCount();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败!");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消!");
        }
    }

    private class PlayerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https URLs (compared case-insensitively) are loaded in this same
            // WebView. Returning true for every URL stops the system from opening any link, so
            // other schemes go nowhere.
            if (url != null && (url.regionMatches(true, 0, "http://", 0, 7)
                    || url.regionMatches(true, 0, "https://", 0, 8))) {
                view.loadUrl(url);
            }

            return true;
        }
    }

    class TrialTimer extends CountDownTimer {
        TrialTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {  // 试看结束回调函数
            // The trial has ended: the flag goes back to the caller on exit, and the presenter is
            // asked to run the learning check.
            isFinish = true;
            ((TeletextDetailPresenter) presenter).requestLearnCheck(courseId, lessonId);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    // 用于支付宝支付的Handler
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj is the map returned by payV2, wrapped so its status can be read.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // Only "9000" counts as success and posts VisibleState for the reload; any other
                // status shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                    EventBus.getDefault().post(new VisibleState(true));
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    ToastUtils.showShort("支付失败");
                }
                break;
            }
            default:
                break;
        }
        // Returns false for every message, including the one handled above.
        return false;
    }

}
