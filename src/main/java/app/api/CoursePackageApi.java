/*
 * Requests one course package by id and passes the reply's data on as text, with no bean mapping.
 * A non-200 code, a body that is not JSON (code 0), or an HTTP failure is reported through
 * showError with the stored code and message.
 */
package app.api;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.SimpleContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CoursePackageApi implements SimpleContract.SimpleModel{
    /**
     * Both fields are shared by every request of this instance. message is never reset, so an
     * unreadable body is reported with the previous reply's message, or "" before any reply.
     */
    int statusCode = 0;
    String message = "";
    @Override
    public void loadCoursePackage(String packageId, final DataView<String> dataView) {
        statusCode=0;
        Map<String,String> params=new HashMap<>();
        params.put("packageId",packageId);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/CoursePackage/getCoursePackage",params,new JsonCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Every exception is caught here; statusCode was reset before sending, so a
                    // malformed body reaches the finally check with 0.
                    JSONObject jsonObject=new JSONObject(response.body());
                    statusCode=jsonObject.getInt("code");
                    message=jsonObject.getString("message");
                    if (statusCode==200){
                        String json=jsonObject.getString("data");
                        // An exception thrown by showData is also caught below. Because statusCode
                        // is already 200 at that point, it is not reported as an error.
                        dataView.showData(json);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    if (statusCode!=200){
                        dataView.showError(statusCode,message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message=response.body();
                // statusCode is normally still 0 from the reset here, so a failed request reports
                // 0 together with the raw body.
                dataView.showError(statusCode,message);
            }
        },getClass().getName());
    }
}
