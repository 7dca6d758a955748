/*
 * Calls AppController.onCreate again on the running application, repeating the start-up fetch
 * against AppListServer. Where a test needs a different answer, it first changes
 * AppListServer.reply. It then waits with until for the asynchronous result to reach the stored
 * preferences. Conditions inside until read AppController.prefs afresh rather than the prefs
 * field, which holds the object read when the test object was made.
 */
package com.belsarex.dnatest23andme;

import static org.junit.Assert.assertEquals;

import applist.AppListServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start-up fetch of the app-list reply and what it stores in AppPreferences. */
public class AppControllerTest extends AppTestBase {
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppController.prefs;

    @Test
    public void replyStoresStatusAndIdsAndResetsClicks() throws Exception {
        // These are the values of AppListServer's default reply, stored by the start-up fetch that
        // AppTestBase waits for before each test.
        assertEquals("both", prefs.getStatusCode());
        assertEquals("ca-app-pub-0000000000000000/1000000001", prefs.getGoogleBannerId());
        assertEquals("ca-app-pub-0000000000000000/1000000002", prefs.getGoogleInterstitialId());
        assertEquals("100000000000001_2", prefs.getFbBannerId());
        assertEquals("100000000000001_3", prefs.getFbInterstitialId());
        assertEquals("100000000000001_4", prefs.getFbInterstitial2Id());

        prefs.setClickCount(2);
        prefs.setBannerClickCount(3);
        // Nonzero counts are set first, so the wait proves a second fetch sets both back to 0.
        app.onCreate();
        until(() -> AppController.prefs.getClickCount() == 0 && AppController.prefs.getBannerClickCount() == 0);
    }

    @Test
    public void replyWithoutFbInterStoresGoogleAndTheBuiltInIds() throws Exception {
        // The reply has statusCode fb but no fbInter key. The stored status is expected to become
        // google, with the built-in string resource ids rather than the reply's googleBanner.
        AppListServer.reply = "{\"statusCode\":\"fb\",\"googleBanner\":\"other\"}";
        app.onCreate();
        until(() -> AppController.prefs.getStatusCode().equals("google"));
        assertEquals(app.getString(R.string.ad_banner), prefs.getGoogleBannerId());
        assertEquals(app.getString(R.string.ad_intresial), prefs.getGoogleInterstitialId());
        assertEquals(app.getString(R.string.fb_banner), prefs.getFbBannerId());
        assertEquals(app.getString(R.string.fb_inter), prefs.getFbInterstitialId());
    }

    @Test
    public void failedFetchOnlyLogs() throws Exception {
        prefs.setClickCount(2);
        // A null reply makes AppListServer answer 500; the stored status, ids and click count of 2
        // must stay as they were.
        AppListServer.reply = null;
        app.onCreate();
        until(() -> !ShadowLog.getLogsForTag("getList Error").isEmpty());
        assertEquals("both", AppController.prefs.getStatusCode());
        assertEquals("100000000000001_3", AppController.prefs.getFbInterstitialId());
        assertEquals(2, AppController.prefs.getClickCount());
    }
}
