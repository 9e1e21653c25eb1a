/*
 * Shows twelve nature backgrounds as thumbnails in a one-column list and opens EditActivity with
 * the full-size drawable for the tapped row. onCreate loads the ads, records the screen size and
 * this activity in static fields, then binds the thumbnails through BgListAdapter. Back presses
 * show a loaded interstitial first. Closing it, or having none, finishes the screen through
 * BackScreen.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.jalvevio.naturephotoframe.photo.adapter.BgListAdapter;
import com.jalvevio.naturephotoframe.photo.util.GridSpacingItemDecoration;
import com.jalvevio.naturephotoframe.photo.util.RecyclerItemClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectNatureActivity extends Activity {

    /**
     * Width and height of the default display in pixels, overwritten on each onCreate. Being
     * static, they stay 0 until this screen has been created once.
     */
    public static int display_width = 0, display_height = 0;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity mActivity;
    BgListAdapter bgListAdapter;
    RecyclerView backgroundRecyclerView;
    /**
     * thumb_list and bg_list are parallel arrays: index i in the thumbnails matches index i in the
     * backgrounds. Both must keep the same length and order, because a row position beyond the end
     * of bg_list would throw when tapped.
     */
    int[] thumb_list;
    int[] bg_list;
    AdView admob_banner_view_bottom;
    InterstitialAd admob_interstitial;
    AdRequest banner_adRequest, interstial_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_select_nature);
            LoadAd();
            mActivity = this;

            final Display display = getWindowManager().getDefaultDisplay();
            display_height = display.getHeight();
            display_width = display.getWidth();

            thumb_list = new int[]{
                    R.drawable.thumb_n1,
                    R.drawable.thumb_n2,
                    R.drawable.thumb_n3,
                    R.drawable.thumb_n4,
                    R.drawable.thumb_n5,
                    R.drawable.thumb_n6,
                    R.drawable.thumb_n7,
                    R.drawable.thumb_n8,
                    R.drawable.thumb_n9,
                    R.drawable.thumb_n10,
                    R.drawable.thumb_n11,
                    R.drawable.thumb_n12,
            };


            bg_list = new int[]{
                    R.drawable.n1,
                    R.drawable.n2,
                    R.drawable.n3,
                    R.drawable.n4,
                    R.drawable.n5,
                    R.drawable.n6,
                    R.drawable.n7,
                    R.drawable.n8,
                    R.drawable.n9,
                    R.drawable.n10,
                    R.drawable.n11,
                    R.drawable.n12,

            };

            mActivity = this;

            backgroundRecyclerView = findViewById(R.id.backgroundRecyclerView);
            backgroundRecyclerView.setHasFixedSize(true);

            // A span count of 1 makes the grid a single vertical column. The same count is passed
            // to the spacing decoration, along with a spacing of 0.
            int spanCount = 1;
            GridLayoutManager lLayout = new GridLayoutManager(this, spanCount);
            backgroundRecyclerView.setHasFixedSize(true);
            backgroundRecyclerView.setLayoutManager(lLayout);
            backgroundRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 0, false));

            // The adapter gets only the thumbnails, so its positions run from 0 to 11 and index
            // both arrays.
            bgListAdapter = new BgListAdapter(this, thumb_list);
            backgroundRecyclerView.setAdapter(bgListAdapter);
            backgroundRecyclerView.setVisibility(View.VISIBLE);

            backgroundRecyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(this, backgroundRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent i = new Intent(SelectNatureActivity.this, EditActivity.class);
                            // The extra carries the drawable resource id as an int, not an image
                            // or a path.
                            i.putExtra("bg", bg_list[position]);
                            startActivity(i);
                        }

                        // Long presses are ignored.
                        @Override
                        public void onItemLongClick(View view, int position) {

                        }

                    }));

        } catch (Exception e) {
            Log.e("SelectNatureActivity", e.toString());
        }
    }

    /**
     * Loads a bottom banner plus an interstitial whose close callback finishes this activity.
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
                // Closing the interstitial finishes the screen, completing the back press that
                // showed it.
                BackScreen();
            }
        });
    }

    /**
     * Without a loaded interstitial, the back press finishes the screen immediately.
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
     * Turns off the transition animation, then finishes the activity.
     */
    public void BackScreen() {
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Every back press is routed through the interstitial check instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        BackPressAd();
    }
}
