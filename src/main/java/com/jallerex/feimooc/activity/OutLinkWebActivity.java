/*
 * Shows a web page whose url, title and source come from the intent's "bundle" extra, with a
 * progress bar and the title in the title bar. Links open inside the same WebView, and the back
 * key steps through its history before leaving the screen. Only when source is 1 does initData add
 * a share button and build a Umeng ShareAction with a weakly held callback. onClick then picks the
 * share title and thumbnail from typeId.
 */
package com.jallerex.feimooc.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;

/**
 * 类说明：用于加载简单HTML5页面的Activity
 *
 */
public class OutLinkWebActivity extends BaseActivity {

    /**
     * 标题栏
     */
    private TitleBar titleBar;
    /**
     * WebView对象
     */
    private WebView webView;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 网页链接
     */
    private String url = "";
    /**
     * 页面标题
     */
    private String title = "";
    /**
     * 页面来源，为1时提供分享功能
     */
    private int source = -1;
    /**
     * 资讯类型，用于选择分享标题和图片
     */
    private int typeId = -1;
    /**
     * 分享功能对象
     */
    private ShareAction shareAction;
    /**
     * 分享监听器
     */
    private UMShareListener shareListener;

    /**
     * 设置内容布局文件XML
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.out_link_web_layout);
    }

    /**
     * 将控件与代码对象绑定
     */
    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        progressBar = findViewById(R.id.web_pb);
        webView = findViewById(R.id.webview);
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            // Bundle.getInt returns 0 for a missing key, so a bundle without source leaves source
            // at 0, not the -1 default, and no share button is added.
            source = bundle.getInt("source");
            //资讯来源时读取资讯类型
            if (source == 1) {
                // typeId is read only for source 1, the one case where the share button exists.
                typeId = bundle.getInt("typeId");
            }
        }
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.titleView.setText(title);
        //通过来源判断详情页是否需要提供分享功能
        switch (source) {
            //资讯来源，提供分享功能
            case 1:
                titleBar.rightButton.setVisibility(View.VISIBLE);
                titleBar.rightButton.setImageResource(R.drawable.ic_share_article);
                titleBar.rightButton.setOnClickListener(this);
                shareListener = new ShareCallback(this);
                // The share targets are WeChat, WeChat moments, QQ and Sina. shareAction is built
                // only in this branch, and the right button gets its click listener only here too,
                // so onClick reaches shareAction only when it exists.
                shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA).setCallback(shareListener);
                break;

            default:
                break;
        }
        //实现对该WebView加载网页的控制
        WebSettings settings = webView.getSettings();
        // JavaScript, zoom and the built-in zoom controls are turned on for the loaded page.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //在当前WebView中加载页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //点击产生新的url链接进行跳转时
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重新加载该新链接
                view.loadUrl(url);
                return true;
            }
        });
        //更新进度条的进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //隐藏进度条
                if (newProgress == 100) {
                    // At 100 the bar is hidden. Any lower value makes it visible again, so a later
                    // navigation brings the bar back.
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Handler消息处理
     *
     * @param msg 消息变量
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * 类说明：实现分享的回调接口
     */
    private static class ShareCallback implements UMShareListener {

        /**
         * The activity is held weakly, so a pending share result does not keep a finished activity
         * in memory. Each callback checks for null and then does nothing.
         */
        WeakReference<OutLinkWebActivity> activityRef;

        public ShareCallback(OutLinkWebActivity outLinkWebActivity) {
            activityRef = new WeakReference<>(outLinkWebActivity);
        }

        /**
         * 分享成功
         *
         * @param share_media 分享媒介
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            OutLinkWebActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享成功");
            }
        }

        /**
         * 分享失败
         *
         * @param share_media 分享媒介
         * @param throwable   抛出异常
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            OutLinkWebActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享失败");
            }
        }

        /**
         * 取消分享
         *
         * @param share_media 分享媒介
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            OutLinkWebActivity activity = activityRef.get();
            if (activity != null) {
                ToastUtils.show(activity.getApplicationContext(), null, "分享取消");
            }
        }
    }

    /**
     * Activity响应点击事件的处理函数
     *
     * @param v 产生事件的View对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_btn_right:
                // typeId picks the share title from the information_tab_title array and, for types
                // 2 to 4, a thumbnail from the app's drawables. Array order does not follow the
                // type number: type 3 uses the second title and type 2 the third. Type 1 and
                // unknown types fall to default, with an empty title and no image.
                String[] titles = getResources().getStringArray(R.array.information_tab_title);
                String showTitle = "";
                Bitmap image = null;
                switch (typeId) {
                    case 0:
                        showTitle = titles[0];
                        break;
                    case 2:
                        showTitle = titles[2];
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_information_talk);
                        break;
                    case 3:
                        showTitle = titles[1];
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_information_say);
                        break;
                    case 4:
                        showTitle = titles[3];
                        image = BitmapFactory.decodeResource(getResources(), R.drawable.ic_information_100);
                        break;

                    default:
                        break;
                }

                // The page title becomes the share text. The target link is the url from the
                // bundle, not any page reached since.
                shareAction.withTitle(showTitle).withTargetUrl(url).withText(title);

                // A UMImage is attached only when a thumbnail was decoded.
                if (image != null) {
                    UMImage thumImage = new UMImage(getApplicationContext(), image);
                    shareAction.withMedia(thumImage);
                }

                shareAction.open();

                break;
            default:
                break;
        }
    }

    /**
     * Activity的回退监听
     *
     * @param keyCode 按键码
     * @param event   事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果WebView可回退返回页面栈上一个url
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // The back key is consumed while the WebView has history. At its first page the key
            // goes on to the superclass as usual.
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onPreInit() {

    }

    /**
     * 重写该方法，用于页面统计
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below are paired for Umeng page statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostInit() {

    }
}
