/*
 * Loads one course package for CourserPacketActivity. createModel supplies a CoursePackageApi,
 * requestCoursePackage passes the package id to it, and the String response or the error pair goes
 * back to the activity.
 */
package app.presenter;

import app.api.CoursePackageApi;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.home.ui.CourserPacketActivity;
import app.contract.SimpleContract;
import app.base.model.BaseModel;

/**
 * Presenter for course packet data.
 */
public class CourserPacketPresenter extends BasePresenter implements SimpleContract.SimpleRequester {
    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * requestCoursePackage casts getModel() to CoursePackageApi, so this return type must stay
     * compatible.
     */
    public CoursePackageApi newModel() {
        return new CoursePackageApi();
    }

    @Override
    public void requestCoursePackage(String packageId) {
        ((CoursePackageApi) getModel()).loadCoursePackage(packageId, new DataView<String>() {
            // The response stays a raw String here; any parsing is left to onCoursePackageLoaded.
            @Override
            public void showData(String response) {
                ((CourserPacketActivity) getView()).onCoursePackageLoaded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((CourserPacketActivity) getView()).onCoursePackageError(code, msg);
            }
        });
    }
}
