package app.contract;

import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for loading, liking, submitting and deleting course reviews.
 */
public interface ReviewContract {

    interface ReviewCallback {
        void onReviewError(int code, String message);
        void onReviewLoaded(ReviewsMessage data);
        void onReviewMessage(String courseId);
        /**
         * Also passes totalPage, so the receiver knows how many pages exist.
         */
        void onReviewsListed(List<ReviewsMessage> data, int totalPage);
        void onReviewWarning(int code, String message);
        void onReviewDetailLoaded(ReviewsMessage data);
        void onReviewText(String courseId);
    }

    interface ReviewRequester {
        void requestDetail(String reviewId);
        void requestReviews(String courseId);

        void requestLike(String reviewId);

        void requestSubmit(String courseId, String comment, int revise1Changes, int revise2Changes);

        void requestDelete(String reviewId);
    }

    interface ReviewModel extends BaseModel {
        void loadReviewDetail(String reviewId, DataView<ReviewsMessage> dataView);

        void likeReview(String reviewId, DataView<String> dataView);

        /**
         * Delivers a single ReviewsMessage, while onReviewsListed expects a list and a page count.
         */
        void loadReviews(String courseId, DataView<ReviewsMessage> dataView);

        /**
         * The two int arguments are named differently from those in requestSubmit and match by
         * position.
         */
        void submitReview(String courseId, String comment, int eudelRowCount, int impactRow, DataView<String> dataView);

        void deleteReview(String reviewId, DataView<String> dataView);
    }
}
