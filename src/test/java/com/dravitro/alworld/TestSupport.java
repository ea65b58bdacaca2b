package com.dravitro.alworld;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.dravitro.library.net.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Starts the API stand-in server once per JVM, points the app's HTTP client at it, and waits for answers. */
public final class TestSupport {

    private TestSupport() {
    }

    public static synchronized void startStubServer() throws Exception {
        if (System.getProperty(OkHttpUtils.BASE_URL_PROPERTY) != null) {
            return;
        }
        File script = new File("stubs/server/stub_server.py");
        Process process = new ProcessBuilder("python3", script.getAbsolutePath(), "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.startsWith("PORT ")) {
            throw new IllegalStateException("stub server did not start: " + line);
        }
        System.setProperty(OkHttpUtils.BASE_URL_PROPERTY, "http://127.0.0.1:" + line.substring(5).trim());
    }

    /**
     * Answers to a test's requests still on their way when it ends would run on the next test's main looper against
     * the ended test's screens: lets them land, then drops them (called by {@link TestApp} after each test).
     */
    static void dropAnswersOnTheirWay() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        Field main = OkHttpUtils.class.getDeclaredField("MAIN");
        client.setAccessible(true);
        main.setAccessible(true);
        long end = System.currentTimeMillis() + 10_000;
        while (((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        ((Handler) main.get(null)).removeCallbacksAndMessages(null);
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
