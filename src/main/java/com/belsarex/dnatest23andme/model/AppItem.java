/*
 * Holds one promoted app's name, icon address and package name; with no setters, Gson fills the
 * private fields from the app-list JSON.
 */
package com.belsarex.dnatest23andme.model;

public class AppItem {
    private String name;
    private String iconUrl;
    private String packageName;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
