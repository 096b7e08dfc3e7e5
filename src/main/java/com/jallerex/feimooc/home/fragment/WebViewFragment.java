/*
 * Embeds a web page of the user's courses and bridges it to native screens. onCreateView binds the
 * views and calls setupWebView, which fills the user's token into the URL and configures settings
 * and clients. It then loads the page and registers JsBridge as "android", so page scripts can
 * open course, column and teacher screens or pass a download to an external browser. Every
 * navigation is rerouted with a Referer header, and ProgressChromeClient drives the progress bar.
 * The back key walks web history through the handler, and a long press on an image offers to save
 * it to the gallery.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jallerex.feimooc.Listener.DownloadCallback;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.home.ui.HomeMoreColumnActivity;
import com.jallerex.feimooc.home.ui.HomeMoreCoursesActivity;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends Fragment {

    @BindView(R.id.webView_pb)
    ProgressBar webViewPb;

    @BindView(R.id.webview)
    WebView webview;
    Unbinder unbinder;
    /**
     * The single %s receives the token. setupWebView overwrites this field with the formatted
     * result. Without user data, the literal %s stays in the URL.
     */
    private String url = "https://mdev.exampleschool.example/my/courses?culture=2&isAppLoad=1&token=%s";
    /**
     * what == 1 is sent only by the back key listener. Handling it steps the WebView back one page
     * on the thread that created this fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webview.goBack();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        // The Unbinder is kept so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this, root);

        setupWebView();
        return root;
    }

    private void setupWebView() {
        UserDataBean userDataBean = UserDataStorage.getUserData();
        if (userDataBean != null) {
            url = String.format(url, userDataBean.getH5_token());
        }
        // Logs with the token value masked: "…token=abc123&x=1" is logged as "…token=***&x=1".
        LogUtils.d(url.replaceAll("token=[^&]*", "token=***"));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webview.getSettings().setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true

        // 是否允许通过file url加载的Javascript读取其他的本地文件
        webview.getSettings().setAllowFileAccessFromFileURLs(false);

        // 是否允许通过file url加载的Javascript访问其他的源，包括其他的文件和http，https等其他的源
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webview.getSettings().setDomStorageEnabled(true);//DOM Storage
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setAppCacheEnabled(true);

        // The application cache is stored under the app's own cache directory.
        String appCaceDir = webview.getContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(appCaceDir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
        webview.getSettings().setDefaultTextEncodingName("UTF-8");

        // 调用系统浏览器下载文件
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                ToastUtils.showLong("正在打开浏览器…\n请在浏览器登录后再下载");
                // 延迟 2.5 秒后交给系统浏览器打开
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // isAdded guards against starting an activity from a fragment that was
                        // detached during the delay.
                        if (isAdded()) startActivity(intent);
                    }
                }, 2500);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {
                    // 唤起微信 scheme： weixin://
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "https://m.exampleschool.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
        });
        // Without this registration a long press never reaches onCreateContextMenu.
        registerForContextMenu(webview);
        webview.setWebChromeClient(new ProgressChromeClient());

        webview.loadUrl(url);
        webview.addJavascriptInterface(new JsBridge(), "android");

        // Removes any objects the platform may expose under these names, so page scripts cannot
        // call them.
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
        webview.removeJavascriptInterface("accessibility");
        webview.removeJavascriptInterface("accessibilityTraversal");
        // Consumes the back key only while there is web history. Otherwise it returns false, so
        // the key reaches the host as usual.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && webview.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Only ACTION_DOWN triggers the step back. The matching ACTION_UP is still
                        // consumed by the true return below.
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Reads what was long-pressed at the moment the menu is built. getExtra on this result
        // supplies the image URL.
        final WebView.HitTestResult hitTestResult = webview.getHitTestResult();
        // Plain images and linked images both offer saving, and other targets get no extra menu
        // item.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 长按事件监听
            menu.add(0, 1, 0, "保存图片").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // 下载图片到本地
                    String picUrl = hitTestResult.getExtra();
                    saveImage(picUrl);
                    return false;
                }
            });
        }

    }

    /**
     * The name is "exampleschool" plus the current milliseconds, so repeated saves get distinct
     * files. Gallery insertion happens only when the downloaded file exists.
     */
    public void saveImage(String url) {
        final String fileName = "exampleschool" + System.currentTimeMillis();
        GlideUtils.getInstance().downloadImage(getActivity().getApplicationContext(), url, fileName + ".jpg", new DownloadCallback() {
            @Override
            public void onDownloaded(File file) {
                if (file != null && file.exists()) {
                    ToastUtils.showShort("保存成功");
                    insertImageToGallery(file, fileName);
                } else {
                    ToastUtils.showShort("保存失败");
                }
            }
        });
    }

    /**
     * A missing file only prints a stack trace, and the scan broadcast is sent either way.
     */
    public void insertImageToGallery(File file, String fileName) {
        try {
            MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知媒体库扫描该文件
        this.getActivity().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * Nulls the bound view fields, so nothing may touch webview or webViewPb after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private class JsBridge {
        @JavascriptInterface
        public void h5ToAndroidAct(String url) {
            try {
                JSONObject jsonObject = new JSONObject(url);
                String courseType = jsonObject.getString("course_type");
                String courseId;
                String teacherId;
                int type = Integer.parseInt(courseType);
                if (type == 0 || type == 1) {
                    courseId = jsonObject.getString("courseId");
                    Intent intent = new Intent(getActivity().getApplicationContext(), VideoDetailActivity.class);
                    intent.putExtra("video_type", type);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                } else if (type == 2) {
                    /* 全部课程页面 */
                    Intent intent = new Intent(getActivity().getApplicationContext(), HomeMoreCoursesActivity.class);
                    startActivity(intent);
                } else if (type == 3) {
                     /* 全部专栏页面 */
                    Intent intent = new Intent(getActivity().getApplicationContext(), HomeMoreColumnActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (type == 4) {
                    teacherId = jsonObject.getString("teacherId");
                    // 进入老师空间页
                    Intent intent = new Intent(getActivity().getApplicationContext(), TeacherSpaceActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    startActivity(intent);
                } else if (type == 5) {
                    // 进入老师列表
                    Intent intent = new Intent(getActivity().getApplicationContext(), HomeMoreTeacherActivity.class);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /***
         * h5下载文件
         */
        @JavascriptInterface
        public void dowloadFile(final String url) {
            ToastUtils.showLong("正在打开浏览器…\n请在浏览器登录后再下载");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (isAdded()) startActivity(intent);
                }
            }, 2500);
        }
    }

    /**
     * Shows and advances the bar below 100 and hides it at 100. For example, 40 makes a hidden bar
     * visible at 40, and a later 100 hides it again.
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                webViewPb.setVisibility(View.GONE);
            } else {
                if (webViewPb.getVisibility() == View.GONE) {
                    webViewPb.setVisibility(View.VISIBLE);
                }
                webViewPb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
