package com.jallerex.feimooc.event;

/**
 * Description:个人信息（昵称、头像）已改，新的信息已存进 userInfo 偏好
 */
public class UserInfoChangedEvent {
}
