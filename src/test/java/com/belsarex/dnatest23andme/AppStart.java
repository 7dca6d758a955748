/*
 * Builds each screen from the intent the previous one started, so the run follows the app's own
 * navigation. The splash gets five seconds of main-looper time. On the app list it waits for the
 * rows and a loaded first icon, then clicks btn_start. The last screen's options menu is filled
 * into a RoboMenu so that item titles can be read. Each step prints its visible state to standard
 * output.
 */
package com.belsarex.dnatest23andme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start (not a test: mvn -B -q test -Dtest=AppStart): runs the app under Robolectric from the manifest's
 * launcher entry with the app-list stand-in, splash -> promoted apps -> main screen, and prints what each shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("== " + splash.getLocalClassName() + ": progress bar " + shown(splash.findViewById(R.id.progress_bar)));
        // Without these five seconds, the splash has started nothing and getNextStartedActivity
        // returns null.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        Activity promoting = start(shadowOf(splash).getNextStartedActivity());
        ListView list = promoting.findViewById(R.id.app_list);
        // PromotingActivityTest shows 16 px is the placeholder's width, so a first icon wider than
        // 16 means the real image has replaced it.
        until(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.img)).getDrawable().getIntrinsicWidth() > 16);
        System.out.println("== " + promoting.getLocalClassName() + ": " + list.getChildCount() + " apps");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_appname)).getText() + ", icon "
                    + ((ImageView) row.findViewById(R.id.img)).getDrawable().getIntrinsicWidth() + " px");
        }
        promoting.findViewById(R.id.btn_start).performClick();

        Activity main = start(shadowOf(promoting).getNextStartedActivity());
        WebView webView = main.findViewById(R.id.webView);
        Menu menu = new RoboMenu(main);
        // The menu is filled by hand so titles can be read; the print below needs at least three
        // items or getItem fails.
        main.onCreateOptionsMenu(menu);
        System.out.println("== " + main.getLocalClassName() + ": web page " + shadowOf(webView).getLastLoadedUrl()
                + ", progress bar " + shown(main.findViewById(R.id.progress_bar)) + ", menu " + menu.getItem(0).getTitle()
                + " / " + menu.getItem(1).getTitle() + " / " + menu.getItem(2).getTitle() + ", banner views "
                + ((ViewGroup) main.findViewById(R.id.banner_container1)).getChildCount());
    }

    /**
     * Loads the activity class named by the intent's component and passes the intent along. An
     * intent with no component fails on getComponent.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
