/*
 * Only createModel is overridden and returns an empty BaseModel; course results are never pushed
 * from here.
 */
package app.presenter;

import app.base.model.BaseModel;
import app.contract.SearchCourseContract;
import com.jallerex.feimooc.base.BasePresenter;

/**
 * 搜索结果「课程」页的 Presenter。页面只调用它的构造方法，这里不发请求。
 */
public class SearchCoursePresenter extends BasePresenter<BaseModel, SearchCourseContract.View> {

    @Override
    public BaseModel createModel() {
        return new BaseModel() {
        };
    }
}
