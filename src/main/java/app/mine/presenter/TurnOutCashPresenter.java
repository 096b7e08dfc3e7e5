/*
 * Submits a cash withdrawal: requestWalletOutput passes the amount text to
 * WalletOutputApi.submitWalletOutput and reports the reply through
 * TurnOutCashActivity.showOutputSuccess.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.TurnOutCashActivity;

import app.base.model.BaseModel;
import app.api.contract.SmsContract;
import app.mine.model.WalletOutputApi;

public class TurnOutCashPresenter extends BasePresenter implements SmsContract.SmsPresenter {

    @Override
    public BaseModel createModel() {
        return createCashModel();
    }

    public WalletOutputApi createCashModel() {
        return new WalletOutputApi();
    }

    /**
     * Asks WalletOutputApi to submit a withdrawal of price. showError takes the message first and the
     * code second, unlike several other screens.
     */
    @Override
    public void requestWalletOutput(String price) {
        ((WalletOutputApi)getModel()).submitWalletOutput(price, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TurnOutCashActivity) getView()).showOutputSuccess(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TurnOutCashActivity) getView()).showError(msg,errorCode);
            }
        });
    }
}
