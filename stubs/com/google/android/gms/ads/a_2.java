// Stand-in for AdMob's AdListener under the name the app calls: a() clicked, a(int) failed, b() loaded, c() closed.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }
}
