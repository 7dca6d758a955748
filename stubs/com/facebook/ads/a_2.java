// Stand-in for Audience Network's Ad under the name the app calls.
package com.facebook.ads;

public interface a_2 {
}
