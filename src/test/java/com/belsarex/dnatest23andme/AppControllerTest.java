package com.belsarex.dnatest23andme;

import static org.junit.Assert.assertEquals;

import applist.AppListServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the start-up fetch of the app-list reply and what it stores in AppPreferences. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @BeforeClass
    public static void serve() throws Exception {
        AppListServer.start();
    }

    @Before
    public void startUpFetchLands() throws Exception {
        prefs = AppController.prefs;
        Await.until(() -> !prefs.getStatusCode().isEmpty());
    }

    @After
    public void restoreReply() throws Exception {
        AppListServer.start();
    }

    @Test
    public void replyStoresStatusAndIdsAndResetsClicks() throws Exception {
        assertEquals("both", prefs.getStatusCode());
        assertEquals("ca-app-pub-0000000000000000/1000000001", prefs.getGoogleBannerId());
        assertEquals("ca-app-pub-0000000000000000/1000000002", prefs.getGoogleInterstitialId());
        assertEquals("100000000000001_2", prefs.getFbBannerId());
        assertEquals("100000000000001_3", prefs.getFbInterstitialId());
        assertEquals("100000000000001_4", prefs.getFbInterstitial2Id());

        prefs.setClickCount(2);
        prefs.setBannerClickCount(3);
        app.onCreate();
        Await.until(() -> AppController.prefs.getClickCount() == 0 && AppController.prefs.getBannerClickCount() == 0);
    }

    @Test
    public void replyWithoutFbInterStoresGoogleAndTheBuiltInIds() throws Exception {
        AppListServer.reply = "{\"statusCode\":\"fb\",\"googleBanner\":\"other\"}";
        app.onCreate();
        Await.until(() -> AppController.prefs.getStatusCode().equals("google"));
        prefs = AppController.prefs;
        assertEquals(app.getString(R.string.ad_banner), prefs.getGoogleBannerId());
        assertEquals(app.getString(R.string.ad_intresial), prefs.getGoogleInterstitialId());
        assertEquals(app.getString(R.string.fb_banner), prefs.getFbBannerId());
        assertEquals(app.getString(R.string.fb_inter), prefs.getFbInterstitialId());
    }

    @Test
    public void failedFetchOnlyLogs() throws Exception {
        prefs.setClickCount(2);
        AppListServer.reply = null;
        app.onCreate();
        Await.until(() -> !ShadowLog.getLogsForTag("getList Error").isEmpty());
        assertEquals("both", AppController.prefs.getStatusCode());
        assertEquals("100000000000001_3", AppController.prefs.getFbInterstitialId());
        assertEquals(2, AppController.prefs.getClickCount());
    }
}
