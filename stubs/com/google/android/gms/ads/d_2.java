// Stand-in for AdMob's AdSize under the name the app calls.
package com.google.android.gms.ads;

public class d_2 {
    public static final d_2 g = new d_2();
}
