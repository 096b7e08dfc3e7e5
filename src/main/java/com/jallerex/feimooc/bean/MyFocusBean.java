package com.jallerex.feimooc.bean;

/**
 *description：“我的关注”的bean对象
 */

public class MyFocusBean {

    /**
     * message :
     * data : 直播中
     * scores : 1555
     * id : 60
     * userTitle : 我的关注
     * code : 1
     */

}
