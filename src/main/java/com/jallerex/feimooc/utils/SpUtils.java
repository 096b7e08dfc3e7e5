/*
 * Keeps one wrapper per SharedPreferences file name and offers typed get and put methods on it. It
 * also has static Context-first forms, which always use the default file, and methods that write
 * and clear the signed-in user's fields. getInstance maps a blank name to "spUtils", so
 * getDefault, getInstance() and getInstance with a blank name all share one instance. Every write
 * goes through apply(), which updates the in-memory copy at once and saves to disk in the
 * background. The Context argument of the static forms is not used; the file always comes from
 * AppContext.getContext().
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import com.jallerex.feimooc.bean.UserInfo;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class SpUtils {
    // The map is keyed by the resolved file name and no entry is ever removed, so each name gets
    // one wrapper for the life of the process.
    private static SimpleArrayMap<String, SpUtils> instances = new SimpleArrayMap<>();
    private SharedPreferences preferences;

    public static SpUtils getDefault() {
        return getInstance("");
    }

    /** 同 getDefault() */
    public static SpUtils getInstance() {
        return getDefault();
    }

    public static SpUtils getInstance(String spName) {
        // null, "" and "   " all count as blank and resolve to the same "spUtils" file.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        SpUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            spUtils = new SpUtils(spName);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    private SpUtils(final String spName) {
        // spName is used as the preferences file name, private to this app.
        preferences = AppContext.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString2(@NonNull final String key, @NonNull final String value) {
        // apply() returns before the disk write finishes. A read right after it still sees the new
        // value, because the in-memory copy is updated first.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(@NonNull final String key) {
        // A missing key reads as "", which cannot be told apart from a stored empty string without
        // contains().
        return getString(key, "");
    }

    public String getString(@NonNull final String key, @NonNull final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putInt2(@NonNull final String key, final int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(@NonNull final String key) {
        // A missing key reads as -1, so a stored -1 looks the same as no value. Use contains()
        // when that matters.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putLong2(@NonNull final String key, final long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(@NonNull final String key) {
        // As with getInt, -1L doubles as the "not stored" marker.
        return getLong(key, -1L);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putFloat2(@NonNull final String key, final float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public float getFloat(@NonNull final String key) {
        // The default is -1f, so a stored -1f cannot be told apart from a missing key.
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putBoolean2(@NonNull final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** 同 putBoolean2 */
    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean2(key, value);
    }

    /** 同 getBoolean(key, defaultValue) */
    public boolean getBooleanOrDefault(@NonNull final String key, final boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getBoolean(@NonNull final String key) {
        // The default is false, so a key never written reads the same as one saved as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putStringSet2(@NonNull final String key, @NonNull final Set<String> value) {
        preferences.edit().putStringSet(key, value).apply();
    }

    public Set<String> getStringSet(@NonNull final String key) {
        // For a missing key the result is an immutable empty set, never null.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull final String key,
                                    @NonNull final Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        // Returns only the entries of this instance's file, not those of other named files.
        return preferences.getAll();
    }

    public boolean contains(@NonNull final String key) {
        return preferences.contains(key);
    }

    public void remove2(@NonNull final String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear2() {
        // Clears every key of this file only. Other files in the instances map are left untouched.
        preferences.edit().clear().apply();
    }

    // Static forms of the older screens, Context first, on the same default file as getDefault().
    public static String getString(Context context, String key) {
        return getDefault().getString(key);
    }

    public static String get(Context context, String key) {
        return getDefault().getString(key);
    }

    public static String readString(Context context, String key) {
        return getDefault().getString(key);
    }

    public static void putString(Context context, String key, String value) {
        getDefault().putString2(key, value);
    }

    /** 以文本保存 */
    public static void put(Context context, String key, Object value) {
        // The value is stored as text via String.valueOf: 5 is saved as "5", and null is saved as
        // "null", which StringUtils.isEmpty treats as empty.
        getDefault().putString2(key, String.valueOf(value));
    }

    public static boolean getBoolean(Context context, String key) {
        return getDefault().getBoolean(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getDefault().getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefault().putBoolean2(key, value);
    }

    /** 没有保存时为 null */
    public static Set<String> getStringSet(Context context, String key) {
        // Unlike the instance getStringSet, this one reads with a null default, so a missing key
        // returns null instead of an empty set.
        return getDefault().preferences.getStringSet(key, null);
    }

    /** value 为 null 时删除 */
    public static void putStringSet(Context context, String key, Set<String> value) {
        // Passing null deletes the key, so a later getStringSet(context, key) returns null again.
        if (value == null) getDefault().remove2(key);
        else getDefault().putStringSet2(key, value);
    }

    private static boolean isBlank(final String s) {
        if (s != null) {
            // The string is blank only if every character is whitespace. An empty string or null
            // passes trivially.
            for (int i = 0, len = s.length(); i < len; i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Description 保存个人信息
     **/
    public void saveUserInfo(UserInfo userInfo) {
        // Always writes to the default file, whichever instance this is called on. Values are read
        // through getData().getUser(), so if either is null a NullPointerException stops the
        // method, and the keys before that point are already written.
        SpUtils.getDefault().putString2("token", userInfo.getData().getToken());
        SpUtils.getDefault().putString2("user_id", userInfo.getData().getUser().getUser_id());
        SpUtils.getDefault().putString2("secret_key", userInfo.getData().getSecret_key());
        SpUtils.getDefault().putString2("email", userInfo.getData().getUser().getEmail());
        SpUtils.getDefault().putString2("verifiedMobile", userInfo.getData().getUser().getVerifiedMobile());
        SpUtils.getDefault().putString2("uri", userInfo.getData().getUser().getUri());
        SpUtils.getDefault().putString2("nickname", userInfo.getData().getUser().getNickname());
        SpUtils.getDefault().putString2("title", userInfo.getData().getUser().getTitle());
        SpUtils.getDefault().putString2("point", userInfo.getData().getUser().getPoint());
        SpUtils.getDefault().putString2("coin", userInfo.getData().getUser().getCoin());
        SpUtils.getDefault().putString2("largeAvatar", userInfo.getData().getUser().getLargeAvatar());
        SpUtils.getDefault().putString2("emailVerified", userInfo.getData().getUser().getEmailVerified());
        SpUtils.getDefault().putString2("setup", userInfo.getData().getUser().getSetup());
        SpUtils.getDefault().putString2("following", userInfo.getData().getUser().getFollowing());
        SpUtils.getDefault().putString2("follower", userInfo.getData().getUser().getFollower());
        Log.d("SPUtils", "secret_key saved");
    }
    public void clearUserInfo() {
        // Keys are set to "" rather than removed, so contains() stays true for them and getString
        // returns "".
        SpUtils.getDefault().putString2("token", "");
        SpUtils.getDefault().putString2("user_id", "");
        SpUtils.getDefault().putString2("secret_key", "");
        SpUtils.getDefault().putString2("email", "");
        SpUtils.getDefault().putString2("verifiedMobile", "");
        SpUtils.getDefault().putString2("uri", "");
        SpUtils.getDefault().putString2("nickname", "");
        SpUtils.getDefault().putString2("title", "");
        SpUtils.getDefault().putString2("point", "");
        SpUtils.getDefault().putString2("coin", "");
        SpUtils.getDefault().putString2("largeAvatar", "");
        SpUtils.getDefault().putString2("emailVerified", "");
        SpUtils.getDefault().putString2("setup", "");
        SpUtils.getDefault().putString2("following", "");
        SpUtils.getDefault().putString2("follower", "");
    }

    public void logout() {
        // isLogin is set to false first. token is blanked here and again inside clearUserInfo, and
        // user_msg is blanked only here.
        SpUtils.getDefault().putBoolean2("isLogin", false);
        SpUtils.getDefault().putString2("token", "");
        SpUtils.getDefault().putString2("user_msg", "");
        clearUserInfo();
    }
}
