package com.jalvevio.naturephotoframe.photo;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the home screen. They check that the launcher intent resolves to
 * MainActivity and that its buttons start SelectNatureActivity, FolderActivity and
 * PrivacyPolicyActivity. The rate button must open the listing through Play when an activity
 * handles the market Uri, and the web listing otherwise. Each of the twelve app icons must ask in
 * a dialog before opening its own listing. Started intents are taken from the shadow's queue, one
 * per getNextStartedActivity call.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The package name, which also serves as the id in the rate button's listing URLs.
     */
    private static final String PACKAGE = "com.jalvevio.naturephotoframe.photo";

    /**
     * setPackage limits the launcher lookup to this app's activities.
     */
    private static final Intent LAUNCHER =
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
    }

    private Intent clicked(MainActivity activity, int id) {
        // Returns the intent the click started, or null if it started none, in which case callers
        // fail on the null.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsHomeScreenWithItsViews() {
        // Confirms that the manifest declares MainActivity as the launcher entry.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(LAUNCHER, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity activity = start();
        // Only checks that these views exist; main_adView_bottom is the banner backed by the ad
        // stub.
        for (int id : new int[]{R.id.img_start, R.id.img_folder, R.id.img_rate, R.id.img_privacy,
                R.id.app1, R.id.app12, R.id.main_adView_bottom}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void startAndSavedOpenTheirScreens() {
        MainActivity activity = start();
        assertEquals(SelectNatureActivity.class.getName(), clicked(activity, R.id.img_start).getComponent().getClassName());
        assertEquals(FolderActivity.class.getName(), clicked(activity, R.id.img_folder).getComponent().getClassName());
    }

    @Test
    public void privacyShowsThePolicy() {
        Intent intent = clicked(start(), R.id.img_privacy);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy),
                ((TextView) policy.findViewById(R.id.txtPolicy)).getText().toString());
    }

    @Test
    public void rateOpensTheWebListingWithoutPlay() {
        // No activity is registered for the market Uri here, so the click falls back to the https
        // listing.
        Intent intent = clicked(start(), R.id.img_rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE), intent.getData());
    }

    @Test
    public void rateOpensPlayWhenItIsThere() {
        MainActivity activity = start();
        ResolveInfo play = new ResolveInfo();
        play.activityInfo = new ActivityInfo();
        play.activityInfo.name = "com.android.vending.Details";
        play.activityInfo.applicationInfo = new ApplicationInfo();
        play.activityInfo.applicationInfo.packageName = "com.android.vending";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        // Registers a Play activity for exactly this market intent, so the package manager
        // resolves it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, play);

        Intent intent = clicked(activity, R.id.img_rate);
        assertEquals(market.getData(), intent.getData());
        // The intent must name Play's activity explicitly, not just carry the market Uri.
        assertEquals(new ComponentName("com.android.vending", "com.android.vending.Details"), intent.getComponent());
    }

    @Test
    public void eachAppIconAsksThenOpensItsOwnListing() {
        MainActivity activity = start();
        int[] icons = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.app5, R.id.app6,
                R.id.app7, R.id.app8, R.id.app9, R.id.app10, R.id.app11, R.id.app12};
        int[] ids = {R.string.apps1, R.string.apps2, R.string.apps3, R.string.apps4, R.string.apps5, R.string.apps6,
                R.string.apps7, R.string.apps8, R.string.apps9, R.string.apps10, R.string.apps11, R.string.apps12};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            // Takes the most recently shown dialog, which is the one just opened by this icon's
            // click.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Open Play Store?", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Dialog button clicks are delivered through the main looper, so it is run before
            // reading the started intent.
            shadowOf(Looper.getMainLooper()).idle();
            // The icons map in order to the strings apps1 to apps12, which hold each listing's id.
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getString(ids[i])),
                    shadowOf(activity).getNextStartedActivity().getData());
        }

        activity.findViewById(R.id.app1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
