/*
 * Requests the featuredFrees array, paged by start and limit, and maps it to a FeaturedFreeBean
 * list for the view. Whether an error is reported depends on the delivered flag, not on the code:
 * whenever showData was not reached, showError gets the stored code and message.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.HttpPostUtils;
import app.callback.JsonCallback;
import app.contract.FeaturedContract;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//免费精品课
public class FeaturedFreeApi implements FeaturedContract.FeaturedModel{
    private Gson gson=new Gson();
    private int  statusCode=0 ;
    /**
     * Until a parsed reply replaces it, this default is the message reported for an unreadable
     * first body.
     */
    private String message="请求失败";

    @Override
    public void loadFeatured(int start, int limit, final DataView<List<FeaturedFreeBean>> dataView) {
        {
            Map<String,String>params=new HashMap<>();
            // The ints are sent as decimal strings; for example, start 20 and limit 10 become "20"
            // and "10".
            params.put("start",start+"");
            params.put("limit",limit+"");
            HttpPostUtils.post("https://www.courses.example/mapi_v3/Course/featuredFree", params, new JsonCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject=null;
                    boolean delivered=false;
                    try {
                        jsonObject=new JSONObject(response.body());
                        statusCode=jsonObject.getInt("code");
                        message=jsonObject.getString("message");

                        if (statusCode==200) {
                            // A 200 reply whose data lacks featuredFrees throws here, which leaves
                            // delivered false, so the view gets showError(200, message).
                            JSONArray dataArr = jsonObject.getJSONObject("data").getJSONArray("featuredFrees");
                            List<FeaturedFreeBean> featuredFreeBeanList=gson.fromJson(dataArr.toString(), new TypeToken<List<FeaturedFreeBean>>() {}.getType());
                            // The flag is set before showData, so an exception thrown by the view
                            // is printed without also triggering showError.
                            delivered=true;
                            dataView.showData(featuredFreeBeanList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // When no data was delivered, the last stored code, including one left
                        // from an earlier call, is reported together with the last message.
                        if (!delivered){
                            dataView.showError(statusCode,message);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    message=response.body();
                    // statusCode is never reset in this class, so an HTTP failure reports the code
                    // of the latest parsed reply, or 0 before any reply.
                    dataView.showError(statusCode,message);
                }
            },getClass().getName());
        }
    }

}
