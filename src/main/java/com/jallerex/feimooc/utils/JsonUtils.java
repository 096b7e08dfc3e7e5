/*
 * Converts each element of an org.json array into an object of the given class by turning it back
 * into JSON text and parsing that with one shared Gson instance.
 */
package com.jallerex.feimooc.utils;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组转对象列表
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** 把 JSONArray 的每个元素用 Gson 转成 clazz 对象；array 为 null 时返回空列表 */
    public static <T> List<T> parseList(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            // JSON nulls (JSONObject.NULL) are skipped rather than parsed, so the list can be
            // shorter than the array: [{"a":1}, null] yields one object.
            if (item != null && item != org.json.JSONObject.NULL) {
                list.add(GSON.fromJson(item.toString(), clazz));
            }
        }
        return list;
    }
}
