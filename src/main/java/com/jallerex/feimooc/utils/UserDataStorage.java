/*
 * Keeps the user profile as Gson JSON under the "user_msg" key through SpUtils. getUserData
 * returns null when nothing is stored, and saveUserData ignores a null bean; both log the JSON
 * through LogUtils.
 */
package com.jallerex.feimooc.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallerex.feimooc.bean.UserDataBean;

public class UserDataStorage {

    public static UserDataBean getUserData(){
        UserDataBean bean = null;
        String json=SpUtils.getDefault().getString("user_msg");
        LogUtils.log(json);
        if(!TextUtils.isEmpty(json)) {
            // Malformed JSON makes Gson throw here rather than return null.
            bean =new Gson().fromJson(json,UserDataBean.class);
        }
        return bean;
    }

    public static void saveUserData(UserDataBean bean){
        if(bean!=null) {
            String json = new Gson().toJson(bean);
            LogUtils.log(json);
            SpUtils.getDefault().putString2("user_msg", new Gson().toJson(bean));
        }
    }
}
