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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the older version's tests share: its v2 requests and a login stored as its login screen stores it. */
public final class OlderSupport {
    private OlderSupport() {
    }

    /** Posts a form to /mapi_v2 + path the way another client would; returns the answer's text. */
    public static String postV2(String path, String token, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/mapi_v2" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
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
        SpUtils.putString(app, "user_password", "abc123");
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
