/*
 * Requests user data for PersonFragment through one UserRepository model: requestUserInfo yields a
 * UserDataBean for showUserInfo, and requestNewsCounts yields a raw JSONObject that is passed to
 * showNewsCounts without any parsing here.
 */
package app.presenter;

import app.api.UserRepository;
import app.contract.UserInfoContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.home.fragment.PersonFragment;

import org.json.JSONObject;

/**
 * Loads user info and the news counts JSON for PersonFragment. requestNewsCounts only starts the
 * JSON load.
 */
public class PersonPresenter extends BasePresenter implements UserInfoContract.Presenter {

    /**
     * createModel delegates to newModel, which keeps the concrete model type in one place.
     */
    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type both request methods cast getModel() to.
     */
    public UserRepository newModel() {
        return new UserRepository();
    }

    @Override
    public void requestUserInfo() {
        ((UserRepository) getModel()).loadUserInfo(new DataView<UserDataBean>() {
            @Override
            public void showData(UserDataBean userDataBean) {
                ((PersonFragment) getView()).showUserInfo(userDataBean);
            }

            // Only the message reaches showMessage, so the code is dropped here, unlike in
            // showError.
            @Override
            public void showError(int code, String error) {
                ((PersonFragment) getView()).showMessage(error);
            }
        });
    }

    /**
     * Takes no arguments, so the request carries nothing that selects which counts are fetched.
     */
    @Override
    public void requestNewsCounts() {

        ((UserRepository) getModel()).loadNewsCounts(new DataView<JSONObject>() {
            // The JSONObject is passed on unread; no key is checked here.
            @Override
            public void showData(JSONObject jsonObject) {
                ((PersonFragment) getView()).showNewsCounts(jsonObject);
            }

            @Override
            public void showError(int code, String error) {
                ((PersonFragment) getView()).showError(code, error);
            }
        });
    }
}
