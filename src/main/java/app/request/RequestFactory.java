/*
 * Static helpers that only create OkGo request builders; callers add parameters and a callback and
 * then start the requests themselves.
 */
package app.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

/**
 * 创建 OkGo 请求对象的统一入口。
 */
public class RequestFactory {

    /** POST 请求，响应体按字符串处理 */
    public static PostRequest<String> post(String url) {
        return OkGo.<String>post(url);
    }

    /** GET 请求，用于下载文件 */
    public static GetRequest<File> createRequest(String url) {
        return OkGo.<File>get(url);
    }
}
