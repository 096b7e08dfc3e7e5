/*
 * Every request method hands its arguments unchanged to the matching ReviewRepository call with an
 * anonymous DataView, and that DataView routes the reply to a PrivateLetterActivity method. Most
 * replies are plain strings; only the leave word list and the reply to a review arrive as beans.
 * Every failure except the review reply goes to showError with its code and message, giving the
 * activity one error path for sending, posting, saving, loading and deleting.
 */
package app.presenter;

import app.api.ReviewRepository;
import app.contract.TeacherReviewContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.home.ui.PrivateLetterActivity;

import java.util.List;

/**
 * Serves PrivateLetterActivity from one ReviewRepository. Method names come from
 * TeacherReviewContract and match the model calls they make; for example, requestSendMessage sends a
 * message and requestReplyReview replies to a review.
 */
public class PrivateLetterPresenter extends BasePresenter
        implements TeacherReviewContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type all seven request methods cast getModel() to.
     */
    public ReviewRepository newModel() {
        return new ReviewRepository();
    }

    /**
     * toId and content go to sendMessage unchanged; nothing is trimmed or checked for empty here.
     */
    @Override
    public void requestSendMessage(String toId, String content) {
        ((ReviewRepository) getModel()).sendMessage(toId, content, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterActivity) getView()).showMessageSent(s);
            }

            // The code parameter is named what here, and it is passed to showError the same way
            // code is elsewhere.
            @Override
            public void showError(int what, String error) {
                ((PrivateLetterActivity) getView()).showError(what, error);
            }
        });
    }

    @Override
    public void requestPostLeaveWord(String targetId, String targetType, String content) {
        ((ReviewRepository) getModel()).postLeaveWord(targetId, targetType, content, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterActivity) getView()).showLeaveWordPosted(s);
            }

            @Override
            public void showError(int what, String error) {
                ((PrivateLetterActivity) getView()).showError(what, error);
            }
        });
    }

    /**
     * targetId, targetType, lessonId and content go to saveLessonNote; the returned string is
     * shown through the general showMessage, not a note-specific method.
     */
    @Override
    public void requestSaveLessonNote(String targetId, String targetType, String lessonId, String content) {
        ((ReviewRepository) getModel()).saveLessonNote(targetId, targetType, lessonId, content, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterActivity) getView()).showMessage(s);
            }

            @Override
            public void showError(int what, String error) {
                ((PrivateLetterActivity) getView()).showError(what, error);
            }
        });
    }

    /**
     * Takes the same three keys as requestSaveLessonNote, without content, and hands the returned
     * string to showLessonNote.
     */
    @Override
    public void requestLessonNote(String targetId, String targetType, String lessonId) {
        ((ReviewRepository) getModel()).loadLessonNote(targetId, targetType, lessonId, new DataView<String>() {
            @Override
            public void showData(String note) {
                ((PrivateLetterActivity) getView()).showLessonNote(note);
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showError(code, error);
            }
        });
    }

    /**
     * offset and limit page the leave words for one target; they are ints and reach the model
     * without any check.
     */
    @Override
    public void requestLeaveWords(String targetId, String targetType, int offset, int limit) {
        ((ReviewRepository) getModel()).loadLeaveWords(targetId, targetType, offset, limit, new DataView<List<LeaveWordBean>>() {
            @Override
            public void showData(List<LeaveWordBean> list) {
                ((PrivateLetterActivity) getView()).showLeaveWords(list);
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showError(code, error);
            }
        });
    }

    @Override
    public void requestDeleteReview(String reviewId) {
        ((ReviewRepository) getModel()).deleteReview(reviewId, new DataView<String>() {
            // The returned string is ignored, and showReviewDeleted takes no argument, so only the
            // fact of success reaches the activity.
            @Override
            public void showData(String str) {
                ((PrivateLetterActivity) getView()).showReviewDeleted();
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showError(code, error);
            }
        });
    }

    @Override
    public void requestReplyReview(String reviewId, String content) {
        ((ReviewRepository) getModel()).replyReview(reviewId, content, new DataView<TeacherReviews>() {
            // The reply comes back as a TeacherReviews bean, which the activity receives whole.
            @Override
            public void showData(TeacherReviews teacherReviews) {
                ((PrivateLetterActivity) getView()).showReplyPosted(teacherReviews);
            }

            // The only failure path here that drops the code: showReplyError receives just the
            // message.
            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showReplyError(error);
            }
        });
    }
}
