package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface TeacherReviewContract {
   interface TeacherReviewModel extends BaseModel {
       void recommendReview(int id, DataView<String> listener);
       /**
        * Only loading is paged and delivers a typed list. Recommend, hide and delete reply are keyed by an
        * int id and deliver a String.
        */
       void loadReviews(int start, int limit, DataView<List<TeacherReviews>> listener);
       void hideReview(int id, DataView<String> listener);
       void deleteReply(int id, DataView<String> listener);

   }

   /**
    * Each action reports to its own result method. Load, recommend and delete-reply errors have methods
    * separate from showFailure.
    */
   interface TeacherReviewView {
       void showSuccess(String msg);
       void showFailure(String msg);

        void showReviews(List<TeacherReviews> reviewsBeenList);
        void showReviewsError(String msg);
        void showRecommendResult(String msg);
        void showRecommendError(String msg);

        void showReplyDeleted(String msg);

        void showDeleteReplyError(String msg);
   }

    interface TeacherReviewPresenter {
        void recommendReview(int id);
        void loadReviews(int start, int limit);
        void hideReview(int id);
        void deleteReply(int id);
    }
}
