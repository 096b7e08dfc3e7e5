/*
 * Carries one page of class results: the classrooms list plus total. total is text, so it needs
 * parsing before any comparison with the list size, and either field may be null.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：/ClassRoom/getClassRooms 返回的 data
 */

public class ClassRoomDataBean {
    private List<ClassRoomBean> classrooms;
    private String total;

    public List<ClassRoomBean> getClassrooms() {
        return classrooms;
    }

    public void setClassrooms(List<ClassRoomBean> classrooms) {
        this.classrooms = classrooms;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
