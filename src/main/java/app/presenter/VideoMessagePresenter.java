/*
 * Loads, likes, reports and removes reviews for VideoMessageFragment through a ReviewModel created
 * in createModel. The review list is the only response parsed here: a JSON String split into a
 * total count and a Gson-decoded list of ReviewsMessage. Like responses arrive already typed,
 * while complaint and removal replies are passed on as raw Strings. Every callback casts getView()
 * to VideoMessageFragment.
 */
package app.presenter;

import app.api.ReviewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.home.fragment.VideoMessageFragment;
import app.contract.ReviewContract;
import app.base.model.BaseModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for reviews.
 */
public class VideoMessagePresenter extends BasePresenter implements ReviewContract.ReviewRequester {
    @Override
    public BaseModel createModel() {
        // Each request method casts getModel() to ReviewModel, so newModel must keep returning
        // that type.
        return newModel();
    }

    public ReviewModel newModel() {
        return new ReviewModel();
    }

    /**
     * targetId, targetType, start and limit reach loadReviews unchanged; the reply is a raw JSON
     * String that showData unpacks.
     */
    @Override
    public void requestReviews(String targetId, String targetType, int start, int limit) {
        ((ReviewModel) getModel()).loadReviews(targetId, targetType, start, limit, new DataView<String>() {
            @Override
            public void showData(String response) {
                // Expects an int total and a review array. A reply of {"total":37,"review":[...]}
                // calls onReviewsListed with the decoded list and 37.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int total = jsonObject.getInt("total");
                    // The review value is read back as JSON text and decoded by Gson. The
                    // TypeToken subclass keeps the List<ReviewsMessage> element type, which would
                    // otherwise be lost to erasure.
                    List<ReviewsMessage> list = new Gson().fromJson(jsonObject.getString("review"),
                            new TypeToken<List<ReviewsMessage>>() {
                            }.getType());
                    ((VideoMessageFragment) getView()).onReviewsListed(list, total);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures go through this DataView's own showError, so they reach
                    // onReviewError with code 600 exactly as a model error would.
                    showError(600, "json解析失败");
                }
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewError(code, msg);
            }
        });
    }

    /**
     * Likes, complaints and removal all report failures through onReviewWarning. Only loading
     * uses onReviewError.
     */
    @Override
    public void requestReviewLike(String reviewId) {
        ((ReviewModel) getModel()).likeReview(reviewId, new DataView<ReviewsMessage>() {
            // The model returns the updated ReviewsMessage, which goes to onReviewLiked as
            // received.
            @Override
            public void showData(ReviewsMessage response) {
                ((VideoMessageFragment) getView()).onReviewLiked(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewWarning(code, msg);
            }
        });
    }

    @Override
    public void requestReplyLike(String reviewId) {
        ((ReviewModel) getModel()).likeReply(reviewId, new DataView<ReviewsMessage>() {
            // Reply likes return the same ReviewsMessage type but use their own success callback,
            // onReplyLiked, so the fragment can tell them apart from review likes.
            @Override
            public void showData(ReviewsMessage response) {
                ((VideoMessageFragment) getView()).onReplyLiked(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewWarning(code, msg);
            }
        });
    }

    @Override
    public void requestComplaint(String reviewId) {
        ((ReviewModel) getModel()).complainReview(reviewId, new DataView<String>() {
            // Complaint replies arrive as a raw String and go to onReviewComplained unparsed.
            @Override
            public void showData(String response) {
                ((VideoMessageFragment) getView()).onReviewComplained(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewWarning(code, msg);
            }
        });
    }

    /**
     * Deletes the user's own review; the reply goes to onReviewDeleted, which drops the row.
     */
    public void requestRemove(String reviewId) {
        ((ReviewModel) getModel()).deleteReview(reviewId, new DataView<String>() {
            // The raw String reply from deleteReview is passed along without any check of its
            // contents.
            @Override
            public void showData(String response) {
                ((VideoMessageFragment) getView()).onReviewDeleted(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewWarning(code, msg);
            }
        });
    }

    @Override
    public void requestComplaintRemoval(String reviewId) {
        ((ReviewModel) getModel()).complainReview(reviewId, new DataView<String>() {
            @Override
            public void showData(String response) {
                ((VideoMessageFragment) getView()).onReviewDeleted(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((VideoMessageFragment) getView()).onReviewWarning(code, msg);
            }
        });
    }
}
