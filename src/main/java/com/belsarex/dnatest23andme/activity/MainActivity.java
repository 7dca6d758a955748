/*
 * Wraps the home site in a full-screen WebView with ads around it. onCreate reads the stored
 * status code to choose the interstitial and banner sources, then loads homeUrl or shows a retry
 * dialog when offline. The back key opens a rating dialog instead of leaving directly. The options
 * menu offers another interstitial, sharing and rating. SSL errors raised by the page are handed
 * to the user through SslWebViewClient.
 */
package com.belsarex.dnatest23andme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belsarex.dnatest23andme.AppController;
import com.belsarex.dnatest23andme.AppPreferences;
import com.belsarex.dnatest23andme.R;
import com.google.android.gms.ads.c_2;

public class MainActivity extends Activity {

    private WebView webView;
    private ProgressBar progressBar;
    private AppPreferences prefs;
    private String homeUrl = "https://www.23andme.com";

    /**
     * Hides the progress bar and shows a non-cancelable dialog that repeats itself until a network
     * is available, then loads homeUrl.
     */
    private void showNoNetworkDialog(){
        progressBar.setVisibility(View.GONE);
        try{


            AlertDialog.Builder AlertDialogBulder = new AlertDialog.Builder(MainActivity.this);

            AlertDialogBulder
                    .setTitle("Network Connection")
                    .setMessage("Please check your Internet connection")
                    .setCancelable(false)
                    .setPositiveButton("Connect",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(!isNetworkAvailable()){
                                showNoNetworkDialog();
                            }else {
                                loadUrl(homeUrl);
                            }

                        }
                    });


            AlertDialogBulder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript, starts loading url and sets the view's clients. The later
     * setWebViewClient call replaces the first one, so the client in effect is the subclass that
     * also logs load errors, and both carry the SSL prompt.
     */
    void loadUrl(String url){
        progressBar.setVisibility(View.VISIBLE);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(url);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new SslWebViewClient());


        // Together with the overview-mode and wide-viewport settings, the smallest initial scale
        // lets the WebView fit the page width instead of using a fixed zoom.
        this.webView.setInitialScale(1);

        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setProgress(progress);

                // The bar only disappears at exactly 100, so it stays visible during partial loads
                // and reappears when a new page starts.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);

                }
            }


        });



        webView.setWebViewClient(new SslWebViewClient() {
            @Override
            public void onReceivedError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("error","error");
            }
        });
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Ads are requested first. finishOnClose is false in every case, so closing an interstitial
     * stays on this screen. "both" requests the AdMob interstitial without checking the click
     * count, "google" gates the interstitial and the banner on their own counters, and "fb" uses
     * the second Facebook interstitial id. banner_container1 must be a LinearLayout.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        prefs = new AppPreferences(MainActivity.this);
        switch(prefs.getStatusCode()){
            case "both":
                AppController.showAdmobInterstitial(MainActivity.this,MainActivity.class,false);
                AppController.showFacebookBanner(MainActivity.this,MainActivity.this.findViewById(R.id.banner_container1));
                break;
            case "google":
                if(prefs.getClickCount() == 0 || prefs.getClickCount()==1) {
                    AppController.showAdmobInterstitial(MainActivity.this, MainActivity.class, false);
                }
                if(prefs.getBannerClickCount() == 0 || prefs.getBannerClickCount()==1) {
                    AppController.showAdmobBanner(MainActivity.this, MainActivity.this.findViewById(R.id.banner_container1));
                }
                break;
            case "fb":
                AppController.showFacebookInterstitialSecondary(MainActivity.this,MainActivity.class,false);
                AppController.showFacebookBanner(MainActivity.this,MainActivity.this.findViewById(R.id.banner_container1));
                break;
        }
        // progressBar has to be assigned before loadUrl or showNoNetworkDialog, since both set its
        // visibility.
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        this.webView = findViewById(R.id.webView);
        if(!isNetworkAvailable()){
            showNoNetworkDialog();
        }else {
            loadUrl(homeUrl);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(AppController.fbBannerAd != null){
            AppController.fbBannerAd.b();
        }
        if(AppController.fbInterstitialAd != null){
            AppController.fbInterstitialAd.b();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Building an Alert Dialog
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);

            // Setting Alert Dialog Message
            alertDialog.setMessage("If you like this app please support and give 5 star rating.").setCancelable(false).setNeutralButton(
                    "Rate Us", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            try {
                                // A market: URI opens the store listing for this package. If
                                // nothing can handle it, the exception is caught and logged.
                                Intent marketIntent = new Intent(
                                        Intent.ACTION_VIEW);
                                marketIntent
                                        .setData(Uri
                                                .parse("market://details?id="
                                                        + getPackageName()));
                                startActivity(marketIntent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setPositiveButton("Back",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // Showing Alert Message
            alertDialog.create().show();
            Log.d(this.getClass().getName(), "back button pressed");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.ad:

                    if(AppController.fbInterstitialAd != null && AppController.fbInterstitialAd.c()){
                        AppController.fbInterstitialAd.d();
                    }

                    if(prefs.getClickCount() == 0 || prefs.getClickCount()==1) {
                        if (AppController.interstitialAd != null) {
                            c_2 adRequest = new c_2.a_2().b("A260490F3E9800A59E63A827BCF6DBBC").a();
                            AppController.interstitialAd.a(adRequest);
                            if (AppController.interstitialAd.a()) {
                                AppController.interstitialAd.b();
                            }
                        }
                    }


                return true;
            case R.id.share :
                try {
                    // Shares plain text containing a store link built from this app's package
                    // name.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            "Sugamya Portal MP App");
                    intent.putExtra(Intent.EXTRA_TEXT, "\nThanks for Sharing!"
                            + " \n\n"
                            + "https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.getMessage();
                }
                return true;
            case R.id.rate:
                try {
                    Intent i = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * On an SSL error it asks the user to choose: "continue" calls proceed and loads the page
     * anyway, while "cancel" calls cancel and stops that load.
     */
    private class SslWebViewClient extends WebViewClient {

        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage(getString(R.string.ssl_error));
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    sslErrorHandler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    sslErrorHandler.cancel();
                }
            });

            final AlertDialog alert = builder.create();
            alert.show();

        }
    }
}
