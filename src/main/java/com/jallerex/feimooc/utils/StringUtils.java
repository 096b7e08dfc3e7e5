/*
 * String helpers: emptiness tests that count blank text (and, for strings, the literal "null") as
 * empty, a join with a separator, and a split into a list that handles "|" specially.
 */
package com.jallerex.feimooc.utils;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String object) {
        if (object == null) {
            return true;
        }
        if (object.trim().length() < 1) {
            return true;
        }
        // Example: "  null " trims to "null" and counts as empty, but "NULL" does not, because
        // equals is case-sensitive.
        if ("null".equals(object.trim())) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(EditText object) {
        if (object == null) {
            return true;
        }
        // Only whitespace counts as empty here; the text "null" in a field is not treated as
        // empty.
        if ("".equals(object.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * 将字符串数组用分割符合并成字符串
     *
     * @param targetChar 分割符  ,  | 等等..
     */
    public static String join(List<String> array, String targetChar) {
        String result = "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            sb.append(array.get(i)).append(targetChar);
        }
        // Example: ["a","b"] with "," builds "a,b,", and the trailing separator is cut to give
        // "a,b". An empty list gives "", and an empty separator just concatenates the items.
        if (targetChar.equals("") || sb.length() == 0) {
            result = sb.toString();
        } else {
            result = sb.toString().substring(0, sb.toString().length() - targetChar.length());//去掉最后一个targetChar
        }
        return result;
    }

    /**
     * 将字符串数组用分割符合并成字符串
     */
    public static String join(Collection<String> strList, String targetChar) {
        List<String> strs = new ArrayList<String>();
        for (String s : strList) {
            strs.add(s);
        }
        return join(strs, targetChar);
    }

    /**
     * 字符串转成列表
     */
    public static List<String> split(String str, String split) {
        List<String> list = null;
        StringBuilder sb = new StringBuilder();
        // Blank or "null" input returns null, not an empty list.
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // String.split takes a regular expression and drops trailing empty strings. "|" as a regex
        // would split between every character, so for "|" the escaped form is used instead: "a|b"
        // gives ["a","b"].
        String result[] = str.split(split);
        if ("|".equals(split)) {
            result = str.split("\\|");
        }

        list = new ArrayList<String>();
        if (result != null) {
            for (int i = 0, len = result.length; i < len; i++) {
                list.add(result[i]);
            }
        }
        return list;
    }
}
