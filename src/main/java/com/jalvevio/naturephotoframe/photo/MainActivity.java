/*
 * Home screen that routes the user to the other features and to the store pages of twelve listed
 * apps. onCreate loads a bottom banner. It then wires twelve icons to a confirmation dialog built
 * by AlertDialog, each with its app id from string resources. It also wires four buttons that play
 * a shared push animation and open SelectNatureActivity, FolderActivity, the rating helper or
 * PrivacyPolicyActivity. Confirming the dialog calls openAppRating, which prefers the installed
 * store app and falls back to the store's web page.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainActivity extends Activity {
    /**
     * One Animation instance is started on whichever button is tapped. The next screen is started
     * right after startAnimation, without waiting for the animation to end.
     */
    Animation objAnimation;
    ImageView img_start, img_folder, img_rate, img_privacy;
    /**
     * Each icon maps to its own string resource, app1 to apps1 and so on up to app12. That string
     * holds the id passed on to openAppRating.
     */
    ImageView app1, app2, app3, app4, app5, app6, app7, app8, app9, app10, app11, app12;
    AdView admob_banner_view_bottom;
    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // Runs first inside the try. If it throws, for example because the banner view is
            // missing, the catch logs it and none of the listeners below are set.
            LoadAd();

            app1 = findViewById(R.id.app1);
            app2 = findViewById(R.id.app2);
            app3 = findViewById(R.id.app3);
            app4 = findViewById(R.id.app4);
            app5 = findViewById(R.id.app5);
            app6 = findViewById(R.id.app6);
            app7 = findViewById(R.id.app7);
            app8 = findViewById(R.id.app8);
            app9 = findViewById(R.id.app9);
            app10 = findViewById(R.id.app10);
            app11 = findViewById(R.id.app11);
            app12 = findViewById(R.id.app12);

            app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from resources at tap time. The dialog only asks, and nothing
                    // opens until the user confirms.
                    AlertDialog(getString(R.string.apps1));
                }
            });
            app2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps2));
                }
            });
            app3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps3));

                }
            });
            app4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps4));

                }
            });
            app5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps5));

                }
            });
            app6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps6));

                }
            });
            app7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps7));

                }
            });
            app8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps8));

                }
            });
            app9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps9));

                }
            });
            app10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps10));

                }
            });
            app11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps11));

                }
            });
            app12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog(getString(R.string.apps12));

                }
            });


            objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
            img_start = findViewById(R.id.img_start);
            img_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(objAnimation);
                    Intent i = new Intent(MainActivity.this, SelectNatureActivity.class);
                    startActivity(i);

                }
            });
            img_folder = findViewById(R.id.img_folder);
            img_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(objAnimation);
                    Intent i = new Intent(MainActivity.this, FolderActivity.class);
                    startActivity(i);
                }
            });
            img_rate = findViewById(R.id.img_rate);
            img_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(objAnimation);
                    AppClass.RateApp(MainActivity.this);

                }
            });
            img_privacy = findViewById(R.id.img_privacy);
            img_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(objAnimation);
                    Intent i = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                    startActivity(i);
                }
            });


        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
        }
    }

    /**
     * Only a banner is loaded here. No interstitial is set up and onBackPressed is not overridden,
     * so back leaves the screen directly.
     */
    private void LoadAd() {
        //======================================================= Bottom Ad Unit Code ===============================================

        admob_banner_view_bottom = findViewById(R.id.main_adView_bottom);
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);
    }

    /**
     * Shares its name with the AlertDialog class; AlertDialog.Builder below still resolves to the
     * type, not this method. Asks for confirmation before opening the store page for appId; No
     * only dismisses the dialog.
     */
    public void AlertDialog(String appId) {
        AlertDialog.Builder builder;
        // The Material alert theme is used only from Lollipop on; older devices get the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);

        }
        // The title and message are fixed strings, while the button labels come from the
        // platform's yes/no strings.
        builder.setTitle("Open Play Store?").setMessage("Are you sure you Open Play Store?")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                       // appId is captured from the enclosing method; the anonymous class can read
                       // it because the parameter is never reassigned.
                       openAppRating(MainActivity.this,appId);

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }
    /**
     * Static and taking any Context, so it can be called from outside this activity. It opens the
     * store listing for appId, which is appended after "id=" in both the market URI and the web
     * fallback.
     */
    public static  void openAppRating(Context context,String appId) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;
        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
        // Only the first activity whose package is com.android.vending is used; the loop breaks
        // right after starting it.
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                // Targeting that exact component makes the store app open the listing directly
                // instead of offering a chooser among all market handlers.
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK starts the store in its own task and lets a non-Activity Context start
                // it. RESET_TASK_IF_NEEDED and CLEAR_TOP apply when that task already exists,
                // dropping activities stacked above the target.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                // Set only after startActivity returns, so the web fallback runs only when no
                // store app matched.
                marketFound = true;
                break;

            }
        }
        // if GP not present on device, open web browser
        if (!marketFound) {
            // Reached when the store app is absent or does not handle market URIs. If nothing
            // handles the web URI either, startActivity throws ActivityNotFoundException to the
            // caller.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }
    }
}
