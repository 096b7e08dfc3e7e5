/*
 * Polls two server endpoints for new course notices and new message threads while the user is
 * logged in, and posts the plain strings "new_notice" and "new_thread" on the default EventBus
 * when either reports new data. start chooses the timer. Above API 20 it starts the service once,
 * and startPolling runs a background loop. At API 20 and below it sets a repeating AlarmManager
 * alarm that restarts the service every pollInterval. The running flag is shared between the loop
 * thread and onDestroy to end the loop, and stop cancels the alarm.
 */
package com.jallerex.feimooc.servers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestServer extends Service {

    /**
     * Milliseconds between passes. Both the loop's sleep and the alarm's repeat interval use it,
     * giving one pass about every 10 seconds.
     */
    private static int pollInterval = 10000;
    // 定义一个变量，来标识是否退出线程
    private volatile boolean running = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Above API 20 a start runs the loop thread unless it is already running. At API 20 and below each alarm-driven start
        // does a single pass, and the alarm from start() supplies the repeats.
        if (Build.VERSION.SDK_INT > 20) {
            if (!running) {
                startPolling();
            }
        } else {
            checkNotices();
            checkThreadUpdates();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag lets the loop thread exit after its current sleep and checks; the
        // thread is not interrupted.
        running = false;
        super.onDestroy();
    }

    public void startPolling() {
        // The flag is set before the thread starts, so a later onStartCommand sees it and does not
        // start a second loop.
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                    while (running) {
                        try {
                            // Sleeping first means the first pass runs one pollInterval after
                            // startup, not immediately.
                            Thread.sleep(pollInterval);
                            checkNotices();
                            checkThreadUpdates();
                        } catch (InterruptedException e) {
                            // An interrupt only logs the trace, and the loop keeps going while
                            // running stays true.
                            e.printStackTrace();
                        }
                    }

            }
        }).start();
    }

    private void checkNotices() {
        // Each check returns early when logged out, so the loop keeps turning but sends no
        // requests.
        boolean loggedIn = SpUtils.getBoolean(getApplicationContext(), "login");
        if (!loggedIn) return;

        // The stored highest notice id is sent as maxId, and the server's reply code tells whether
        // there is new data. This class only reads the value.
        String maxValue = SpUtils.readString(getApplicationContext(), "notice_max_id");

        HttpRequestBuilder.with(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getCourseNoticesPoint").addParams("maxId", maxValue)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("aaa", "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        // Code 200 posts "new_notice" for WoFragment's String subscriber and code
                        // 300 only logs. Any other code, or a reply with neither key, is ignored.
                        if (code == 200) {
                            LogUtils.log("aaa", "有新增notice数据");
                            EventBus.getDefault().post("new_notice");
                        } else if (code == 300) {
                            LogUtils.log("aaa", "无新增notice数据");
                        }
                    } else if (jsonObject.has("error")) {
                        // The error value is read as a string and parsed again as a JSON object
                        // holding the message.
                        JSONObject error = new JSONObject(jsonObject.getString("error"));
                        LogUtils.log("aaa", error.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and dropped, and the next pass asks again.
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkThreadUpdates() {
        boolean loggedIn = SpUtils.getBoolean(getApplicationContext(), "login");
        if (!loggedIn) return;

        // The current wall-clock time in milliseconds is sent as refreshTime, turned into a string
        // by concatenation.
        long currentTime = System.currentTimeMillis();
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getMyMessageNotices")
                .addParams("refreshTime", "" + currentTime)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("aaa", "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("code")) {
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            LogUtils.log("aaa", "有新增thread数据");
                            // Subscribers match this string by its exact text, so it must stay in
                            // step with the check in WoFragment.
                            EventBus.getDefault().post("new_thread");
                        } else if (code == 300) {
                            LogUtils.log("aaa", "无新增thread数据");
                        }
                    } else if (jsonObject.has("error")) {
                        JSONObject error = new JSONObject(jsonObject.getString("error"));
                        LogUtils.log("aaa", error.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, RequestServer.class);
            // This uses the same API boundary as onStartCommand, so each branch there matches how
            // the service was started.
            if (Build.VERSION.SDK_INT > 20) {
                context.startService(intent);
            } else {
                // Request code 0 and this intent identify the alarm, and stop rebuilds the same
                // PendingIntent to cancel it.
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP with the current time as the trigger fires at once and then every
                // pollInterval milliseconds, waking the device if needed.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pollInterval, pendingIntent);
            }
        } catch (Exception e) {
            // Failures while starting are only logged.
            e.printStackTrace();
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, RequestServer.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is found by matching the rebuilt PendingIntent.
        alarmManager.cancel(pendingIntent);
    }
}
