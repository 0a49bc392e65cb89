// Stand-in for the ad SDK's AdListener: the callbacks of an ad, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
