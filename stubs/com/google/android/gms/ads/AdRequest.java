// Stand-in for the ad service's request. There is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
