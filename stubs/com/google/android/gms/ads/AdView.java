// Stand-in for AdMob's banner: the ad service is not rebuilt, so every load answers "no fill" (error 3)
// to its listener after the call returns; the listener is kept so that only a test's own call plays a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    public a_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}
