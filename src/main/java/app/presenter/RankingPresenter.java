/*
 * Loads the ranking list for RankingActivity: requestRanking calls the CourseRankRepository model
 * with no arguments, and the anonymous DataView forwards either the list of RankingBean or the
 * error code and message to the activity.
 */
package app.presenter;

import app.api.CourseRankRepository;
import app.contract.RankingContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.RankingBean;
import com.jallerex.feimooc.home.ui.RankingActivity;

import java.util.List;

public class RankingPresenter extends BasePresenter implements RankingContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type that requestRanking casts getModel() to, so the two must change
     * together.
     */
    public CourseRankRepository newModel() {
        return new CourseRankRepository();
    }

    @Override
    public void requestRanking() {
        ((CourseRankRepository) getModel()).loadRanking(new DataView<List<RankingBean>>() {
            @Override
            public void showData(List<RankingBean> rankingBeen) {
                ((RankingActivity) getView()).showRanking(rankingBeen);
            }

            @Override
            public void showError(int code, String error) {
                ((RankingActivity) getView()).showError(code, error);
            }
        });
    }
}
