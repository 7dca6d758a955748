// Stand-in for Volley's Response listeners under the names the app calls.
package com.a.a;

public class m {

    public interface b<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(r error);
    }
}
