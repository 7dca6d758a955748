package com.belsarex.dnatest23andme;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import applist.AppListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app under Robolectric with the app-list stand-in; each test begins once the start-up fetch has landed. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void serve() throws Exception {
        AppListServer.start();
    }

    @Before
    public void startUpFetchLands() throws Exception {
        until(() -> !AppController.prefs.getStatusCode().isEmpty());
    }

    @After
    public void restoreReply() throws Exception {
        AppListServer.start();
    }

    /** Lets time pass on the main looper until what the app does on other threads (Volley, Picasso) has come back. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
