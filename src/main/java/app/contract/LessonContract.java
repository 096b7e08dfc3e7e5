package app.contract;

import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Groups the roles for a lesson's detail, learn check, coin check, payment, join and favorite actions.
 */
public interface LessonContract {
    interface LessonRequester {
        void requestFavorite(String targetId, String targetType);

        void requestLearnCheck(String courseId, String lessonId);

        void requestCoinCheck(String activityType, String targetType, String targetId);

        void requestPay(String activityType, String targetType, String targetId, String payment);

        void requestUnfavorite(String targetId,String targetType);

        void requestLessonDetail(String courseId,String lessonId, String type);

        void requestFavoriteState(String targetId,String targetType);

        void requestJoin(String activityType, String targetId, String targetType);
    }

    /**
     * Failures come in three separate paths, onFailed, onWarning and onFault, each
     * with a code and a message. An implementer must handle each one.
     */
    interface LessonCallback {

        void onCoinChecked(String cash, boolean isEnoughCoin);

        void onDetailLoaded(LessonDetailBean data);

        void onFailed(int code, String message);

        void onFavorited(String msg);

        /**
         * Receives an untyped Object, so the receiver must cast it.
         */
        void onPayInfoLoaded(Object data);

        void onFavoriteState(boolean isFavorite);

        void onWarning(int code, String message);

        void onUnfavorited(String msg);

        void onFault(int code, String message);

        void onJoined(String msg);
    }

    interface LessonModel extends BaseModel {

        /**
         * Takes a visitorId besides courseId, lessonId and type, while requestLessonDetail passes only
         * courseId, lessonId and type.
         */
        void fetchLessonDetail(String courseId, String lessonId, String type, String visitorId,
                               DataView<LessonDetailBean> dataView);

        void checkIsLearn(String courseId, String lessonId, DataView<String> dataView);

        void checkEnoughCoin(String activityType, String targetType, String targetId,
                        DataView<String> dataView);

        void submitUnfavorite(String targetId, String targetType, DataView<String> dataView);

        void submitJoin(String activityType, String targetId, String targetType, DataView<String> dataView);

        void submitFavorite(String targetId, String targetType, DataView<String> dataView);

        void checkFavorite(String targetId, String targetType, DataView<Boolean> dataView);

        /**
         * Takes three result channels: one for WeixinPayBean, one for AliPaybean and one for
         * String.
         */
        void fetchPayInfo(String activityType, String targetType, String targetId, String payment,
                          DataView<WeixinPayBean> DataView, DataView<AliPaybean> dataView1, DataView<String> dataView2);
    }


}
