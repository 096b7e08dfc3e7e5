/*
 * Fetches student counts for the teaching screen: StudentCountLoader returns JSON text, and
 * showData closes the progress dialog, reads two integers from the top level of that text and
 * passes them to MyTeachActivity.showStudentCount. A failed request goes to showError with both
 * code and message.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.MyTeachActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.CacheContract;
import app.mine.model.StudentCountLoader;

public class MyTeachPresenter extends BasePresenter implements CacheContract.CachePresenter{

    @Override
    public BaseModel createModel() {
        return createMyTeachModel();
    }

    public StudentCountLoader createMyTeachModel() {
        return new StudentCountLoader();
    }
    /**
     * This requestStudentCount loads student counts through StudentCountLoader.
     */
    @Override
    public void requestStudentCount() {
        ((StudentCountLoader)getModel()).loadStudentCount(new DataView<String>() {
            @Override
            public void showData(String object) {
                ((MyTeachActivity) getView()).dismissProgressDialog();
                JSONObject obj= null;
                try {
                    obj = new JSONObject(object);
                    // The integer keys StudentTotalNum and addTodayNum are matched
                    // case-sensitively. If either is missing, showStudentCount is not called.
                    int StudentTotalNum = obj.getInt("StudentTotalNum");
                    // getInt truncates a fractional value, so 3.9 arrives as 3.
                    int addTodayNum=obj.getInt("addTodayNum");
                    ((MyTeachActivity) getView()).showStudentCount(StudentTotalNum, addTodayNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((MyTeachActivity) getView()).showError(errorCode, msg);
            }
        });
    }
}
