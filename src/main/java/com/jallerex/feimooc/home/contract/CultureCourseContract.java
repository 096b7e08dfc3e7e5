/*
 * Contract in which the model loads culture courses asynchronously into a DataView callback, and
 * the view receives either a non-empty course list or a code with a message.
 */
package com.jallerex.feimooc.home.contract;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CultureCourseBean;

import java.util.List;

import app.base.model.BaseModel;

/**
 * 文创课程（学习页）的契约。
 */
public interface CultureCourseContract {

    interface View {
        /**
         * 文创课程列表（每门课带课时列表）。
         */
        void showCourses(List<CultureCourseBean> cultureCourses);

        /**
         * Receives both server or network errors and the presenter's empty-list notice.
         */
        void showMessage(int code, String msg);
    }

    interface Model extends BaseModel {
        /**
         * 当前用户的文创课程：按期分组，每组带课时和解锁状态。
         */
        void loadCultureCourses(DataView<List<CultureCourseBean>> dataView);
    }
}
