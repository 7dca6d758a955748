// Stand-in for Audience Network's InterstitialAdListener: a(ad) displayed, b(ad) dismissed.
package com.facebook.ads;

public interface m extends c {
    void a(a_2 ad);

    void b(a_2 ad);
}
