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
 * TeacherReviewContract and differ from the model calls they make; for example, markRead likes a
 * review and clearDraft loads teacher reviews.
 */
public class PrivateLetterPresenter extends BasePresenter
        implements TeacherReviewContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public ReviewRepository newModel() {
        return new ReviewRepository();
    }

    @Override
    public void markRead(String token, String userId) {
        ((ReviewRepository) getModel()).likeReview(token, userId, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterActivity) getView()).showLiked(s);
            }

            @Override
            public void showError(int what, String error) {
                ((PrivateLetterActivity) getView()).showError(what, error);
            }
        });
    }

    @Override
    public void requestReview(String token, String reviewId, String like) {
        ((ReviewRepository) getModel()).postLeaveWord(token, reviewId, like, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterActivity) getView()).showDeleted(s);
            }

            @Override
            public void showError(int what, String error) {
                ((PrivateLetterActivity) getView()).showError(what, error);
            }
        });
    }

    @Override
    public void requestReply(String token, String reviewId, String replyId, String name) {
        ((ReviewRepository) getModel()).replyLeaveWord(token, reviewId, replyId, name, new DataView<String>() {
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

    @Override
    public void clearReply(String token, String reviewId, String replyId) {
        ((ReviewRepository) getModel()).submitTeacherReview(token, reviewId, replyId, new DataView<String>() {
            @Override
            public void showData(String teacherReviews) {
                ((PrivateLetterActivity) getView()).showPosted(teacherReviews);
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showError(code, error);
            }
        });
    }

    @Override
    public void requestLeaveWords(String token, String reviewId, int offset, int limit) {
        ((ReviewRepository) getModel()).loadLeaveWords(token, reviewId, offset, limit, new DataView<List<LeaveWordBean>>() {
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
    public void selectReview(String extraTag) {
        ((ReviewRepository) getModel()).deleteReview(extraTag, new DataView<String>() {
            @Override
            public void showData(String str) {
                ((PrivateLetterActivity) getView()).showEmpty();
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showError(code, error);
            }
        });
    }

    @Override
    public void clearDraft(String token, String userId) {
        ((ReviewRepository) getModel()).loadTeacherReviews(token, userId, new DataView<TeacherReviews>() {
            @Override
            public void showData(TeacherReviews teacherReviews) {
                ((PrivateLetterActivity) getView()).showTeacherReviews(teacherReviews);
            }

            @Override
            public void showError(int code, String error) {
                ((PrivateLetterActivity) getView()).showReplied(error);
            }
        });
    }
}
