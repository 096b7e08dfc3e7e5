/*
 * Loads wallet figures for the earnings screen: WalletLoader.loadWallet returns JSON text, and
 * showData reads userRole from data and earnings and money from data.userWallet, then passes all
 * three as strings to EarningActivity.showWallet. Failures reach showError with the message first.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.EarningActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.VerifyCodeContract;
import app.mine.model.WalletLoader;

public class EarningPresenter extends BasePresenter implements VerifyCodeContract.VerifyCodePresenter {
    @Override
    public BaseModel createModel() {
        return createEarningModel();
    }

    public WalletLoader createEarningModel() {
        return new WalletLoader();
    }

    @Override
    public void requestWallet() {
        ((WalletLoader)getModel()).loadWallet(new DataView<String>() {
            @Override
            public void showData(String object) {
                try {
                    JSONObject jsonObject=new JSONObject(object);
                    JSONObject mes=jsonObject.getJSONObject("data");
                    JSONObject json=mes.getJSONObject("userWallet");
                    String userRole=mes.getString("userRole") ;
                    // earnings becomes totalMoney and money becomes currentMoney, both read from
                    // the same userWallet object, while userRole sits one level higher under data.
                    String totalMoney=  json.getString("earnings");
                    String currentMoney= json.getString("money");
                    ((EarningActivity) getView()).showWallet(userRole,totalMoney,currentMoney);
                } catch (JSONException e) {
                    // Any missing field aborts the whole update, and showWallet is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EarningActivity) getView()).showError(msg,errorCode);

            }
        });
    }
}
