package com.jallerex.feimooc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.user.impl.LoginModelImpl;
import app.user.impl.RegisterModelImpl;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.musiclib.service.MusicService;
import com.jallerex.feimooc.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import stubs.server.ApiServer;

/**
 * What the tests share: the server replacement the app is pointed at, users registered on it,
 * starting screens and finding what they show, and waiting for replies.
 */
public final class TestSupport {
    private static ApiServer server;
    private static Application testApp;

    private TestSupport() {
    }

    /**
     * The server replacement, started once; the app's requests go to it through api.base. The
     * first call in a test (Robolectric gives each test a new Application) also gives the test a
     * freshly installed app: the stored settings and login that SpUtils keeps across tests are
     * cleared, and ButterKnife's clicks are turned back on (a test that ended right after a click
     * leaves them off until a runnable it posted has run).
     */
    public static synchronized ApiServer server() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != testApp) {
            testApp = app;
            SpUtils.getDefault().clear2();
            try {
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts the program as the launcher does: SplashActivity, 同意 in the privacy dialog on a first
     * start, the countdown, then the HomeActivity it starts.
     */
    public static HomeActivity startFromSplash() {
        hostMusicService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.positive).performClick();
        }
        idleUntil(splash::isFinishing, 5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleFor(500);
        return home;
    }

    /**
     * Robolectric does not start services on bindService; as the system would, a bind to the audio
     * service gets the binder of a MusicService that Robolectric created.
     */
    public static void hostMusicService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        IBinder binder = Robolectric.buildService(MusicService.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), binder);
    }

    /**
     * Waits until no request of the app is under way and its replies have been handled, so that a
     * late reply does not reach the screens of the next test. Each test class calls it @After.
     */
    public static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0, 10000);
        idleFor(100);
    }

    /** Clicks a view as a user taps it, then lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, failing after timeoutMs. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            idleFor(10);
        }
    }

    /**
     * Runs the main looper for about ms of real time, moving its clock along, so that timers fire
     * and replies arriving meanwhile are handled.
     */
    public static void idleFor(long ms) {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.nanoTime() < end);
    }

    /**
     * Logs in through the program's own login model (U/login), as the login screen does, and
     * waits for the answer; fails with the server's message if it is refused.
     */
    public static void logIn(String phone, String password) {
        final Object[] result = new Object[1];
        new LoginModelImpl().loginWithPassword(phone, password, answer(result));
        idleUntil(() -> result[0] != null, 10000);
        if (!"ok".equals(result[0])) {
            throw new AssertionError("login refused: " + result[0]);
        }
    }

    /** A reply handler for the program's models: done[0] becomes "ok", or "code msg" on an error. */
    public static <T> DataView<T> answer(final Object[] done) {
        return new DataView<T>() {
            @Override
            public void showData(T data) {
                done[0] = "ok";
            }

            @Override
            public void showError(int code, String msg) {
                done[0] = code + " " + msg;
            }
        };
    }

    /** Registers phone through the server's SMS flow with the program's register model, which also logs it in. */
    public static void register(String phone, String password) {
        ApiServer server = server();
        RegisterModelImpl model = new RegisterModelImpl();
        final Object[] done = new Object[1];
        model.sendRegisterSms(phone, answer(done));
        idleUntil(() -> done[0] != null, 10000);
        assertEquals("ok", done[0]);
        done[0] = null;
        model.register(phone, password, server.lastSmsCode(phone), answer(done));
        idleUntil(() -> done[0] != null, 10000);
        assertEquals("ok", done[0]);
    }

    /**
     * The user of phone (password abc123): registered as register does on first use, then logged
     * in; returns its id.
     */
    public static String user(String phone) {
        ApiServer server = server();
        if (server.account(phone) == null) {
            register(phone, "abc123");
        }
        logIn(phone, "abc123");
        return server.userId(phone);
    }

    /** Registers phone straight on the server (password abc123) and returns its session token. */
    public static String registerOnServer(String phone) {
        call("/User/smsSend", null, "phoneNumber", phone);
        JsonObject data = call("/User/regist", null, "phone", phone, "password", "abc123",
                "smsCode", server().lastSmsCode(phone));
        return data.get("token").getAsString();
    }

    /** Registers phone straight on the server (password abc123), then logs in through the app; returns phone. */
    public static String newUser(String phone) {
        registerOnServer(phone);
        logIn(phone, "abc123");
        return phone;
    }

    /** Posts a form to the server the way another client would; fails unless it answers 200; returns its data. */
    public static JsonObject call(String path, String token, String... kv) {
        JsonObject reply = post(path, token, kv);
        assertEquals(path + " " + reply, 200, reply.get("code").getAsInt());
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
    }

    /** Posts a form (pairs of name and value) to the server the way another client would; returns its whole answer. */
    public static JsonObject post(String path, String token, String... kv) {
        return new JsonParser().parse(postForm("/mapi_v3" + path, token, kv)).getAsJsonObject();
    }

    /** Posts a form (pairs of name and value) to the server's path as another client would; returns the answer's text. */
    public static String postForm(String path, String token, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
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

    /** The parameters of the last request the server had on path, empty if none. */
    public static Map<String, String> lastCall(String path) {
        List<Map<String, String>> calls = server().calls(path);
        return calls.isEmpty() ? Collections.<String, String>emptyMap() : calls.get(calls.size() - 1);
    }

    /** The value of the (private) field name declared by the class of o. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds and sets up screen with intent (a plain one when null), once the server runs, and lets it load. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        server();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(800);
        return a;
    }

    /** The next screen a started, skipping permission requests (intents without a component), waiting up to ms. */
    public static Intent nextScreen(Activity a, long ms) {
        final Intent[] found = new Intent[1];
        try {
            idleUntil(() -> {
                for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                    if (i.getComponent() != null) {
                        found[0] = i;
                    }
                }
                return found[0] != null;
            }, ms);
        } catch (AssertionError e) {
            throw new AssertionError("no screen started in " + ms + " ms");
        }
        return found[0];
    }

    /** The next screen a started (as nextScreen finds it), checked against the expected class. */
    public static Intent next(Activity a, Class<?> expected) {
        Intent i = nextScreen(a, 5000);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The texts of every row of a list, scrolling it from the first row to the last. */
    public static String listText(RecyclerView list) {
        Set<String> lines = new LinkedHashSet<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            idleFor(20);
            lines.addAll(Arrays.asList(screenText(list).split("\n")));
        }
        return String.join("\n", lines);
    }

    /** The texts of the shown TextViews under root, in layout order, one per line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The texts the screen of a shows, as screenText gives them. */
    public static String text(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** Waits until the screen of a shows text; on a timeout fails with what it shows. */
    public static void waitText(Activity a, String text) {
        try {
            idleUntil(() -> text(a).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + "\n" + text(a));
        }
    }

    /** The shown TextView under root whose text contains s, or null. */
    public static TextView find(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the list row (the child of the innermost RecyclerView) under root that shows s. */
    public static void tapRow(View root, String s) {
        TextView t = find(root, s);
        if (t == null) {
            throw new AssertionError("not shown: " + s + "\n" + screenText(root));
        }
        View v = t;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        idleFor(300);
    }

    /**
     * The row of list whose texts contain text: a shown one, else the first one found scrolling
     * the list from its first row; waits for it while the list loads.
     */
    public static View rowWith(RecyclerView list, String text) {
        final View[] found = new View[1];
        try {
            idleUntil(() -> (found[0] = findRow(list, text)) != null, 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no row with " + text + " in\n" + listText(list));
        }
        return found[0];
    }

    private static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            idleFor(20);
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && screenText(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The row at position of list, laying the list out first on a 1080×1920 screen (nothing lays
     * out a popup's list).
     */
    public static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
