/*
 * Only inflates activity_privacy_policy, so the text comes from the layout; the test checks that
 * txtPolicy shows R.string.privacy_policy.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy text.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
