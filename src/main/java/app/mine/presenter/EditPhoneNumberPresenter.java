package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.EditPhoneNumberActivity;

import app.base.model.BaseModel;
import app.api.contract.ModifyInfoContract;
import app.mine.model.PhoneUpdater;

public class EditPhoneNumberPresenter extends BasePresenter implements ModifyInfoContract.ModifyInfoPresenter {
    @Override
    public BaseModel createModel() {
        return createPhoneModel();
    }

    public PhoneUpdater createPhoneModel() {
        return new PhoneUpdater();
    }

    /**
     * The single argument goes to PhoneUpdater.modifyField. Errors are shown through showWarning.
     */
    @Override
    public void modifyField(String nickName) {
        ((PhoneUpdater)getModel()).modifyField(nickName, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((EditPhoneNumberActivity) getView()).showSuccess(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EditPhoneNumberActivity) getView()).showWarning(msg);
            }
        });
    }

    /**
     * Both outcomes of modifyInfo are routed to showFailure, and that includes the success text.
     */
    @Override
    public void modifyInfo(String position, String name) {
        ((PhoneUpdater)getModel()).modifyInfo(position,name, new DataView<String>() {
            @Override
            public void showData(String object) {

                ((EditPhoneNumberActivity) getView()).showFailure(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EditPhoneNumberActivity) getView()).showFailure(msg);
            }
        });
    }
}
