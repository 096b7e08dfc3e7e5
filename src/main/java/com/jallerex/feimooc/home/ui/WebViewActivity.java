/*
 * Activity hosting a WebView. initViews sets the starting title from the where extra and
 * configures the WebView, initData loads the webUrl extra, and back presses step through page
 * history before closing. JavaScript and DOM storage are enabled, a progress bar follows loading,
 * and a usable page title replaces the starting one. File-chooser requests go through the
 * overridable showFileChooser, so a subclass can supply a picker.
 */
package com.jallerex.feimooc.home.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;

/**
 * 应用内网页：加载 extra "webUrl"。
 * "where" 是调用方的来源标记（register / help / notification / gift / activity），
 * 不是这些标记时（如隐私政策入口）它本身就是标题；网页标题到达后以网页标题为准。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Protected so that subclasses can use the same WebView.
     */
    protected WebView webView;
    private ProgressBar progressBar;
    private TextView titleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_view_pb);
        titleTv = findViewById(R.id.title_tv);
        // Set before anything loads, so the bar has a title at once; onReceivedTitle may replace
        // it later.
        titleTv.setText(titleOf(getIntent().getStringExtra("where")));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 页面内的链接继续在本页打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the host has handled the url, which here means
                // loading it in this same view.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden only at exactly 100. For example, progress 60 shows the bar at 60, and
                // any later value below 100 makes it visible again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles and titles beginning with http, such as a bare url, are skipped, so
                // the title derived from where stays.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleTv.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Delegates to the overridable hook. The base returns false, so the WebView falls
                // back to its default handling, while an override that returns true takes
                // ownership of the callback.
                return showFileChooser(filePathCallback);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("webUrl");
        // Without a webUrl nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 网页里的文件选择框；本页不提供，返回 false 由 WebView 按默认处理。
     */
    protected boolean showFileChooser(ValueCallback<Uri[]> callback) {
        return false;
    }

    /**
     * Known markers map to fixed titles, gift and activity start with an empty title that the page
     * title can fill, and any other value is shown as given. For example, where "help" shows the
     * help title, while a value like "Privacy Policy" is shown unchanged, and null gives an empty
     * title.
     */
    private static String titleOf(String where) {
        if (where == null) {
            return "";
        }
        switch (where) {
            case "register":
                return "用户协议";
            case "help":
                return "帮助";
            case "notification":
                return "通知";
            case "gift":
            case "activity":
                return "";
            default:
                return where;
        }
    }

    @Override
    public void onBackPressed() {
        // 网页有历史时先回到上一页
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown runs, and nothing may use it
        // afterwards.
        webView.destroy();
        super.onDestroy();
    }
}
