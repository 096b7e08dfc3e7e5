/*
 * Presenter that creates a CultureCourseModel, asks it for the culture courses, and forwards the
 * model's callback to the view attached at that moment.
 */
package com.jallerex.feimooc.home.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CultureCourseBean;
import com.jallerex.feimooc.home.contract.CultureCourseContract;
import com.jallerex.feimooc.home.model.CultureCourseModel;

import java.util.List;

import app.base.model.BaseModel;

/**
 * 文创课程页的 Presenter：经 Model 向服务器要文创课程，交给页面的 showCourses。
 * 没有课程时交给 showMessage（页面的展开列表要求至少有一组）。
 */
public class CultureCoursePresenter extends BasePresenter<CultureCourseContract.Model, CultureCourseContract.View> {

    @Override
    public BaseModel createModel() {
        return new CultureCourseModel();
    }

    public void loadCultureCourses() {
        getModel().loadCultureCourses(new DataView<List<CultureCourseBean>>() {
            @Override
            public void showData(List<CultureCourseBean> data) {
                CultureCourseContract.View view = getView();
                // The response can arrive after the view has been detached, and in that case the
                // result is dropped.
                if (view == null) {
                    return;
                }
                // A null or empty list becomes a message with code 200 instead of an empty list,
                // so showCourses only ever receives at least one course group.
                if (data == null || data.isEmpty()) {
                    view.showMessage(200, "暂无文创课程");
                } else {
                    view.showCourses(data);
                }
            }

            @Override
            public void showError(int code, String msg) {
                CultureCourseContract.View view = getView();
                // Errors likewise reach the view only while one is attached.
                if (view != null) {
                    view.showMessage(code, msg);
                }
            }
        });
    }
}
