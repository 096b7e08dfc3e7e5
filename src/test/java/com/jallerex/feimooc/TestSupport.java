package com.jallerex.feimooc;

import static org.robolectric.Shadows.shadowOf;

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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.user.impl.LoginModelImpl;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.musiclib.service.MusicService;
import com.jallerex.feimooc.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/** What the tests share: the server replacement the app is pointed at, and waiting for replies. */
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
        final String[] result = new String[1];
        new LoginModelImpl().loginWithPassword(phone, password, new DataView<String>() {
            @Override
            public void showData(String data) {
                result[0] = "ok";
            }

            @Override
            public void showError(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        idleUntil(() -> result[0] != null, 10000);
        if (!"ok".equals(result[0])) {
            throw new AssertionError("login refused: " + result[0]);
        }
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
