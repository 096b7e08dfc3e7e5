/*
 * Satisfies the bind-phone presenter contract without a model: createEmptyModel returns null, so
 * createModel does too, and sendCode has an empty body, issuing no request.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;

import app.base.model.BaseModel;
import app.api.contract.BindPhoneContract;
import app.api.contract.BindPhoneModel;

public class EmptyPresenter extends BasePresenter implements BindPhoneContract.BindPhonePresenter {
    @Override
    public BaseModel createModel() {
        return createEmptyModel();
    }

    public BindPhoneModel createEmptyModel() {
        return null;
    }

    @Override
    public void sendCode() {
    }
}
