package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.registerOnServer;
import static com.jallerex.feimooc.TestSupport.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.utils.SpUtils;


import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the older version's tests share: its v2 requests and a login stored as its login screen stores it. */
public final class OlderSupport {
    private OlderSupport() {
    }

    /** Posts a form to /mapi_v2 + path the way another client would; returns the answer's text. */
    public static String postV2(String path, String token, String... kv) {
        return TestSupport.postForm("/mapi_v2" + path, token, kv);
    }

    /** Adds a row to a table of the server's state, as the seed's rows are added. */
    public static void addRow(String table, Object... kv) throws ReflectiveOperationException {
        java.lang.reflect.Method add = null;
        for (Class<?> c = server().getClass(); add == null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.getName().equals("add") && m.getParameterCount() == 2) {
                    add = m;
                }
            }
        }
        add.setAccessible(true);
        synchronized (server()) {
            add.invoke(server(), table, kv);
        }
    }

    /**
     * Registers phone on the server (password abc123) when it is new, logs it in through U/login of
     * /mapi_v2 and stores what the older LoginActivity stores; returns the user's id.
     */
    public static String logInOld(String phone) {
        if (server().account(phone) == null) {
            registerOnServer(phone);
        }
        JsonObject reply = new JsonParser().parse(postV2("/User/login", null, "_username", phone, "_password", "abc123"))
                .getAsJsonObject();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "user_account", phone);
        SpUtils.putBoolean(app, "login", true);
        SpUtils.putString(app, "userInfo", reply.get("user").toString());
        SpUtils.putString(app, "token", reply.get("token").getAsString());
        return server().userId(phone);
    }

    /** Starts the older version as the system starts a declared screen: an intent to MainActivity. */
    public static MainActivity startMain() {
        hostFileDownloader();
        return TestSupport.start(MainActivity.class, null);
    }

    /**
     * Robolectric does not start services on bindService; as the system would, a bind to
     * FileDownloader's download service gets the binder of a service that Robolectric created.
     */
    public static void hostFileDownloader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get()
                .onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), binder);
    }
}
