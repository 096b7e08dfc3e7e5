/*
 * Runs the wallet screen through CoinLoader. requestCoinBalance reads a JSON reply into a cash
 * amount and a list of preset amounts, and createPayOrder asks the model for payment parameters,
 * which arrive as either a WeixinPayBean or an AliPaybean. The coin balance callbacks check that a
 * view is still attached before using it; the pay order callbacks do not. The Gson field is reused
 * for every balance response.
 */
package app.mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.mine.MyWalletActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.PayContract;
import app.mine.model.CoinLoader;

public class MyWalletPresenter extends BasePresenter implements PayContract.PayPresenter {

    private Gson gson=new Gson();

    @Override
    public BaseModel createModel() {
        return createWalletModel();
    }

    public CoinLoader createWalletModel() {
        return new CoinLoader();
    }

    @Override
    public void requestCoinBalance() {
        ((CoinLoader)getModel()).loadCoinBalance(new DataView<Object>() {
            @Override
            public void showData(Object object) {
                // The cast expects the model to deliver a JSONObject; any other type throws
                // ClassCastException, which the JSONException catch does not handle.
                JSONObject obj= (JSONObject) object;
                try {
                    JSONObject dataObj = obj.getJSONObject("data");
                    JSONArray cashArr = dataObj.getJSONArray("cashLists");
                    // cashLists is read before cash, so a missing cash key still discards the
                    // parsed list and nothing is shown.
                    List<String> cashLists=gson.fromJson(cashArr.toString(),new TypeToken<List<String>>(){}.getType());
                    // getDouble widens whole numbers, so a cash value of 12 reaches the view as
                    // 12.0.
                    double cash = dataObj.getDouble("cash");
                    if (getView()!=null){
                        ((MyWalletActivity) getView()).showCoinBalance(cash,cashLists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void showError(int errorCode, String msg) {
                if (getView()!=null){
                    ((MyWalletActivity) getView()).showError(errorCode,msg);
                }

            }
        });
    }

    /**
     * The model gets two callbacks, one for WeixinPayBean and one for AliPaybean. Either bean
     * reaches the activity through onPayParams, and both failures go to showFailure.
     */
    @Override
    public void createPayOrder(float amount, String payment) {
        ((CoinLoader)getModel()).createPayOrder(amount,payment, new DataView<WeixinPayBean>() {
            @Override
            public void showData(WeixinPayBean object) {
                ((MyWalletActivity) getView()).onPayParams(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((MyWalletActivity) getView()).showFailure(errorCode,msg);
            }
        }, new DataView<AliPaybean>() {
            @Override
            public void showData(AliPaybean object) {
                ((MyWalletActivity) getView()).onPayParams(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((MyWalletActivity) getView()).showFailure(errorCode,msg);
            }
        });
    }
}
