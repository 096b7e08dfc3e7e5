/*
 * Satisfies the change-password presenter contract without a model: createEmptyModelTwo returns
 * null, which createModel passes on, and confirmChange has an empty body, so it sends nothing.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;

import app.base.model.BaseModel;
import app.api.contract.ChangePasswordContract;
import app.api.contract.ChangePasswordModel;

public class EmptyPresenterTwo extends BasePresenter implements ChangePasswordContract.ChangePasswordPresenter{
    @Override
    public BaseModel createModel() {
        return createEmptyModelTwo();
    }

    public ChangePasswordModel createEmptyModelTwo() {
        return null;
    }

    @Override
    public void confirmChange() {
    }
}
