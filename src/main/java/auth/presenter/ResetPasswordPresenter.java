/*
 * Forwards a password update from ResetPasswordActivity to a PasswordModelImpl. The result is
 * mapped to the activity's success or error method. Both casts, of the model and of the view,
 * assume the presenter was created for that activity.
 */
package auth.presenter;

import app.base.model.BaseModel;
import app.user.api.PasswordContract;
import app.user.impl.PasswordModelImpl;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.login.ui.ResetPasswordActivity;

public class ResetPasswordPresenter extends BasePresenter implements PasswordContract.PasswordView {
    public PasswordModelImpl createPasswordModel() {
        return new PasswordModelImpl();
    }

    @Override
    public BaseModel createModel() {
        return createPasswordModel();
    }



    /**
     * The s and s2 arguments go to updatePassword unchanged and in the same order.
     */
    @Override
    public void requestUpdatePassword(String s, String s2) {
        ((PasswordModelImpl) getModel()).updatePassword(s, s2, new DataView<String>() {
            @Override
            public void showData(String message) {
                ((ResetPasswordActivity) getView()).showUpdateSuccess(message);
            }

            // Only the message reaches the view. The int code is discarded.
            @Override
            public void showError(int i, String string) {
                ((ResetPasswordActivity) getView()).showUpdateError(string);
            }
        });
    }



}
