/*
 * Handles SeriesDetailActivity's series purchase calls through an OrderRepository: loading a
 * series course, checking the coin balance and paying. Each request passes its successful reply to
 * its own view method. Each request also has its own error method: showError for the series load,
 * showPayError for the coin check and showCancelError for payment.
 */
package app.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.SeriesCourseBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.home.ui.SeriesDetailActivity;

import app.api.OrderRepository;
import app.base.model.BaseModel;
import app.contract.PaymentContract;

import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDetailPresenter extends BasePresenter<OrderRepository, SeriesDetailActivity> implements PaymentContract.Presenter {

    @Override
    public BaseModel createModel() {
        // createModel delegates to createSeriesDetailModel, which creates a new OrderRepository on
        // each call.
        return createSeriesDetailModel();
    }

    public OrderRepository createSeriesDetailModel() {
        return new OrderRepository();
    }

    @Override
    public void requestSeriesCourse(String seriesId) {
        // seriesId is passed to loadSeriesCourse unchanged, and the SeriesCourseBean that comes
        // back reaches showSeriesCourse as is.
        getModel().loadSeriesCourse(seriesId, new DataView<SeriesCourseBean>() {
            @Override
            public void showData(SeriesCourseBean data) {
                getView().showSeriesCourse(data);
            }

            @Override
            public void showError(int code, String message) {
                getView().showError(code, message);
            }
        });
    }

    @Override
    public void checkOrder(String targetType, String targetId) {
        // checkEnoughCoin replies with raw JSON that must contain "data.isEnoughCoin" and "data.cash".
        // getBoolean accepts true/false or the strings "true"/"false" and throws on anything else.
        getModel().checkEnoughCoin(targetType, targetId, new DataView<String>() {
            @Override
            public void showData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject object = jsonObject.getJSONObject("data");
                    boolean isEnoughCoin = object.getBoolean("isEnoughCoin");
                    String cash = object.getString("cash");

                    getView().showCheckState(cash, isEnoughCoin);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure uses the same showPayError as a request failure. The view
                    // can tell them apart only by the fixed code 200 and the "json error" message.
                    getView().showPayError(200, "json error");
                }
            }

            @Override
            public void showError(int code, String message) {
                getView().showPayError(code, message);
            }
        });
    }

    @Override
    public void confirmOrder(String targetType, String targetId, String payType) {
        // payOrder takes three callbacks, each with a different reply type. Each success goes to
        // the showResult overload for that type, and each failure goes to showCancelError, so the
        // view reacts the same way whichever callback fires.
        getModel().payOrder(targetType, targetId, payType, new DataView<WeixinPayBean>() {
                    @Override
                    public void showData(WeixinPayBean data) {
                        getView().showResult(data);
                    }

                    @Override
                    public void showError(int code, String message) {
                        getView().showCancelError(code, message);
                    }
                }, new DataView<AliPaybean>() {
                    @Override
                    public void showData(AliPaybean aliPaybean) {
                        getView().showResult(aliPaybean);
                    }

                    @Override
                    public void showError(int code, String message) {
                        getView().showCancelError(code, message);
                    }
                }, new DataView<String>() {
                    @Override
                    public void showData(String string) {
                        getView().showResult(string);
                    }

                    @Override
                    public void showError(int code, String message) {
                        getView().showCancelError(code, message);
                    }
                });
    }

}
