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
 * its call, and these method names do not always match the action.
 */
public class TeacherMessagePresenter extends BasePresenter implements TeacherReviewContract.TeacherReviewPresenter{
    @Override
    public BaseModel createModel() {
        return createMessageModel();
    }

    public TeacherReviewApi createMessageModel() {
        return new TeacherReviewApi();
    }
    /**
     * The review list arrives already typed. Errors are shown through showLikeResult.
     */
    @Override
    public void loadReviews(int page, int pageNum) {
        ((TeacherReviewApi)getModel()).loadReviews(page, pageNum, new DataView<List<TeacherReviews>>() {
            @Override
            public void showData(List<TeacherReviews> object) {
                ((TeacherMessageManagerActivity) getView()).showReviews(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showLikeResult(msg);
            }
        });
    }

    /**
     * On success the view gets showDeleteResult. On failure it gets showReportResult.
     */
    @Override
    public void likeReview(int type) {
        ((TeacherReviewApi)getModel()).likeReview(type, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TeacherMessageManagerActivity) getView()).showDeleteResult(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showReportResult(msg);
            }
        });
    }

    /**
     * position is passed to the model as given. Success goes to showSuccess and failure to
     * showFailure.
     */
    @Override
    public void deleteReview(final int position) {
        ((TeacherReviewApi)getModel()).deleteReview(position, new DataView<String>() {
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
     * Success goes to showWarning and failure to showEmpty.
     */
    @Override
    public void reportReview(int position) {
        ((TeacherReviewApi)getModel()).reportReview(position, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((TeacherMessageManagerActivity) getView()).showWarning(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((TeacherMessageManagerActivity) getView()).showEmpty(msg);
            }
        });
    }
}
