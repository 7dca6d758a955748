// Stand-in for Volley's Request under the name the app calls, handing on to com.android.volley.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public abstract class k<T> extends Request<T> {

    public k(int method, String url, final m.a_2 errorListener) {
        super(method, url, (VolleyError error) -> errorListener.a(new r(error)));
    }

    public k<?> a(Object tag) {
        setTag(tag);
        return this;
    }
}
