// Stand-in for Audience Network's banner: the ad service is not rebuilt, so every load answers "no fill"
// to its listener after the call returns; the listener is kept for a test's own call.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class f extends View implements a_2 {
    public c listener;
    public boolean destroyed;

    public f(Context context, String placementId, e size) {
        super(context);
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

    public void setAdListener(c listener) {
        this.listener = listener;
    }
}
