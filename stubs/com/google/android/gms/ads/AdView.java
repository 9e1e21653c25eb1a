// Stand-in for the ad service's banner view. There is no ad network here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner that layouts hold as main_adView_bottom. It takes no room and shows nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; with no ad network nothing comes back. */
    public void loadAd(AdRequest request) {
    }
}
