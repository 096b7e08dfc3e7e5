/*
 * Wires the ranking screen: requestRanking takes no arguments, and the model loads the list with
 * no paging arguments through a DataView callback, for the view to show.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.RankingBean;

import java.util.List;

/**
 * 排行榜页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface RankingContract {
    interface View2 {
        void showRanking(List<RankingBean> rankingBeanList);
        void showError(int errorCode, String msg);
    }

    interface Presenter {
        void requestRanking();
    }

    public interface Model extends BaseModel {
        void loadRanking(DataView<List<RankingBean>> callback);
    }
}
