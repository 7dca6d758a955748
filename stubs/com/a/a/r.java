// Stand-in for Volley's VolleyError under the name the app calls.
package com.a.a;

import com.android.volley.VolleyError;

public class r extends VolleyError {

    public r(VolleyError cause) {
        super(cause.getMessage(), cause);
    }
}
