package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface TeacherReviewContract {
   interface TeacherReviewModel extends BaseModel {
       void likeReview(int id, DataView<String> listener);
       /**
        * Only loading is paged and delivers a typed list. Like, delete and report are keyed by an
        * int id and deliver a String.
        */
       void loadReviews(int id, int page, DataView<List<TeacherReviews>> listener);
       void deleteReview(int id, DataView<String> listener);
       void reportReview(int id, DataView<String> listener);

   }

   /**
    * Each action reports to its own result method. Empty results and warnings have methods
    * separate from showFailure.
    */
   interface TeacherReviewView {
       void showSuccess(String msg);
       void showFailure(String msg);

        void showReviews(List<TeacherReviews> reviewsBeenList);
        void showLikeResult(String msg);
        void showDeleteResult(String msg);
        void showReportResult(String msg);

        void showWarning(String msg);

        void showEmpty(String msg);
   }

    interface TeacherReviewPresenter {
        void likeReview(int id);
        void loadReviews(int id, int page);
        void deleteReview(int id);
        void reportReview(int id);
    }
}
