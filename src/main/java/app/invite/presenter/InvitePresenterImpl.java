/*
 * Fetches invite card share data for a course id through CourseActionModel and passes the outcome
 * to the view's ShareCodeCallback. loadShareCode hands the model a DataView: showData parses the
 * JSON envelope, and showError forwards transport errors unchanged. The page may be gone before
 * the reply arrives, so both paths check getView first.
 */
package app.invite.presenter;

import com.google.gson.Gson;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ShareCodeBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.CourseActionModel;
import app.base.model.BaseModel;
import app.invite.contract.InviteContract;

/**
 * 邀请卡页面的 Presenter：按课程 id 取分享信息（/Course/shareCourse），
 * code 为 200 时把 data 解析成 ShareCodeBean 交给页面，否则交给 onError。
 */
public class InvitePresenterImpl extends BasePresenter<CourseActionModel, InviteContract.ShareCodeCallback> {

    @Override
    public BaseModel createModel() {
        return new CourseActionModel();
    }

    public void loadShareCode(String targetId) {
        getModel().loadShareInfo(targetId, new DataView<String>() {
            @Override
            public void showData(String response) {
                // Without this check, a reply that arrives after the page detaches would call
                // methods on a null view and throw.
                if (getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when code is missing or not numeric, which leads
                    // to the 600 branch.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        getView().onSuccess(new Gson().fromJson(jsonObject.getString("data"), ShareCodeBean.class));
                    } else {
                        // When message is absent, optString returns an empty string, so the view
                        // gets the code with no text.
                        getView().onError(code, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing code or data field, is reported with the local
                    // code 600.
                    getView().onError(600, "json解析失败");
                }
            }

            @Override
            public void showError(int code, String msg) {
                if (getView() != null) {
                    getView().onError(code, msg);
                }
            }
        });
    }
}
