/*
 * Wires the password-edit screen to PasswordModifier, the model that createModel supplies; its one
 * request forwards the model's reply text to EditPasswordActivity.showSuccess and its failure to
 * showFailure.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.EditPasswordActivity;

import app.base.model.BaseModel;
import app.api.contract.NicknameContract;
import app.mine.model.PasswordModifier;

public class EditPasswordPresenter extends BasePresenter implements NicknameContract.NicknamePresenter{
    @Override
    public BaseModel createModel() {
        return createPasswordModel();
    }

    public PasswordModifier createPasswordModel() {
        return new PasswordModifier();
    }

    /**
     * The contract method is modifyPassword, and it carries the new password and its confirmation to
     * PasswordModifier. Failures show only the message.
     */
    @Override
    public void modifyPassword(String password, String affirmPassword) {
        ((PasswordModifier)getModel()).modifyPassword(password, affirmPassword, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((EditPasswordActivity) getView()).showSuccess(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EditPasswordActivity) getView()).showFailure(msg);
            }
        });
    }
}
