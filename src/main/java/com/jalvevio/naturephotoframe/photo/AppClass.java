/*
 * Lets any screen open the store listing for this very app by handing its own package name to
 * MainActivity.openAppRating.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;

/**
 * Helpers shared by the screens.
 */
public class AppClass {

    /** Opens this app's own store listing, in the Play app when it is there, else in a browser. */
    public static void RateApp(Activity activity) {
        MainActivity.openAppRating(activity, activity.getPackageName());
    }
}
