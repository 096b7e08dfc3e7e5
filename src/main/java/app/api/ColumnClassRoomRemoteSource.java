/*
 * Fetches paged column and classroom listings by posting the same four filter parameters to two
 * endpoints and handing the parsed reply to a DataView. Each reply is read as JSON with a status
 * code, a message and a data payload, and only code 200 leads to showData with the payload
 * converted by Gson. The code and message fields are shared by both methods and their callbacks,
 * so each reply overwrites what an earlier one stored.
 */
package app.api;

import com.google.gson.Gson;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.utils.HttpPostUtils;

import app.callback.JsonCallback;
import app.contract.ColumnContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.lzy.okgo.model.Response;

public class ColumnClassRoomRemoteSource implements ColumnContract.Model {

    private Gson gson = new Gson();
    /**
     * Reset to 0 before each request, so a body that is not JSON or lacks "code" leaves 0 here and
     * finally reports showError(0, ...).
     */
    private int code = 0;
    /**
     * Not reset per request: a failed parse reports whatever message the previous reply stored, or
     * the empty string if none has.
     */
    private String message = "";

    @Override
    public void loadColumns(String orderBy, int start, int limit, String categoryId,final DataView<ColumnDataBean> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("categoryId", categoryId);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/Course/getColumns", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        // If Gson throws here, the catch only logs it and finally sees code 200,
                        // so the view gets neither showData nor showError.
                        ColumnDataBean columnDataBean = gson.fromJson(jsonObject.getString("data"),ColumnDataBean.class);
                        dataView.showData(columnDataBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport failure the body becomes the message, while code keeps the 0 set
                // before the request unless another reply has since stored one.
                message = response.body();
                dataView.showError(code, message);
            }
        }, getClass().getName());
    }

    @Override
    public void loadClassRooms(String orderBy, int start, int limit, String categoryId, final DataView<ClassRoomDataBean> dataView) {
        code = 0;
        Map<String, String> params = new HashMap<>();
        params.put("orderBy", orderBy);
        params.put("start", start + "");
        params.put("limit", limit + "");
        params.put("categoryId", categoryId);
        HttpPostUtils.post("https://www.course-site.example/mapi_v3/ClassRoom/getClassRooms", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    code = jsonObject.getInt("code");
                    message = jsonObject.getString("message");

                    if (code == 200) {
                        // Same path as loadColumns, with the payload mapped to ClassRoomDataBean
                        // instead.
                        ClassRoomDataBean classRoomDataBean = gson.fromJson(jsonObject.getString("data"),ClassRoomDataBean.class);
                        dataView.showData(classRoomDataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if (code != 200) {
                        dataView.showError(code, message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                message = response.body();
                dataView.showError(code, message);
            }
        }, getClass().getName());
    }

}
