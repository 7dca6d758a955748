// Stand-in for AdMob's AdRequest and its builder under the names the app calls; the ad service is not rebuilt.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public a_2 b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
