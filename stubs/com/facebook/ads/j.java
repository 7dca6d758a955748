// Stand-in for Audience Network's InterstitialAd: the ad service is not rebuilt, so every load answers "no fill"
// to its listener after the call returns and nothing is ever loaded or shown; the listener is kept for a test's own call.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class j implements a_2 {
    public m listener;
    public boolean destroyed;

    public j(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, b.NO_FILL);
            }
        });
    }

    public void b() {
        destroyed = true;
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
