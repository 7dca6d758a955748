// Stand-in for Audience Network's AdError under the name the app calls: b() is its message.
package com.facebook.ads;

public class b {
    static final b NO_FILL = new b("No fill");

    private final String message;

    b(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
