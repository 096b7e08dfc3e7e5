/*
 * Connects ShippingAddressActivity to OrderApiImpl for address lookup, coin check, payment with
 * receiver details, and gift submission. Each request builds its own anonymous DataView callbacks,
 * and the presenter keeps no state of its own, so these calls need no fixed order on the
 * presenter's side. Replies are mostly forwarded unparsed; only validateOrder reads fields out of
 * JSON. Each path reports errors through its own view method.
 */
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
 * Presenter for the shipping address screen. Through OrderApiImpl it loads the history address,
 * checks coin balance, pays and submits the order gift.
 */
public class ShippingAddressPresenter extends BasePresenter<OrderApiImpl, ShippingAddressActivity>
        implements OrderContract.Presenter
{
    @Override
    public BaseModel createModel()
    {
        // createModel returns the result of createShippingModel, which is a new OrderApiImpl on
        // each call.
        return  createShippingModel() ;
    }

    public OrderApiImpl createShippingModel()
    {
        return new OrderApiImpl() ;
    }

    @Override
    public void requestHistoryAddress()
    {
        // The history address response is passed to showHistoryAddress as raw text, without parsing.
        getModel().loadHistoryAddress(new DataView<String>()
                                 {
                                     @Override
                                     public void showData(String data)
                                     {
                                         getView().showHistoryAddress(data);
                                     }

                                     @Override
                                     public void showError(int code, String message)
                                     {
                                         // Address load failures use the general showError. The
                                         // check, payment and gift paths each report errors
                                         // through their own methods.
                                         getView().showError(code , message);
                                     }
                                 }
        );

    }

    @Override
    public void validateOrder(String activityType, String targetType, String targetId)
    {
        // The checkEnoughCoin reply must contain "data" with "isEnoughCoin" and "cash". This parsing
        // matches SeriesDetailPresenter.checkOrder, so change both together if the response format
        // changes.
        getModel().checkEnoughCoin(activityType, targetType , targetId , new DataView<String>()
                               {
                                   @Override
                                   public void showData(String data)
                                   {
                                       try{

                                           JSONObject jsonObject = new JSONObject(data) ;
                                           JSONObject object = jsonObject.getJSONObject("data") ;
                                           // A missing isEnoughCoin key or a value of any other
                                           // kind makes getBoolean throw, and control jumps to the
                                           // catch below.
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
                                       getView().showPayError(code ,message);
                                   }
                               }
        );
    }

    /**
     * No argument is checked here, so empty or null strings reach payOrder exactly as given.
     */
    @Override
    public void prepareOrder(String targetId ,String payType ,String receiveName,String tel,String area ,String address, String receiveGift )
    {
        // Every argument is a String passed by position, in the order targetId, payType, receiveName, tel,
        // area, address, receiveGift. submitOrderGift below takes overlapping values in a different
        // order. Copying an argument list between the two calls compiles but swaps values
        // silently.
        getModel().payOrder(targetId ,payType ,receiveName,tel,area,address,receiveGift
                , new DataView<WeixinPayBean>()
                        {
                            @Override
                            public void showData(WeixinPayBean data)
                            {
                                // Whichever of the three callbacks fires, a success goes to the
                                // showResult overload for its reply type, so the view needs an
                                // overload for each of the three types.
                                getView().showResult(data);
                            }

                            @Override
                            public void showError(int code, String message)
                            {
                                // Payment failures go to showCancelError rather than showPayError,
                                // which keeps check failures and payment failures apart in the
                                // view.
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
    public void requestOrderGift(String courseId, String orderId, String receiveGift, String name, String tel, String area, String address, String remark)
    {
        // The submitOrderGift reply is the server message and is passed unparsed to showGiftSubmitted.
        // Failures go to showRefundError.
        getModel().submitOrderGift(courseId ,orderId ,receiveGift ,name ,tel ,area ,address ,remark , new DataView<String>()
        {
            @Override
            public void showData(String data)
            {
                getView().showGiftSubmitted(data);
            }

            @Override
            public void showError(int code, String message)
            {
                getView().showRefundError(code ,message);
            }
        });
    }

}
