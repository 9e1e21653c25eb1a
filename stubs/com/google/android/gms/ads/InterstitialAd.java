// Stand-in for the ad service's full-screen ad. There is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: isLoaded() is always false, so a screen's back press closes
 * it at once.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here, while the real InterstitialAd shows its loaded ad full screen.
     */
    public void show() {
    }
}
