package com.jallerex.feimooc.home.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.home.contract.CultureCourseContract;

import app.base.model.BaseModel;

/**
 * 文创课程页的 Presenter。
 * 代码里没有给出文创课程列表的接口（文创课程只以网页形式出现，见 WebViewFragment），
 * 所以 loadCultureCourses 不发请求，只告诉页面暂无课程。
 */
public class CultureCoursePresenter extends BasePresenter<BaseModel, CultureCourseContract.View> {

    public static final int CODE_NO_SOURCE = 404;

    @Override
    public BaseModel createModel() {
        return new BaseModel() {
        };
    }

    public void loadCultureCourses() {
        CultureCourseContract.View view = getView();
        if (view != null) {
            view.showMessage(CODE_NO_SOURCE, "暂无文创课程");
        }
    }
}
