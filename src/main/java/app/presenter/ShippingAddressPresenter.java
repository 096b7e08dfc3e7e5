package app.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.home.ui.ShippingAddressActivity;

import app.api.OrderApiImpl;
import app.base.model.BaseModel;
import app.contract.OrderContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the shipping address screen. Through OrderApiImpl it loads order info, checks coin
 * balance, pays and places orders.
 */
public class ShippingAddressPresenter extends BasePresenter<OrderApiImpl, ShippingAddressActivity>
        implements OrderContract.Presenter
{
    @Override
    public BaseModel createModel()
    {
        return  createShippingModel() ;
    }

    public OrderApiImpl createShippingModel()
    {
        return new OrderApiImpl() ;
    }

    @Override
    public void reset()
    {
        // The order info response is passed to showMessage as raw text, without parsing.
        getModel().loadOrderInfo(new DataView<String>()
                                 {
                                     @Override
                                     public void showData(String data)
                                     {
                                         getView().showMessage(data);
                                     }

                                     @Override
                                     public void showError(int code, String message)
                                     {
                                         getView().showError(code , message);
                                     }
                                 }
        );

    }

    @Override
    public void validateOrder(String type, String orderId, String orderCanUseCoin)
    {
        // The submitOrder reply must contain "data" with "isEnoughCoin" and "cash". This parsing
        // matches SeriesDetailPresenter.checkOrder, so change both together if the response format
        // changes.
        getModel().submitOrder(type, orderId , orderCanUseCoin , new DataView<String>()
                               {
                                   @Override
                                   public void showData(String data)
                                   {
                                       try{

                                           JSONObject jsonObject = new JSONObject(data) ;
                                           JSONObject object = jsonObject.getJSONObject("data") ;
                                           boolean isEnoughCoin = object.getBoolean("isEnoughCoin");
                                           String cash = object.getString("cash") ;

                                           getView().showCheckState(cash ,isEnoughCoin) ;

                                       }
                                       catch (JSONException e)
                                       {
                                           e.printStackTrace();

                                           //错误码是200
                                           getView().showPayError(200 , "json error") ;
                                       }
                                   }

                                   @Override
                                   public void showError(int code, String message)
                                   {
                                       // Request failures use the same showPayError as parse
                                       // failures. Only the code and message tell the two apart.
                                       getView().showPayError(code ,message);
                                   }
                               }
        );
    }

    @Override
    public void prepareOrder(String type ,String id ,String buyCount,String payType,String couponId ,String useValue, String isCoin )
    {
        // Every argument is a String passed by position, in the order type, id, buyCount, payType,
        // couponId, useValue, isCoin. placeOrder below takes overlapping values in a different
        // order. Copying an argument list between the two calls compiles but swaps values
        // silently.
        getModel().payOrder(type ,id ,buyCount,payType,couponId,useValue,isCoin
                , new DataView<WeixinPayBean>()
                        {
                            @Override
                            public void showData(WeixinPayBean data)
                            {
                                getView().showResult(data);
                            }

                            @Override
                            public void showError(int code, String message)
                            {
                                getView().showCancelError(code , message);
                            }
                        }
                , new DataView<AliPaybean>()
                        {
                            @Override
                            public void showData(AliPaybean data)
                            {
                                getView().showResult(data);
                            }

                            @Override
                            public void showError(int code, String message)
                            {
                                getView().showCancelError(code , message);
                            }
                        }
                , new DataView<String>()
                        {
                            @Override
                            public void showData(String data)
                            {
                                getView().showResult(data);
                            }

                            @Override
                            public void showError(int code, String message)
                            {
                                getView().showCancelError(code ,message) ;
                            }
                        }
        );
    }

    @Override
    public void prepareFullOrder(String courseId, String buyCount, String buyType, String couponId, String isCoin, String paySrc, String payType, String useValue)
    {
        // The placeOrder reply is treated as the order id and passed unparsed to showOrderId.
        // Failures go to showRefundError.
        getModel().placeOrder(courseId ,buyCount ,buyType ,couponId ,isCoin ,paySrc ,payType ,useValue , new DataView<String>()
        {
            @Override
            public void showData(String data)
            {
                getView().showOrderId(data);
            }

            @Override
            public void showError(int code, String message)
            {
                getView().showRefundError(code ,message);
            }
        });
    }

}
