/*
 * Lists the images saved in the app's folder as a date-labelled grid and opens a tapped image in
 * ImageDisplayScreen. onCreate picks the folder and starts the ads. onResume rescans the folder
 * through getData each time the screen returns, so newly saved images appear. Back presses go
 * through BackPressAd, which shows a loaded interstitial first; closing that ad, or having none,
 * ends in BackScreen, which finishes the activity.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevio.naturephotoframe.photo.galleryadapter.GridViewAdapter;
import com.jalvevio.naturephotoframe.photo.galleryadapter.ImageItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FolderActivity extends Activity {

    /**
     * Formats each file's timestamp as month, day, 12-hour time and AM/PM marker; for example,
     * 14:05 on 3 March gives "Mar 03 02:05 PM" in an English locale. SimpleDateFormat is not
     * thread-safe, but the shown code uses it only from getData on the UI thread.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm aaa");
    /**
     * getData replaces this with a new list on every call. The grid adapter and the click listener
     * both read this field, so grid positions index into it.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private GridViewAdapter customGridAdapter;
    private GridView gridView;
    boolean isPresent;
    /**
     * The folder scanned by getData. onCreate sets it, and it stays null if that setup throws.
     */
    File destination;
    AdView admob_banner_view_bottom;
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest, interstial_adRequest;

    /**
     * Rebuilds imageItems from the folder's files in the order listFiles returns them, with no
     * sorting. If destination is null, or the folder is missing so files stays null, the first
     * access throws. The outer catch then leaves imageItems empty, and onResume shows the warning
     * text.
     */
    private void getData() {

        try {
            imageItems = new ArrayList<>();

            File[] files = null;
            if (destination.exists()) {
                files = destination.listFiles();
            }

            // file names are the save timestamps in milliseconds
            for (int i = 0; i < files.length; i++) {
                // The text before the last dot is the timestamp, e.g. "1500000000000.jpg" gives
                // "1500000000000". A name with no dot, or a non-numeric stem, throws here; that
                // file is skipped and the loop goes on with the next one.
                try {
                    String timeStamp = files[i].getName().substring(0, files[i].getName().lastIndexOf("."));
                    String dateText = sdf.format(new Date(Long.parseLong(timeStamp)));
                    // Pairs the formatted date label with the absolute path that a tap later
                    // passes to ImageDisplayScreen.
                    imageItems.add(new ImageItem(dateText, files[i].getAbsolutePath()));
                } catch (Exception e) {
                    e.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_folder);

            // Runs before the folder setup. If a missing ad view makes it throw, the outer catch
            // logs the error and destination stays null.
            LoadAd();

            try {
                // With external storage mounted, images live in a public folder named after the
                // app. Otherwise they go in the app's private internal directory.
                isPresent = Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED);
                if (isPresent) {
                    destination = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + getString(R.string.app_name));
                    if (!destination.exists()) {
                        // Also creates any missing parent folders. Its boolean result is ignored,
                        // so if creation fails the folder is still missing and getData yields an
                        // empty list.
                        destination.mkdirs();
                    }
                } else {
                    // getDir creates the directory if needed, and only this app can reach it.
                    destination = getDir(getString(R.string.app_name), MODE_PRIVATE);
                }

            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            Log.e("FolderActivity", e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            getData();
            gridView = findViewById(R.id.gridView);
            TextView textWarn = findViewById(R.id.textWarn);

            // An empty list hides the grid and shows textWarn instead. The list is empty when
            // there is no folder, no files, or only names that failed to parse.
            if (imageItems.size() > 0) {
                textWarn.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                // A new adapter on each resume, bound to the list just built, keeps adapter
                // positions matching imageItems.
                customGridAdapter = new GridViewAdapter(this, R.layout.row_grid, imageItems);
                gridView.setAdapter(customGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(FolderActivity.this, ImageDisplayScreen.class);
                        // Passes the file's absolute path under the key "imgPath".
                        intent.putExtra("imgPath", imageItems.get(position).getImagePath());
                        startActivity(intent);
                    }
                });
            } else {
                gridView.setVisibility(View.GONE);
                textWarn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Loads the bottom banner and the interstitial once per onCreate. The interstitial is shown
     * only later, from BackPressAd.
     */
    private void LoadAd() {
        //======================================================= Bottom Ad Unit Code ===============================================

        admob_banner_view_bottom = findViewById(R.id.main_adView_bottom);
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view_bottom.loadAd(banner_adRequest);

        //=======================================================  interstial Ad Code ===============================================
        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(getResources().getString(R.string.admob_interstial_ad_unit));
        interstial_adRequest = new AdRequest.Builder().build();
        admob_interstitial.loadAd(interstial_adRequest);
        admob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("Ad mob", "Ad loading...");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("Ad mob", "Ad Failed to Load...");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial finishes this screen, completing the back press that
                // showed it.
                BackScreen();
            }
        });
    }

    /**
     * If the ad has not loaded yet or failed to load, the back press finishes the screen at once.
     */
    protected void BackPressAd() {
        if (admob_interstitial.isLoaded()) {
            admob_interstitial.show();
            overridePendingTransition(0, 0);
        } else {
            BackScreen();
        }
    }

    /**
     * Calling overridePendingTransition(0, 0) after finish closes the screen without an exit
     * animation.
     */
    public void BackScreen() {
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Replaces the default back handling, so every back press goes through the interstitial check.
     */
    @Override
    public void onBackPressed() {
        BackPressAd();
    }
}
