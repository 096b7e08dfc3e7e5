/*
 * Handles the teacher's review management screen through TeacherReviewApi. One request loads a
 * page of reviews by start and limit, and three act on a single review by id: recommending it,
 * hiding it or deleting its reply. Each request hands the model its own anonymous DataView, so
 * replies from different actions never share a callback. Every failure passes only the message and
 * never the error code.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.mine.TeacherMessageManagerActivity;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.TeacherReviewContract;
import app.mine.model.TeacherReviewApi;

/**
 * Presenter for TeacherMessageManagerActivity. Each callback routes to the view method listed on
 * its call.
 */
public class TeacherMessagePresenter extends BasePresenter implements TeacherReviewContract.TeacherReviewPresenter{
    @Override
    public BaseModel createModel() {
        return createMessageModel();
    }

    /**
     * createModel returns this TeacherReviewApi, and all four request methods cast getModel back
     * to it, so changing the type here breaks each cast with ClassCastException.
     */
    public TeacherReviewApi createMessageModel() {
        return new TeacherReviewApi();
    }
    /**
     * The review list arrives already typed. Errors are shown through showReviewsError.
     */
    @Override
    public void loadReviews(int start, int limit) {
        ((TeacherReviewApi)getModel()).loadReviews(start, limit, new DataView<List<TeacherReviews>>() {
            @Override
            public void showData(List<TeacherReviews> object) {
                ((TeacherMessageManagerActivity) getView()).showReviews(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showReviewsError(msg);
            }
        });
    }

    /**
     * On success the view gets showRecommendResult. On failure it gets showRecommendError.
     */
    @Override
    public void recommendReview(int reviewId) {
        ((TeacherReviewApi)getModel()).recommendReview(reviewId, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TeacherMessageManagerActivity) getView()).showRecommendResult(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showRecommendError(msg);
            }
        });
    }

    /**
     * reviewId is passed to the model as given. Success goes to showSuccess and failure to
     * showFailure.
     */
    @Override
    public void hideReview(final int reviewId) {
        ((TeacherReviewApi)getModel()).hideReview(reviewId, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TeacherMessageManagerActivity) getView()).showSuccess(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showFailure(msg);
            }
        });
    }

    /**
     * Success goes to showReplyDeleted and failure to showDeleteReplyError.
     */
    @Override
    public void deleteReply(int reviewId) {
        ((TeacherReviewApi)getModel()).deleteReply(reviewId, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TeacherMessageManagerActivity) getView()).showReplyDeleted(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showDeleteReplyError(msg);
            }
        });
    }
}
