package app.contract;

import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Groups the roles for share info, checks, course, lesson, column and teacher shares, payment,
 * codes, links and images.
 */
public interface ShareContract {
    interface ShareRequester {
        void requestInfo(String userId);
        /**
         * This line declares two methods: requestCheck and requestCourseShare.
         */
        void requestCheck(String userId, String mCode,int type,String mTeacherId,String teacherId,String mTitle); void requestCourseShare(String userId,  String shareInfo);
        void requestLesson(String userId, String activeStatus, String lessonId);
        void requestColumnShare(String userId,  String mCustomerId, String shareInfo, String updateSpec);
        void requestTeacherShare(String userId,  String mCustomerId, String courseId, String detail, String icon);
        void requestPay(String userId, String payAmount, String deviceType, String priceType, String agreeing, String token, String orderType, String payCode);
        void requestCode(String userId);
        void requestLink(String userId, String platform);
        void requestImage(String userId, String from, String fromType);
        void reportShareRequest(String userId, String taskLock);
        void cancelShareRequest(String userId, String courseId);
    }

    /**
     * Code and message failures arrive through several distinct methods: onShareFailed,
     * onShareWarning, onShareFault, onShareNotice, onShareIssue and onShareProblem. Each needs its
     * own handling.
     */
    interface ShareCallback {
        void onShareCode(ShareCodeBean data);

        /**
         * Receives an untyped Object, so the receiver must cast it.
         */
        void onShareResult(Object data);

        void onShareFailed(int code, String message);

        /**
         * Passes the check result together with a unionCode string.
         */
        void onShareChecked(boolean isShared, String unionCode);

        void onShareWarning(int code, String message);

        void onShareFault(int code, String message);

        void onShareText(String s);

        void onShareDone(String message);

        void onShareNotice(int code, String s);
        void onShareNoticeText(String s);

        void onShareIssue(int code, String message);

        void onShareProblem(int code, String message);

        void onShareToggled(boolean isCanceled);

        void onShareStatus(String s, boolean b);

        void onShareMessage(String msg);
    }

    interface ShareModel extends BaseModel {
        void loadShareInfo(String userId, DataView<String> dataView);

        void shareCourse(String userId, String mCode, DataView<String> dataView);



        /**
         * Takes the same six arguments as requestCheck, plus a DataView that delivers a Boolean.
         */
        void checkShare(String userId, String mCode,int type,String mTeacherId,String teacherId,String mTitle, DataView<Boolean> dataView);

        void shareTeacher(String userId, String mCustomerId, String courseId, String detail, String icon, DataView<String> dataView);



        void shareLesson(String userId, String lessonId, String code, DataView<String> dataView);

        void shareColumn(String userId, String lessonId, String code, String autoJudge, DataView<String> dataView);

        void reportShare(String userId, String useCouponId, DataView<String> dataView);

        void cancelShare(String userId, String cardNum, DataView<String> dataView);

        /**
         * Takes three result channels, as LessonContract.fetchPayInfo does: WeixinPayBean,
         * AliPaybean and String.
         */
        void sharePay(String userId, String courseId, String lessonId, String code, String autoJudge, String registedId, String payCode, String autologin,DataView<WeixinPayBean> iDataView,DataView<AliPaybean> aliPaybeanDataView,DataView<String> stringDataView);

        void fetchShareCode(String userId, DataView<String> dataView);

        void fetchShareLink(String code, String detail, DataView<String> dataView);

        void fetchShareImage(String code, String detail, String icon, DataView<String> dataView);
    }

}
