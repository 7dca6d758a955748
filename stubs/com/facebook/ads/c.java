// Stand-in for Audience Network's AdListener: a(ad, error) failed, c(ad) loaded, d(ad) clicked, e(ad) impression.
package com.facebook.ads;

public interface c {
    void a(a_2 ad, b error);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
