package com.jallerex.feimooc.utils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import app.callback.JsonCallback;
import app.request.RequestFactory;
import app.callback.CallbackWrapper;

public class HttpPostUtils {

    /**
     * post请求工具类 不缓存
     * @param httpUrl  请求的URL String类型
     * @param params   请求参数集合  Map类型
     * @param mCallback   请求结果回调  JsonCallback类型
     * @param tag    请求的tag，未传时使用httpUrl
     */
    public static void post(String httpUrl, Map<String, String> params, JsonCallback mCallback, Object... tag) {
        // token.equals below needs a non-null string here.
        String token = SpUtils.getDefault().getString("token");
        HttpHeaders mAuthorizationHeaders = new HttpHeaders();
        mAuthorizationHeaders.put("token", token);
        PostRequest postRequest = RequestFactory.post(httpUrl);
        // The header is sent only when a token is stored; an empty value means logged out.
        if (!token.equals("")) {//如果有登录信息
            postRequest.headers(mAuthorizationHeaders);//设置头部信息
        }
        CallbackWrapper callback = new CallbackWrapper(mCallback);//返回结果
        // Without a tag the URL becomes the tag, so cancelling by URL covers every untagged call
        // to that endpoint.
        postRequest.tag(tag.length > 0 ? tag[0] : httpUrl)//给请求设置tag，主要用在取消网络请求
                .params(params)//设置请求参数
                .execute(callback);//设置返回结果
    }

    /**
     * post请求工具类 不缓存
     * @param httpUrl  请求的URL String类型
     * @param params   请求参数集合  Map类型
     * @param mHeaderParams   Header集合  HttpHeaders类型
     * @param mCallback   请求结果回调  JsonCallback类型
     * @param tag        请求的tag
     */
    public static void post(String httpUrl, Map<String, String> params,
                            HttpHeaders mHeaderParams, JsonCallback mCallback, Object tag) {
        String token = SpUtils.getDefault().getString("token");
        if (!token.equals("")) {//如果有登录信息
            // The token is put into the caller's HttpHeaders object, so a reused instance keeps
            // it.
            mHeaderParams.put("token", token);
        }
        PostRequest postRequest = RequestFactory.post(httpUrl);//使用RequestFactory得到一个请求对象
        postRequest.headers(mHeaderParams);//设置Header
        CallbackWrapper callback = new CallbackWrapper(mCallback);//设置回调数据
        // tag is required here, with no fallback to the URL.
        postRequest.tag(tag)//给请求设置tag，主要用在取消网络请求
                .params(params)//设置请求参数
                .execute(callback);//设置返回结果

    }
}
