// Replacement for OkGo 3.x (com.lzy.net:okgo): GET with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    /** 地址加上参数 */
    public String getUrlWithParams() {
        if (urlParamsMap.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') >= 0 ? '&' : '?');
        try {
            for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    sb.append(entry.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(getUrlWithParams()).get().build();
    }
}
