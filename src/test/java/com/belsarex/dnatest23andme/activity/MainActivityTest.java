/*
 * Checks MainActivity's web view, options menu and dialogs through Robolectric's WebView and
 * AlertDialog shadows. click presses a button on the latest dialog and runs pending main-looper
 * work. pressBack sends a full back key, down and up. The web callbacks are tested by taking the
 * clients the activity set on its WebView and calling them directly.
 */
package com.belsarex.dnatest23andme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.belsarex.dnatest23andme.AppTestBase;
import com.belsarex.dnatest23andme.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's web page, menu, back-key dialog and SSL dialog. */
public class MainActivityTest extends AppTestBase {
    /**
     * The store address that both the rate menu item and the Rate Us button must open.
     */
    private static final String MARKET = "market://details?id=com.belsarex.dnatest23andme";

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.webView);

    /**
     * Returns the dialog whose button was pressed, so callers can still inspect it after the
     * press.
     */
    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private AlertDialog pressBack() {
        // Sends down then up, as a real key press does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void loadsTheHomePageAndTheProgressBarFollowsIt() {
        assertEquals("https://www.23andme.com", shadowOf(webView).getLastLoadedUrl());
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        // The activity's own chrome client is called directly: below 100 the bar must show the
        // value, and at 100 it must be GONE.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progressBar.getProgress());
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void withoutNetworkConnectRetriesUntilThereIsOne() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = offline.findViewById(R.id.webView);
        // The offline screen shows the Network Connection dialog at once. Pressing positive while
        // still offline must show a dialog again and load no page.
        assertEquals("Network Connection", shadowOf(click(DialogInterface.BUTTON_POSITIVE)).getTitle());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getLastLoadedUrl());

        // Restoring the saved NetworkInfo lets the next retry load the home page.
        shadowOf(cm).setActiveNetworkInfo(network);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://www.23andme.com", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void menuSharesRatesAndShowsOnlyALoadedAd() {
        // clickMenuItem returns whether the activity's item handling reported the item as handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the shared link is checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.belsarex.dnatest23andme"));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(MARKET, rate.getDataString());

        // The ad item counts as handled yet starts nothing, since no interstitial has loaded in
        // this test.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.ad));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAsksToRateGoBackOrStay() {
        // Each back press shows a new dialog: negative must dismiss it and keep the screen,
        // neutral must open the store page, positive must finish the screen.
        AlertDialog dialog = pressBack();
        assertEquals("Rate Us", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());

        pressBack();
        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(MARKET, shadowOf(activity).getNextStartedActivity().getDataString());

        pressBack();
        // The Back label is read from the dialog returned by click, after its positive button was
        // pressed.
        assertEquals("Back", click(DialogInterface.BUTTON_POSITIVE).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorAsksWhetherToContinue() {
        StringBuilder answers = new StringBuilder();
        // Records, in order, which of proceed and cancel the dialog's buttons call.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed ");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        // A null certificate is enough, since only the dialog and the handler calls are checked.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://www.23andme.com");
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, error);
        assertEquals(activity.getString(R.string.ssl_error), shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
        // Positive must proceed on the first error and negative must cancel on the second, giving
        // "proceed cancel".
        click(DialogInterface.BUTTON_POSITIVE);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, error);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("proceed cancel", answers.toString());
    }
}
