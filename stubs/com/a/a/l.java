// Stand-in for Volley's RequestQueue under the name the app calls, handing on to com.android.volley.
package com.a.a;

import com.android.volley.RequestQueue;

public class l {
    private final RequestQueue queue;

    public l(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> k<T> a(k<T> request) {
        queue.add(request);
        return request;
    }
}
