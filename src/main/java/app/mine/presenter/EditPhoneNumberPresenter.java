/*
 * Drives a two-step phone number change through PhoneUpdater: sendNewPhoneCode asks for an SMS
 * code for the new number, and updatePhone then submits that number with the received code. The
 * presenter keeps no state between the two calls, so the view supplies the number again to
 * updatePhone, and nothing here enforces that a code was requested first.
 */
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
     * The single argument goes to PhoneUpdater.sendNewPhoneCode. Errors are shown through showWarning.
     */
    @Override
    public void sendNewPhoneCode(String phoneNumber) {
        ((PhoneUpdater)getModel()).sendNewPhoneCode(phoneNumber, new DataView<String>() {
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
     * Both outcomes of updatePhone are routed to showUpdateResult, and that includes the success text.
     */
    @Override
    public void updatePhone(String phone, String smsCode) {
        ((PhoneUpdater)getModel()).updatePhone(phone,smsCode, new DataView<String>() {
            @Override
            public void showData(String object) {

                ((EditPhoneNumberActivity) getView()).showUpdateResult(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EditPhoneNumberActivity) getView()).showUpdateResult(msg);
            }
        });
    }
}
