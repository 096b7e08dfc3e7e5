package app.contract;

import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.LessonDetailBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Groups the roles for a lesson's detail, order, payment, comment and favorite actions.
 */
public interface LessonContract {
    interface LessonRequester {
        void requestDetail(String courseId, String lessonId);

        void requestCancel(String courseId, String lessonId);

        void requestOrder(String userId, String courseId, String lessonId);

        void requestPay(String userId, String title, String lessonId, String mTopic);

        void requestComments(String userId,String lessonId);

        void requestReplies(String userId,String lessonId, String content);

        void requestFavorite(String userId,String lessonId);

        void requestUnfavorite(String userId, String currentId1, String currentId2);
    }

    /**
     * Failures come in three separate paths, onFailed, onWarning and onFault, each
     * with a code and a message. An implementer must handle each one.
     */
    interface LessonCallback {

        void onStatusChanged(String finishedStatus, boolean showAppreciate);

        void onDetailLoaded(LessonDetailBean data);

        void onFailed(int code, String message);

        void onMessage(String msg);

        /**
         * Receives an untyped Object, so the receiver must cast it.
         */
        void onResult2(Object data);

        void onToggled(boolean isSuccess);

        void onWarning(int code, String message);

        void onTextResult(String msg);

        void onFault(int code, String message);

        void onTextFault(String msg);
    }

    interface LessonModel extends BaseModel {

        /**
         * Takes two member ids besides courseId and lessonId, while requestDetail passes only
         * courseId and lessonId.
         */
        void fetchLessonDetail(String courseId, String lessonId, String memberId, String memberIdOrder,
                               DataView<LessonDetailBean> dataView);

        void cancelOrder(String userId, String toDeleteUserId, DataView<String> dataView);

        void fetchOrder(String userId, String courseId, String lessonId,
                        DataView<String> dataView);

        void submitComment(String lessonId, String memberId, DataView<String> dataView);

        void submitReply(String lessonId, String usedId, String memberId, DataView<String> dataView);

        void fetchPayToken(String userId, String courseId, DataView<String> dataView);

        void checkFavorite(String userId, String mCourseId, DataView<Boolean> dataView);

        /**
         * Takes three result channels: one for WeixinPayBean, one for AliPaybean and one for
         * String.
         */
        void fetchPayInfo(String title, String desc, String price, String orderId,
                          DataView<WeixinPayBean> DataView, DataView<AliPaybean> dataView1, DataView<String> dataView2);
    }


}
