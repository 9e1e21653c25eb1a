// Stand-in for the ad service's listener. There is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

/**
 * The callbacks that screens override; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
