/*
 * Mirrors the app-list JSON reply. Gson maps each key to the field of the same name, so a key
 * missing from the reply leaves its field null. fromJson returns a new object and leaves the
 * receiver untouched. The getters only read what Gson filled.
 */
package com.belsarex.dnatest23andme.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class AppListResponse {
    private String statusCode;
    private String googleBanner;
    private String googleInter;
    private String fbRec;
    private String fbBanner;
    private String fbInter;
    private String fbInter2;
    private String resetClicks;
    private ArrayList<AppItem> appList;

    /**
     * Gson throws JsonSyntaxException for text it cannot parse as this type.
     */
    public AppListResponse fromJson(String json) {
        return new Gson().fromJson(json, AppListResponse.class);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getGoogleBanner() {
        return googleBanner;
    }

    public String getGoogleInter() {
        return googleInter;
    }

    public String getFbRec() {
        return fbRec;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbInter2() {
        return fbInter2;
    }

    public String getResetClicks() {
        return resetClicks;
    }

    public ArrayList<AppItem> getAppList() {
        return appList;
    }
}
