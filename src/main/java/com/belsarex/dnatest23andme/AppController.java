/*
 * Serves as the app's Application object and its shared ad and settings hub. onCreate stores the
 * singleton, builds the AppPreferences held in the static prefs field and sends one Volley GET
 * whose JSON reply is copied into those preferences. The static show methods then read ad unit ids
 * and click counters from prefs. Each Facebook variant falls back to the AdMob one when its error
 * callback runs and the matching stored click count is 0 or 1. Activities share the static ad
 * objects and the interstitialLoaded flag, and they must run only after onCreate has set prefs.
 */
package com.belsarex.dnatest23andme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belsarex.dnatest23andme.model.AppListResponse;
import com.facebook.ads.b;
import com.facebook.ads.c;
import com.facebook.ads.e;
import com.facebook.ads.f;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.g;

/**
 * Holds static ad objects and preferences that the activities read directly, so their lifetime
 * follows the process rather than any one activity.
 */
@SuppressLint("StaticFieldLeak")
public class AppController extends Application {

    /**
     * Default Volley tag that addToRequestQueue uses when the caller passes an empty or null tag.
     */
    public static final String TAG = AppController.class
            .getSimpleName();


    /*=======================appList====================*/
    public static String appListUrl = "https://applist.example/json/app_list.json";
    public static boolean adsEnabled = true;

    /*========================for volley====================*/
    private RequestQueue requestQueue;
    /**
     * Set in onCreate. getInstance and fetchAppList both depend on it.
     */
    private static AppController instance;
    /**
     * Returns the instance stored by onCreate, so it is null if called before the Application has
     * been created.
     */
    public static synchronized AppController getInstance(Context context) {
        return instance;
    }

    private static Context appContext;
    /*===================for admob=========================*/
    public static AdView bannerAd;
    /**
     * Replaced by each showAdmobInterstitial call. MainActivity's "ad" menu item reuses whichever
     * one was created last.
     */
    public static g interstitialAd;
    /**
     * Written by the interstitial listeners. FirstActivity reads it to decide whether its timer
     * should move on or leave navigation to the ad's close callback.
     */
    public static boolean interstitialLoaded=false;
    /**
     * Assigned in onCreate. Every static show method dereferences it, so none may run before the
     * Application is created.
     */
    public static AppPreferences prefs;
    /**
     * Builds a fresh AdView on every call, sized with d_2.g and using the banner id from prefs,
     * then adds it to linearLayout. Each callback a() adds one to the persisted banner click
     * count, and callers stop requesting banners once that count reaches 2 (0 to 1 to 2, where the
     * "== 0 || == 1" checks fail).
     */
    public static void showAdmobBanner(final Context context, final LinearLayout linearLayout){
        bannerAd = new AdView(context);
        bannerAd.setAdSize(d_2.g);
        bannerAd.setAdUnitId(prefs.getGoogleBannerId());
        c_2 adRequest = new c_2.a_2().b("A260490F3E9800A59E63A827BCF6DBBC").a();
        bannerAd.a(adRequest);
        // Attach failures are only logged, so the listener below is still set even if the view
        // never reaches the layout.
        try {
            if (linearLayout.getParent() != null) {
                ((ViewGroup) linearLayout.getParent()).removeView(bannerAd);
            }

            linearLayout.addView(bannerAd);


        }catch (Exception e){
            e.printStackTrace();
        }

        bannerAd.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                // Re-reads the stored value instead of trusting the static field, so the count
                // carries over across process restarts.
                bannerClicks = prefs.getBannerClickCount();
                ++bannerClicks;
                prefs.setBannerClickCount(bannerClicks);
                Log.e("tot ban click", "" + prefs.getBannerClickCount());
            }

            @Override
            public void a(int i) {
                super.a(i);
            }
        });
    }

    public static int bannerClicks=0;

    /**
     * Creates a new interstitial with the id from prefs and sends one request. Callback a() counts
     * a click in the interstitial counter, a(int) clears interstitialLoaded, b() sets it and
     * immediately calls interstitialAd.b(), and c() optionally moves on to activityClass.
     */
    public static void showAdmobInterstitial(final Context context,final Class<?> activityClass,final boolean finishOnClose){
        interstitialAd = new g(context);
        interstitialAd.a(prefs.getGoogleInterstitialId());
        c_2 adRequest = new c_2.a_2()
                .b("A260490F3E9800A59E63A827BCF6DBBC")
                .a();
        interstitialAd.a(adRequest);

        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                interstitialClicks = prefs.getClickCount();
                ++interstitialClicks;
                prefs.setClickCount(interstitialClicks);
                Log.e("tot inter click", "" + prefs.getClickCount());
            }

            @Override
            public void a(int i) {
                super.a(i);
                interstitialLoaded = false;
            }

            @Override
            public void b() {
                super.b();
                interstitialLoaded = true;
                interstitialAd.b();
            }

            @Override
            public void c() {
                super.c();
                // FirstActivity passes true so the closed ad leads to PromotingActivity.
                // MainActivity passes false and stays where it is.
                if(finishOnClose == true) {
                    try {
                        // Casts context to Activity to finish it, so callers must pass an Activity
                        // when finishOnClose is true.
                        Intent i = new Intent(context, Class.forName(activityClass.getName()));
                        context.startActivity(i);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /*==============for fb ads=========================*/
    public static f fbBannerAd;
    public static j fbInterstitialAd ;
    /**
     * In-memory copy of the last interstitial click count. The persisted value in prefs is the one
     * the checks read.
     */
    public static int interstitialClicks=0;




    /**
     * Creates a Facebook banner with the id from prefs, attaches it, calls a() and listens for the
     * two-argument error callback. On error it swaps to an AdMob banner in the same layout while
     * the banner click count is 0 or 1. With a count of 2, no banner replaces it.
     */
    public static void showFacebookBanner(final Context context,final LinearLayout linearLayout){


        fbBannerAd= new f(context, prefs.getFbBannerId(), e.c);
        if (linearLayout.getParent() != null) {
            ((ViewGroup) linearLayout.getParent()).removeView(fbBannerAd);
        }

        linearLayout.addView(fbBannerAd);
        fbBannerAd.a();
        fbBannerAd.setAdListener(new c() {
            @Override
            public void a(com.facebook.ads.a_2 ad, b adError) {
                if(prefs.getBannerClickCount() == 0 || prefs.getBannerClickCount()==1) {
                    showAdmobBanner(context, linearLayout);
                }
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });
    }

    /**
     * Loads a Facebook interstitial with the primary id. The listener is attached before the final
     * a() call. On error it falls back to showAdmobInterstitial with the same destination and
     * flag. c(ad) marks the ad loaded and calls d(), and b(ad) performs the optional move to
     * activityClass.
     */
    public static void showFacebookInterstitial(final Context context,final Class<?> activityClass, final boolean finishOnClose){
        fbInterstitialAd = new j(context,prefs.getFbInterstitialId());

        fbInterstitialAd.a(new m() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                if(finishOnClose == true) {
                    try {
                        Intent i = new Intent(context, Class.forName(activityClass.getName()));
                        context.startActivity(i);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(com.facebook.ads.a_2 ad, b adError) {
                Log.e("fbInterError",adError.b());
                // When the click count is 2 or more there is no AdMob attempt and
                // interstitialLoaded stays false, which lets FirstActivity's timer navigate on its
                // own.
                if(prefs.getClickCount() == 0 || prefs.getClickCount()==1) {
                    showAdmobInterstitial(context, activityClass,finishOnClose);
                }
                interstitialLoaded = false;
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                interstitialLoaded = true;
                fbInterstitialAd.d();
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });
        fbInterstitialAd.a();
    }



    /**
     * Sends one GET to appListUrl and parses the body with AppListResponse.fromJson. A reply with
     * a non-null fbInter value overwrites every stored id and the status code. Otherwise the
     * status becomes "google" with ids taken from string resources. On a network error only a log
     * line is written, so prefs keep the values from an earlier run, or empty defaults on the
     * first run.
     */
    private void fetchAppList(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, appListUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                AppListResponse appListStructure = new AppListResponse().fromJson(response);
                if(appListStructure.getFbInter()!= null) {
                    prefs.setStatusCode(appListStructure.getStatusCode());
                    prefs.setGoogleBannerId(appListStructure.getGoogleBanner());
                    prefs.setGoogleInterstitialId(appListStructure.getGoogleInter());
                    prefs.setFbRecId(appListStructure.getFbRec());
                    prefs.setFbBannerId(appListStructure.getFbBanner());
                    prefs.setFbInterstitialId(appListStructure.getFbInter());
                    prefs.setFbInterstitial2Id(appListStructure.getFbInter2());
                    // Only the exact string "1" zeroes both click counters. Any other value keeps
                    // them.
                    if(appListStructure.getResetClicks().equals("1")) {
                        prefs.setClickCount(0);
                        prefs.setBannerClickCount(0);
                    }
                }else {
                    // This branch does not write fbRec or fbInter2, so those keep whatever value
                    // was stored earlier.
                    prefs.setStatusCode("google");
                    prefs.setGoogleBannerId(getString(R.string.ad_banner));
                    prefs.setGoogleInterstitialId(getString(R.string.ad_intresial));
                    prefs.setFbBannerId(getString(R.string.fb_banner));
                    prefs.setFbInterstitialId(getString(R.string.fb_inter));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("getList Error","getList Error: " + volleyError.getMessage());
            }

        }) {

        };

        // Relies on onCreate having set instance before calling fetchAppList.
        instance.addToRequestQueue(stringRequest, "req_appList");
    }

/**
 * Same flow as showFacebookInterstitial but uses the second Facebook interstitial id and does not
 * log the error. It writes the same fbInterstitialAd field, so it replaces any primary one.
 */
public static void showFacebookInterstitialSecondary(final Context context,final Class<?> activityClass, final boolean finishOnClose){
        fbInterstitialAd = new j(context,prefs.getFbInterstitial2Id());

        fbInterstitialAd.a(new m() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                if(finishOnClose == true) {
                    try {
                        Intent i = new Intent(context, Class.forName(activityClass.getName()));
                        context.startActivity(i);
                        ((Activity) context).finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void a(com.facebook.ads.a_2 ad, b adError) {
                if(prefs.getClickCount() == 0 || prefs.getClickCount()==1) {
                    showAdmobInterstitial(context, activityClass,finishOnClose);
                }
                interstitialLoaded = false;
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {
                interstitialLoaded = true;
                fbInterstitialAd.d();
            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });
        fbInterstitialAd.a();
    }


    /**
     * Creates the queue lazily on first use with the application context, so later calls share a
     * single queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }



    /**
     * Order matters here: instance and prefs must exist before fetchAppList, because it queues
     * through instance and its response writes to prefs. The response arrives later, so the first
     * screen may still see the old or empty status code.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        com.facebook.ads.g.a(this);
        com.facebook.ads.g.b(this);

        instance = this;

        appContext = getApplicationContext();
        prefs = new AppPreferences(AppController.this);
        fetchAppList();


    }

}
