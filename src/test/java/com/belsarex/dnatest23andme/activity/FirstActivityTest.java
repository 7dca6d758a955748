/*
 * Builds FirstActivity under Robolectric and advances the main looper by hand to check when it
 * starts PromotingActivity. assertOpensPromotedAppsAfterFiveSeconds is the shared check. Besides a
 * plain start, the tests cover pausing and resuming, destroying early, and a loaded-interstitial
 * flag left from before. They also cover having no network, where the ConnectivityManager shadow's
 * active network is emptied and later restored.
 */
package com.belsarex.dnatest23andme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.belsarex.dnatest23andme.AppController;
import com.belsarex.dnatest23andme.AppTestBase;
import com.belsarex.dnatest23andme.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash screen. */
public class FirstActivityTest extends AppTestBase {

    /**
     * Steps 4900 ms then 100 ms, pinning the start to the five-second mark: a delay just under or
     * over it fails one of the asserts. peekNextStartedActivity leaves the intent in place, while
     * getNextStartedActivity consumes it.
     */
    private static void assertOpensPromotedAppsAfterFiveSeconds(FirstActivity splash) {
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(PromotingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNetworkShowsProgressThenOpensPromotedApps() {
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
        assertOpensPromotedAppsAfterFiveSeconds(splash);
    }

    @Test
    public void leavingAndComingBackOpensTheNextScreenOnceAndBackingOutOpensNone() {
        ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
        // Pausing and resuming must not queue a second start: after the first one, five more
        // seconds must start nothing.
        splash.pause().resume();
        assertOpensPromotedAppsAfterFiveSeconds(splash.get());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());

        ActivityController<FirstActivity> left = Robolectric.buildActivity(FirstActivity.class).setup();
        // Destroyed before the delay runs out, the splash must never start the next screen.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(left.get()).peekNextStartedActivity());
    }

    @Test
    public void anEarlierInterstitialDoesNotHoldALaterSplash() {
        // A true flag with google and 2 clicks, which AdsTest shows turns the AdMob interstitial
        // off, must not hold the splash past five seconds.
        AppController.interstitialLoaded = true;
        AppController.prefs.setStatusCode("google");
        AppController.prefs.setClickCount(2);
        assertOpensPromotedAppsAfterFiveSeconds(Robolectric.buildActivity(FirstActivity.class).setup().get());
    }

    @Test
    public void withoutNetworkConnectRetriesUntilThereIsOne() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the network can be restored for the retry that should succeed.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Network Connection", shadowOf(dialog).getTitle());

        // Retrying while still offline must show a new dialog, not leave the old one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        shadowOf(cm).setActiveNetworkInfo(network);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertOpensPromotedAppsAfterFiveSeconds(splash);
    }
}
