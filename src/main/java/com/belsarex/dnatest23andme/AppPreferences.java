/*
 * Stores the remotely supplied ad configuration and two click counters in one private
 * SharedPreferences file. It holds the status code that picks the ad networks, the AdMob and
 * Facebook ad unit ids, the interstitial click count and the banner click count. Each setter
 * writes through a single shared editor and commits synchronously. Getters return 0 or "" for keys
 * that were never written.
 */
package com.belsarex.dnatest23andme;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    Context context;
    SharedPreferences prefs;
    /**
     * Created once and reused by every setter. Each setter calls commit right away, so a value is
     * on disk before the setter returns.
     */
    SharedPreferences.Editor editor;
    int mode=Context.MODE_PRIVATE;
    private static String prefsName = "a";
    public AppPreferences(Context context) {
        this.context = context;
        // Every AppPreferences instance opens the same file by name, so instances created by
        // different activities see each other's writes.
        prefs = this.context.getSharedPreferences("23anme", mode);
        editor = prefs.edit();
    }

    /**
     * Interstitial click count. The ad code only requests AdMob interstitials while this is 0 or
     * 1.
     */
    public int getClickCount(){
        return prefs.getInt("isClick",0);
    }
    public void setClickCount(int i){
        editor.putInt("isClick",i);
        editor.commit();
    }

    public void setStatusCode(String code){
        editor.putString("statusCode",code);
        editor.commit();
    }

    public int getBannerClickCount(){
        return prefs.getInt("isClickBanner",0);
    }
    public void setBannerClickCount(int i){
        editor.putInt("isClickBanner",i);
        editor.commit();
    }

    public void setGoogleInterstitialId(String id){
        editor.putString("googleInter",id);
        editor.commit();
    }

    /**
     * Returns "" until the config reply has been saved, and "" matches none of the "both",
     * "google" or "fb" cases in the activities.
     */
    public String getStatusCode(){
        return prefs.getString("statusCode","");
    }

    public void setGoogleBannerId(String id){
        editor.putString("googleBanner",id);
        editor.commit();
    }

    public String getGoogleInterstitialId(){
        return prefs.getString("googleInter","");
    }

    public void setFbBannerId(String id){
        editor.putString("fbBanner",id);
        editor.commit();
    }

    public String getGoogleBannerId(){
        return prefs.getString("googleBanner","");
    }

    public void setFbRecId(String id){
        editor.putString("fbRec",id);
        editor.commit();
    }


    public String getFbBannerId(){
        return prefs.getString("fbBanner","");
    }

    public void setFbInterstitialId(String id){
        editor.putString("fbInter",id);
        editor.commit();
    }

    public String getFbInterstitialId(){
        return prefs.getString("fbInter","");
    }

    public void setFbInterstitial2Id(String id){
        editor.putString("fbInter2",id);
        editor.commit();
    }

    public String getFbInterstitial2Id(){
        return prefs.getString("fbInter2","");
    }

}
