/*
 * Shows a loading screen that may display an interstitial before moving on to PromotingActivity.
 * onCreate picks the ad source from the stored status code and passes finishOnClose true, so
 * closing the ad opens PromotingActivity. onResume checks connectivity and either shows a blocking
 * retry dialog or starts a five-second timer that opens PromotingActivity only if no interstitial
 * has loaded. onPause cancels the pending timer.
 */
package com.belsarex.dnatest23andme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.belsarex.dnatest23andme.AppController;
import com.belsarex.dnatest23andme.AppPreferences;
import com.belsarex.dnatest23andme.R;

public class FirstActivity extends Activity {

    int splashDelay = 5000; //5 seconds

    private ProgressBar progressBar;

    private  AppPreferences prefs;

    /**
     * Runs the delayed navigation. onPause clears everything posted to it, so the timer never
     * fires while the screen is hidden.
     */
    private final Handler handler = new Handler();

    /**
     * Non-cancelable dialog whose "Connect" button re-checks connectivity and shows the dialog
     * again until a network is present, then starts the timer.
     */
    private void showNetworkDialog(){
        try{


            AlertDialog.Builder AlertDialogBulder = new AlertDialog.Builder(FirstActivity.this);

            AlertDialogBulder
                    .setTitle("Network Connection")
                    .setMessage("Please check your Internet connection")
                    .setCancelable(false)
                    .setPositiveButton("Connect",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(!isNetworkAvailable()){
                                showNetworkDialog();
                            }else {
                                openNextScreen();
                            }

                        }
                    });


            AlertDialogBulder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, and that case counts as
     * offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * After splashDelay ms it navigates only when interstitialLoaded is still false. If an ad did
     * load, the ad's close callback moves to PromotingActivity instead, so the timer does nothing.
     */
    void openNextScreen(){
        try {
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                 if (AppController.interstitialLoaded == false) {
                    Intent intent = new Intent(FirstActivity.this, PromotingActivity.class);
                    startActivity(intent);
                    finish();
                    }
                }
            }, splashDelay);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_loading);
        prefs = new AppPreferences(FirstActivity.this);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // Clears a value possibly left true by an earlier ad, because the static flag lives as
        // long as the process.
        AppController.interstitialLoaded = false;

        // "both" and "fb" both use the Facebook interstitial. "google" uses AdMob only while the
        // click count is 0 or 1. Any other value, including "" before the config is saved, shows
        // no ad.
        switch(prefs.getStatusCode()){
            case "both":
                AppController.showFacebookInterstitial(FirstActivity.this,PromotingActivity.class,true);
                break;
            case "google":
                    if(prefs.getClickCount() == 0 || prefs.getClickCount()==1) {
                        AppController.showAdmobInterstitial(FirstActivity.this, PromotingActivity.class, true);
                    }
                break;
            case "fb":
                AppController.showFacebookInterstitial(FirstActivity.this,PromotingActivity.class,true);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Calls b() on whichever static ad objects exist, which may have been created by another
        // activity.
        super.onDestroy();
        if(AppController.fbBannerAd != null){
            AppController.fbBannerAd.b();
        }
        if(AppController.fbInterstitialAd != null){
            AppController.fbInterstitialAd.b();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isNetworkAvailable()){
            showNetworkDialog();
        }else {
            openNextScreen();
        }

    }
}
