/*
 * Fetches earning records for the earnings detail screen: WalletDetailApi returns raw JSON text,
 * and showData digs out data.orders, turns it into an EarningDetail list with the shared Gson
 * field, then hands it to EarningDetailActivity. Failures from the model reach showError with the
 * message before the code.
 */
package app.mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.EarningDetail;
import com.jallerex.feimooc.mine.EarningDetailActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.model.BaseModel;
import app.api.contract.EarningContract;
import app.mine.model.WalletDetailApi;

public class EarningDetailPresenter extends BasePresenter implements EarningContract.EarningPresenter {

    /**
     * One Gson instance is reused for every response this presenter parses.
     */
    Gson gson = new Gson();

    @Override
    public BaseModel createModel() {
        return createEarningDetailModel();
    }

    public WalletDetailApi createEarningDetailModel() {
        return new WalletDetailApi();
    }

    /**
     * type, start and limit go to the model unchanged.
     */
    @Override
    public void fetchEarnings(String type,String start,String limit) {
        ((WalletDetailApi)getModel()).loadEarnings(type, start, limit,  new DataView<String>() {

            @Override
            public void showData(String object) {
                JSONArray array;
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    JSONObject mes = jsonObject.getJSONObject("data");
                    // getJSONArray needs orders to be an array; if data or orders is missing or of
                    // another type, JSONException skips the view update and the screen receives
                    // nothing.
                    array = mes.getJSONArray("orders");
                    // The array is turned back into text so that Gson can map it using the
                    // TypeToken's generic List type.
                    List<EarningDetail> earningDetails = gson.fromJson(array.toString(),
                            new TypeToken<List<EarningDetail>>() {}.getType());
                    ((EarningDetailActivity) getView()).showEarnings(earningDetails);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((EarningDetailActivity) getView()).showError(msg, errorCode);
            }
        });

    }

}
