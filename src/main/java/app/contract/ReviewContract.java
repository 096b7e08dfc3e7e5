package app.contract;

import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for loading, liking, complaining about and deleting course reviews.
 */
public interface ReviewContract {

    interface ReviewCallback {
        void onReviewError(int code, String message);
        void onReviewLiked(ReviewsMessage data);
        void onReviewDeleted(String message);
        /**
         * Also passes total, so the receiver knows how many reviews exist.
         */
        void onReviewsListed(List<ReviewsMessage> data, int total);
        void onReviewWarning(int code, String message);
        void onReplyLiked(ReviewsMessage data);
        void onReviewComplained(String message);
    }

    interface ReviewRequester {
        void requestReplyLike(String reviewId);
        void requestReviewLike(String reviewId);

        void requestComplaintRemoval(String reviewId);

        void requestReviews(String targetId, String targetType, int start, int limit);

        void requestComplaint(String reviewId);
    }

    interface ReviewModel extends BaseModel {
        void likeReply(String reviewId, DataView<ReviewsMessage> dataView);

        void complainReview(String reviewId, DataView<String> dataView);

        /**
         * Delivers a single ReviewsMessage, while onReviewsListed expects a list and a review total.
         */
        void likeReview(String reviewId, DataView<ReviewsMessage> dataView);

        /**
         * The two int arguments are named like those in requestReviews and match by
         * position.
         */
        void loadReviews(String targetId, String targetType, int start, int limit, DataView<String> dataView);

        void deleteReview(String reviewId, DataView<String> dataView);
    }
}
