/*
 * Declares the roles behind share, learning, purchase and favorite actions. A requester receives
 * each action, and a model carries it out and answers through one or more DataViews. A callback
 * then gets each outcome, usually as a String message, a boolean flag or a bean. Requests and
 * model methods mostly pair by name and keep the same argument order, for example requestAddLearn
 * with submitAddLearn and requestNeedAddress with fetchNeedAddress.
 */
package app.contract;

import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Groups the roles for share info, watch time, un-learn, coin checks, add-learn and VIP add-learn, payment,
 * address needs, favorites and recommendations.
 */
public interface ShareContract {
    interface ShareRequester {
        void requestInfo(String courseId);
        /**
         * This line declares two methods: requestWatchTimeUpdate and requestUnLearn.
         */
        void requestWatchTimeUpdate(String courseId, String lessonId,int lastWatchTime,String type,String visitorId,String status); void requestUnLearn(String courseId,  String targetType);
        /**
         * The model answers a coin check with a single String, while onCoinChecked expects a cash
         * String and an enough-coin flag.
         */
        void requestCoinCheck(String activityType, String targetType, String targetId);
        void requestAddLearn(String activityType,  String targetId, String targetType, String joinPushLogId);
        void requestVipAddLearn(String isVipUser,  String activityType, String targetId, String targetType, String joinPushLogId);
        void requestPay(String activityType, String targetType, String targetId, String payment, String joinPushLogId, String receiveGift, String giftCode, String doId);
        void requestNeedAddress(String courseId);
        void requestFavorite(String courseId, String targetType);
        void requestRecommendDone(String recommendTableId, String recommendPushLogId, String type);
        /**
         * requestFavorite and requestUnfavorite take courseId and then targetType, the same order
         * that submitFavorite and submitUnfavorite use.
         */
        void requestUnfavorite(String courseId, String targetType);
        void requestLessonClickInfo(String courseId, String lessonId);
    }

    /**
     * Code and message failures arrive through several distinct methods: onCoinCheckFailed,
     * onAddLearnFailed, onUnLearnFailed, onOrderFailed, onFavoriteFailed and onNeedAddressFailed. Each needs its
     * own handling.
     */
    interface ShareCallback {
        void onShareCode(ShareCodeBean data);

        /**
         * The order result is typed Object, in line with createOrder offering three DataViews of
         * different types: WeixinPayBean, AliPaybean and String.
         */
        void onOrderCreated(Object data);

        void onCoinCheckFailed(int code, String message);

        /**
         * Passes the check result together with an orderId string.
         */
        void onNeedAddress(boolean isNeedAddress, String orderId);

        void onAddLearnFailed(int code, String message);

        void onUnLearnFailed(int code, String message);

        void onFavorited(String s);

        void onUnLearned(String message);

        void onOrderFailed(int code, String s);
        void onUnfavorited(String s);

        void onFavoriteFailed(int code, String message);

        void onNeedAddressFailed(int code, String message);

        void onWatchTimeUpdated(boolean isUpdated);

        void onCoinChecked(String cash, boolean isEnoughCoin);

        void onLearnAdded(String msg);
    }

    interface ShareModel extends BaseModel {
        /**
         * This parameter is named targetId, while requestInfo calls it courseId. The answer here
         * is a String, while onShareCode takes a ShareCodeBean.
         */
        void loadShareInfo(String targetId, DataView<String> dataView);

        void submitUnLearn(String courseId, String targetType, DataView<String> dataView);



        /**
         * Takes the same six arguments as requestWatchTimeUpdate, plus a DataView that delivers a Boolean.
         */
        void submitWatchTime(String courseId, String lessonId,int lastWatchTime,String type,String visitorId,String status, DataView<Boolean> dataView);

        void submitVipAddLearn(String isVipUser, String activityType, String targetId, String targetType, String joinPushLogId, DataView<String> dataView);



        void checkEnoughCoin(String activityType, String targetType, String targetId, DataView<String> dataView);

        /**
         * Takes requestAddLearn's four arguments in the same order. submitVipAddLearn differs only
         * by an extra isVipUser in front.
         */
        void submitAddLearn(String activityType, String targetId, String targetType, String joinPushLogId, DataView<String> dataView);

        void submitUnfavorite(String courseId, String targetType, DataView<String> dataView);

        void loadLessonClickInfo(String courseId, String lessonId, DataView<String> dataView);

        /**
         * Takes requestPay's eight String arguments in the same order, then three DataViews typed
         * WeixinPayBean, AliPaybean and String, one for each possible answer shape.
         */
        void createOrder(String activityType, String targetType, String targetId, String payment, String joinPushLogId, String receiveGift, String giftCode, String doId,DataView<WeixinPayBean> iDataView,DataView<AliPaybean> aliPaybeanDataView,DataView<String> stringDataView);

        /**
         * The need-address check comes back as a String, while onNeedAddress expects a boolean and
         * an orderId.
         */
        void fetchNeedAddress(String courseId, DataView<String> dataView);

        void submitFavorite(String courseId, String targetType, DataView<String> dataView);

        void submitRecommendDone(String recommendTableId, String recommendPushLogId, String type, DataView<String> dataView);
    }

}
