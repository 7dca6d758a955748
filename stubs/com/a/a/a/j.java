// Stand-in for Volley's Volley.newRequestQueue under the name the app calls.
package com.a.a.a;

import android.content.Context;

import com.a.a.l;
import com.android.volley.toolbox.Volley;

public class j {

    public static l a(Context context) {
        return new l(Volley.newRequestQueue(context));
    }
}
