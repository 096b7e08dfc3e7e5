/*
 * Posts an empty parameter map and, on a 200 reply, maps the data to a PointBean for the view.
 * Other codes, and bodies that are not JSON, go to showError with the stored code and message.
 * statusCode is reset before each request, and message keeps its last value until a reply replaces
 * it.
 */
package app.api;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.PointBean;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.PointContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPointApi implements PointContract.PointModel {
    private int statusCode =0;
    private String message ="";

    @Override
    public void loadRedPointStatus(final DataView<PointBean> dataView) {
        statusCode=0;
        Map<String,String> params=new HashMap<>();
        // onError is not overridden, so a transport failure leads to no call on dataView from this
        // class.
        HttpPostUtils.post("https://www.courses.example/mapi_v3/User/redPointStatus", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.body());
                    statusCode=jsonObject.getInt("code");
                    message=jsonObject.getString("message");
                    if (statusCode==200) {
                        String pointInfo = jsonObject.getString("data");
                        // A new Gson is created for each reply, and data is expected to hold the
                        // JSON of one PointBean.
                        PointBean pointBean = new Gson().fromJson(pointInfo, PointBean.class);
                        dataView.showData(pointBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    if (statusCode!=200){
                        dataView.showError(statusCode, message);
                    }
                }
            }
        },getClass().getName());
    }
}
