/*
 * The model is an empty anonymous BaseModel, so nothing here calls the column View.
 */
package app.presenter;

import app.base.model.BaseModel;
import app.contract.SearchColumnContract;
import com.jallerex.feimooc.base.BasePresenter;

/**
 * 搜索结果「专栏」页的 Presenter。页面只调用它的构造方法，这里不发请求。
 */
public class SearchColumnPresenter extends BasePresenter<BaseModel, SearchColumnContract.View> {

    @Override
    public BaseModel createModel() {
        return new BaseModel() {
        };
    }
}
