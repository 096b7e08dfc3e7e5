package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.bean.TeacherReviews;

import java.util.List;

/**
 * 老师评论页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TeacherReviewContract {
    interface View2 {
        void showReplyPosted(TeacherReviews teacherReviews);
        void showLeaveWords(List<LeaveWordBean> leaveWords);
        void showReviewDeleted();
        void showError(int code, String msg);
        void showMessage(String s);
        void showLeaveWordPosted(String s);
        void showMessageSent(String s);
        void showLessonNote(String s);
        void showReplyError(String s);
    }

    interface Presenter {
        /**删除评论*/
        void requestDeleteReview(String reviewId);
        /**发送消息*/
        void requestSendMessage(String toId, String content);
        void requestPostLeaveWord(String targetId, String targetType, String content);
        /**提交笔记*/
        void requestSaveLessonNote(String targetId, String targetType, String lessonId, String content);
        /**
         * start and limit are ints here, but reviewId in requestDeleteReview and in the Model's
         * delete and reply calls is a String.
         */
        void requestLeaveWords(String targetId, String targetType, int start, int limit);
        void requestReplyReview(String reviewId, String content);
        void requestLessonNote(String targetId, String targetType, String lessonId);
    }

    public interface Model extends BaseModel {
        /**
         * deleteReview takes no targetId or targetType, unlike postLeaveWord and saveLessonNote.
         */
        void deleteReview(String reviewId, DataView<String> callback);
        void sendMessage(String toId, String content, DataView<String> stringDataView);
        void postLeaveWord(String targetId, String targetType, String content, DataView<String> stringDataView);
        /**提交笔记*/
        void saveLessonNote(String targetId, String targetType, String lessonId, String content, DataView<String> stringDataView);
        /**查询回复*/
        void loadLeaveWords(String targetId, String targetType, int start, int limit, DataView<List<LeaveWordBean>> callback);
        /**
         * loadLessonNote takes targetId, targetType and a lessonId rather than uid or token. It
         * reports only a plain String.
         */
        void loadLessonNote(String targetId, String targetType, String lessonId, DataView<String> stringDataView);
        void replyReview(String reviewId, String content, DataView<TeacherReviews> callback);
    }
}
