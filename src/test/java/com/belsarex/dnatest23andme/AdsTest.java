/*
 * Drives MainActivity and FirstActivity through Robolectric under each status code. Afterwards it
 * checks which ad objects AppController's static fields hold and which banner views sit in
 * banner_container1. The statics are shared by every screen and test, so noAdsYet clears them
 * before each test and again inside open. open stores the status code in AppController.prefs
 * before the screen is built. The ad listeners' methods are called directly, and the screens'
 * reactions are checked.
 */
package com.belsarex.dnatest23andme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.belsarex.dnatest23andme.activity.FirstActivity;
import com.belsarex.dnatest23andme.activity.MainActivity;
import com.belsarex.dnatest23andme.activity.PromotingActivity;
import com.facebook.ads.f;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Ads by status code, their AdMob fallbacks, click caps, load, close and destroy, on the ad stand-ins. */
public class AdsTest extends AppTestBase {
    /**
     * Read once, when the test object is made, from AppController's static field. The counts and
     * status written through it are what the screens read.
     */
    private final AppPreferences prefs = AppController.prefs;

    @Before
    public void noAdsYet() {
        AppController.bannerAd = null;
        AppController.interstitialAd = null;
        AppController.fbBannerAd = null;
        AppController.fbInterstitialAd = null;
        // The loaded flag is reset too, since a true left by an earlier screen would carry into
        // the next one.
        AppController.interstitialLoaded = false;
    }

    /**
     * Clears the ad fields again, so each screen opened within one test starts with none. The
     * status must be stored before setup, because setup runs the screen's creation.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, String status) {
        noAdsYet();
        prefs.setStatusCode(status);
        return Robolectric.buildActivity(screen).setup();
    }

    /**
     * Labels the container's children in order: class f gives fb, AdView gives admob, anything
     * else gives ?. For example, an f then an AdView gives "fb admob"; an empty container gives
     * "".
     */
    private static String banners(Activity main) {
        ViewGroup container = main.findViewById(R.id.banner_container1);
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            kinds.append(container.getChildAt(i) instanceof f ? "fb " : container.getChildAt(i) instanceof AdView ? "admob " : "? ");
        }
        return kinds.toString().trim();
    }

    @Test
    public void statusCodeChoosesTheAdsAndFacebookFallsBackToAdMob() {
        // For fb and for both, the banners are expected as fb then admob, and an AdMob
        // interstitial must exist but not be loaded. Only fb also keeps a Facebook interstitial.
        for (String status : new String[] {"fb", "both"}) {
            Activity main = open(MainActivity.class, status).get();
            assertEquals(status.equals("fb"), AppController.fbInterstitialAd != null);
            assertNotNull(AppController.interstitialAd);
            assertFalse(AppController.interstitialLoaded);
            assertEquals("fb admob", banners(main));
        }
        // The splash screen with fb must also set up both interstitials.
        open(FirstActivity.class, "fb");
        assertNotNull(AppController.fbInterstitialAd);
        assertNotNull(AppController.interstitialAd);

        Activity main = open(MainActivity.class, "google").get();
        assertNull(AppController.fbInterstitialAd);
        assertNotNull(AppController.interstitialAd);
        assertEquals("admob", banners(main));

        // For none, the banners come from MainActivity, while the interstitial checks follow the
        // FirstActivity opened after it.
        main = open(MainActivity.class, "none").get();
        open(FirstActivity.class, "none");
        assertNull(AppController.interstitialAd);
        assertNull(AppController.fbInterstitialAd);
        assertEquals("", banners(main));
    }

    @Test
    public void adMobClicksAreCountedAndCapTheAdMobAds() {
        open(MainActivity.class, "google");
        // Two rounds over the banner and interstitial listeners; after round n both stored counts
        // must equal n.
        for (int click = 1; click <= 2; click++) {
            AppController.bannerAd.listener.a();
            AppController.interstitialAd.listener.a();
            assertEquals(click, prefs.getBannerClickCount());
            assertEquals(click, prefs.getClickCount());
        }
        // open clears only the ad fields, so the counts of 2 stay. Reopening must then give no
        // AdMob interstitial or banner; fb still shows its own banner.
        Activity main = open(MainActivity.class, "google").get();
        assertNull(AppController.interstitialAd);
        assertEquals("", banners(main));
        main = open(MainActivity.class, "fb").get();
        assertNull(AppController.interstitialAd);
        assertEquals("fb", banners(main));
        open(FirstActivity.class, "google");
        assertNull(AppController.interstitialAd);
    }

    @Test
    public void loadedInterstitialHoldsTheSplashAndItsCloseMovesOn() {
        // With fb, after c the loaded flag is true and five idle seconds start nothing. After b,
        // the splash must have started PromotingActivity and be finishing.
        FirstActivity splash = open(FirstActivity.class, "fb").get();
        AppController.fbInterstitialAd.listener.c(AppController.fbInterstitialAd);
        assertTrue(AppController.interstitialLoaded);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppController.fbInterstitialAd.listener.b(AppController.fbInterstitialAd);
        assertEquals(PromotingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With google the listener is called as b then c, without arguments: the flag must be true
        // after b, and the next screen opens after c.
        splash = open(FirstActivity.class, "google").get();
        AppController.interstitialAd.listener.b();
        assertTrue(AppController.interstitialLoaded);
        AppController.interstitialAd.listener.c();
        assertEquals(PromotingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // On MainActivity the same c call must start nothing and leave the screen open.
        MainActivity main = open(MainActivity.class, "google").get();
        AppController.interstitialAd.listener.c();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void facebookAdsAreDestroyedWithTheScreen() {
        // After the fb screen is destroyed, both Facebook ad objects must report destroyed; the
        // fields still hold them because nothing has cleared them since open.
        open(MainActivity.class, "fb").destroy();
        assertTrue(AppController.fbBannerAd.destroyed);
        assertTrue(AppController.fbInterstitialAd.destroyed);
    }
}
