package com.jallerex.feimooc.home.contract;

import com.jallerex.feimooc.bean.CultureCourseBean;

import java.util.List;

/**
 * 文创课程（学习页）的契约。
 */
public interface CultureCourseContract {

    interface View {
        /**
         * 文创课程列表（每门课带课时列表）。
         */
        void showCourses(List<CultureCourseBean> cultureCourses);

        void showMessage(int code, String status);
    }
}
