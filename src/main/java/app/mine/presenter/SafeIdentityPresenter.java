/*
 * Verifies the user's current phone through SmsVerifyApi before a change: sendOldPhoneCode asks
 * for an SMS code to the old number, and checkOldPhone submits the code the user typed. Both carry
 * an updateType string through to the model unchanged. The presenter keeps nothing between the two
 * calls, so the view supplies updateType on each one.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.SafeIdentityActivity;

import app.base.model.BaseModel;
import app.api.contract.SettingContract;
import app.mine.model.SmsVerifyApi;

public class SafeIdentityPresenter extends BasePresenter implements SettingContract.SettingPresenter {


    @Override
    public BaseModel createModel() {
        return createSafeIdentityModel();
    }

    /**
     * The two requests differ only in the model call and in showCodeSent versus showOldPhoneChecked. Both pass
     * only the message on failure and drop the error code.
     */
    @Override
    public void sendOldPhoneCode(String userId,String updateType) {
        ((SmsVerifyApi)getModel()).sendOldPhoneCode(userId, updateType, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((SafeIdentityActivity) getView()).showCodeSent(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((SafeIdentityActivity) getView()).showError(msg);
            }
        });
    }

    @Override
    public void checkOldPhone(String smsCode, String updateType) {
        ((SmsVerifyApi)getModel()).checkOldPhone(smsCode, updateType, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((SafeIdentityActivity) getView()).showOldPhoneChecked(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((SafeIdentityActivity) getView()).showError(msg);
            }
        });
    }

    /**
     * It is declared last but used by createModel; the casts in both requests assume that getModel
     * returns this SmsVerifyApi.
     */
    public SmsVerifyApi createSafeIdentityModel() {
        return new SmsVerifyApi();
    }
}
