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
        void showTeacherReviews(TeacherReviews teacherReviews);
        void showLeaveWords(List<LeaveWordBean> leaveWords);
        void showEmpty();
        void showError(int code, String msg);
        void showMessage(String s);
        void showDeleted(String s);
        void showLiked(String s);
        void showPosted(String s);
        void showReplied(String s);
    }

    interface Presenter {
        /**点击评论*/
        void selectReview(String reviewId);
        /**设置已读*/
        void markRead(String uid, String messageId);
        void requestReview(String uid, String token, String secretId);
        /**提交回复*/
        void requestReply(String uid, String token, String comment, String id);
        /**
         * leaveId and reviewId are ints here, but reviewId in selectReview and in the Model's
         * delete and like calls is a String.
         */
        void requestLeaveWords(String uid, String token, int leaveId, int reviewId);
        void clearDraft(String uid, String token);
        void clearReply(String uid, String token, String id);
    }

    public interface Model extends BaseModel {
        /**
         * deleteReview takes no uid or token, unlike postLeaveWord and replyLeaveWord.
         */
        void deleteReview(String reviewId, DataView<String> callback);
        void likeReview(String uid, String reviewId, DataView<String> stringDataView);
        void postLeaveWord(String uid, String token, String comment, DataView<String> stringDataView);
        /**提交回复*/
        void replyLeaveWord(String uid, String token, String comment, String id, DataView<String> stringDataView);
        /**查询回复*/
        void loadLeaveWords(String uid, String token, int leaveId, int reviewId, DataView<List<LeaveWordBean>> callback);
        /**
         * submitTeacherReview takes paging strings and an orderField rather than uid or token. It
         * reports only a plain String.
         */
        void submitTeacherReview(String pageIndex, String pageSize, String orderField, DataView<String> stringDataView);
        void loadTeacherReviews(String pageIndex, String pageSize, DataView<TeacherReviews> callback);
    }
}
