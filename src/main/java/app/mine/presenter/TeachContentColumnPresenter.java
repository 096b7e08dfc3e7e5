/*
 * Loads the columns a teacher owns: MyColumnsApi returns JSON text, and showData pulls out the
 * column value and maps it with a fresh Gson into a CourseBean list. It then hands the fragment a
 * list, which is empty if parsing failed. Failures of the request itself pass code and message to
 * showError.
 */
package app.mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.mine.fragment.TeachContentColumnFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.CourseListContract;
import app.mine.model.MyColumnsApi;

public class TeachContentColumnPresenter extends BasePresenter implements CourseListContract.CourseListPresenter {
    @Override
    public BaseModel createModel() {
        return createColumnModel();
    }

    public MyColumnsApi createColumnModel() {
        return new MyColumnsApi();
    }

    @Override
    public void fetchMyColumns(int offset, int pageSize) {
        ((MyColumnsApi)getModel()).loadMyColumns(offset, pageSize, new DataView<String>() {
            @Override
            public void showData(String object) {
                List<CourseBean> list = null;
                try {
                    JSONObject obj = new JSONObject(object);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CourseBean>>() {
                    }.getType();

                    // Gson parses the text stored under column; a missing key throws JSONException
                    // before this assignment, which leaves list null.
                    list = gson.fromJson(obj.getString("column"), type);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A parse failure or a null result still refreshes the fragment, with an empty
                // list instead of null, so showMyColumns does not receive null from this path.
                if (list==null) list=new ArrayList<>();
                ((TeachContentColumnFragment) getView()).showMyColumns(list);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeachContentColumnFragment) getView()).showError(errorCode,msg);
            }
        });
    }
}
