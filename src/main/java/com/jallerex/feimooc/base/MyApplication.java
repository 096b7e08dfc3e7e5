/*
 * Sets up services for the whole app once, at process start. It stores the singleton and the
 * context, builds one OkHttpClient that OkGo and OkHttpUtils share, and routes FileDownloader's
 * connections through the same address rewrite. It also registers the WeChat API and binds the
 * casting SDK, whose result arrives later in a callback.
 */
package com.jallerex.feimooc.base;

import android.app.Activity;
import android.app.Application;

import com.jallerex.feimooc.utils.ApiConstants;
import com.jallerex.feimooc.utils.AppContext;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 应用的 Application：保存全局 Context，初始化网络（OkGo、OkHttpUtils 共用一个 OkHttpClient）、
 * 文件下载（FileDownloader）和微信接口 wxApi。
 *
 * 系统属性 api.base（例如 http://127.0.0.1:8080）设置时，所有请求保留路径和参数，
 * 改发到它给出的协议、主机和端口；未设置时按代码里写的地址请求。
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until that has run.
     */
    private static MyApplication instance;

    /** 微信接口（登录、支付） */
    public IWXAPI wxApi;

    /** 需要统一关闭的页面 */
    public List<Activity> activities = new ArrayList<>();

    /** 投屏 SDK 是否已绑定（onCreate 里绑定，回调成功后为 true） */
    private boolean sdkBound;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);

        // All three timeouts use OkGo's default, and the rebasing interceptor sits on this one
        // client, so both HTTP libraries send to the rewritten addresses.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(new ApiBaseInterceptor())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        OkHttpUtils.initClient(client);

        // FileDownloader 自己建连接，地址同样按 api.base 改写
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(url -> new FileDownloadUrlConnection(ApiBaseInterceptor.rebase(url)))
                .commit();

        wxApi = WXAPIFactory.createWXAPI(this, ApiConstants.WX_APP_ID);
        // registerApp uses the same app id the API object was created with.
        wxApi.registerApp(ApiConstants.WX_APP_ID);

        LelinkSourceSDK.getInstance().bindSdk(this, new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean success) {
                // Stays false until the callback arrives, and stays false if binding fails.
                sdkBound = success;
            }
        });
    }

    public boolean isSdkBound() {
        return sdkBound;
    }

    /**
     * 按系统属性 api.base 改写请求的协议、主机和端口，路径和参数不变。
     * 每次请求时读取，属性未设置或无法解析时原样放行。
     */
    private static class ApiBaseInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only the URL changes; newBuilder carries over the method, headers and body.
            return chain.proceed(request.newBuilder().url(rebase(request.url().toString())).build());
        }

        static String rebase(String url) {
            // Read on every call, so a change to the property takes effect with the next request.
            String apiBase = System.getProperty("api.base");
            // Trimmed so that stray spaces still parse; HttpUrl.parse returns null for text it
            // cannot parse, and that case passes the URL through.
            HttpUrl base = apiBase == null ? null : HttpUrl.parse(apiBase.trim());
            HttpUrl u = HttpUrl.parse(url);
            if (base == null || u == null) {
                return url;
            }
            // Example: with a base of http, host H and port 8080, a request to some https host at
            // /a/b?x=1 goes to http on H:8080 with /a/b?x=1 unchanged. A base without a port takes
            // its scheme's default, 80 for http.
            return u.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
        }
    }
}
