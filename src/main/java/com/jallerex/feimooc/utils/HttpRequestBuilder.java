/*
 * Extends the okhttputils form POST builder so each request starts with the saved token header. It
 * re-declares the chaining methods to return this subclass, and every static entry point builds
 * the same kind of new instance.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Description:旧版页面的请求构建器（okhttputils 的表单 POST），带上登录后保存的 token 头。
 * 各页面用的入口名不同：with / create / from / newRequest / createBuilder，参数名 addParams / param / addParam。
 */
public class HttpRequestBuilder extends PostFormBuilder {

    public HttpRequestBuilder(Context context) {
        String token = SpUtils.getString(context, "token");
        // An empty saved token adds no header, so requests made before login go out without one.
        if (!token.isEmpty()) {
            addHeader("token", token);
        }
    }

    public static HttpRequestBuilder with(Context context) {
        return new HttpRequestBuilder(context);
    }

    public static HttpRequestBuilder create(Context context) {
        return with(context);
    }

    public static HttpRequestBuilder from(Context context) {
        return with(context);
    }

    public static HttpRequestBuilder newRequest(Context context) {
        return with(context);
    }

    public static HttpRequestBuilder createBuilder(Context context) {
        return with(context);
    }

    /**
     * Overridden to narrow the return type, so a chain like with(ctx).url(u).param(k, v) keeps
     * this subclass's methods available.
     */
    @Override
    public HttpRequestBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public HttpRequestBuilder addParams(String key, String val) {
        super.addParams(key, val);
        return this;
    }

    @Override
    public HttpRequestBuilder tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public HttpRequestBuilder addFile(String name, String filename, java.io.File file) {
        super.addFile(name, filename, file);
        return this;
    }

    /**
     * param and addParam both go through addParams, so all three add the same form field.
     */
    public HttpRequestBuilder param(String key, String val) {
        return addParams(key, val);
    }

    public HttpRequestBuilder addParam(String key, String val) {
        return addParams(key, val);
    }
}
