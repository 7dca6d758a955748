// Stand-in for Audience Network's AdSize under the name the app calls.
package com.facebook.ads;

public class e {
    public static final e c = new e();
}
