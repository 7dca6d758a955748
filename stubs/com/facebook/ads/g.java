// Stand-in for Audience Network's start-up calls; the ad service is not rebuilt.
package com.facebook.ads;

import android.content.Context;

public class g {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
