package com.jallerex.feimooc.bean;

/**
 *description：首页一级分类，/Course/getOneCategories 返回的 data 的一项
 */

public class OneCategories {

    /**
     * 目前只保存列表，没有读取任何字段
     */

}
