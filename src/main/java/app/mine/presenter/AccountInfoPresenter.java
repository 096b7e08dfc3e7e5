/*
 * Connects the account info screen to UserProfileApi: createModel supplies a new UserProfileApi,
 * and each request casts getModel back to that type, passes its arguments plus an anonymous
 * DataView, and forwards the reply to AccountInfoActivity. An uploaded icon's reply goes to
 * showSuccess, a profile update's reply goes to showMessage, and both failures keep the error
 * code.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.AccountInfoActivity;

import java.io.File;

import app.base.model.BaseModel;
import app.api.contract.UploadContract;
import app.mine.model.UserProfileApi;

public class AccountInfoPresenter extends BasePresenter implements UploadContract.UploadPresenter{
    @Override
    public BaseModel createModel() {
        return createAccountModel();
    }

    public UserProfileApi createAccountModel() {
        return new UserProfileApi();
    }

    @Override
    public void uploadFile(File userIcon) {
        ((UserProfileApi)getModel()).uploadFile(userIcon, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((AccountInfoActivity) getView()).showSuccess(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((AccountInfoActivity) getView()).showError(errorCode,msg);
            }
        });
    }

    @Override
    public void updateProfile(String nickname, String gender) {
        ((UserProfileApi)getModel()).updateProfile(nickname, gender, new DataView<String>() {
            @Override
            public void showData(String data) {
                ((AccountInfoActivity) getView()).showMessage(data);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((AccountInfoActivity) getView()).showError(errorCode,msg);
            }
        });
    }
}
