package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.SettingActivity;

import app.base.model.BaseModel;
import app.api.contract.ProfileContract;
import app.mine.model.LogoutApi;

public class SettingPresenter extends BasePresenter implements ProfileContract.ProfilePresenter {
    @Override
    public BaseModel createModel() {
        return createSettingModel();
    }

    public LogoutApi createSettingModel() {
        return new LogoutApi();
    }

    @Override
    public void requestLogout() {
        ((LogoutApi)getModel()).logout(new DataView<String>() {
            @Override
            public void showData(String object) {
                // A result arriving after the view has gone is dropped here. The error callback
                // below does nothing, so a failed logout leaves the screen unchanged.
                if (getView()!=null){
                    ((SettingActivity) getView()).showSuccess(object);
                }
            }

            @Override
            public void showError(int errorCode, String msg) {

            }
        });
    }

}
