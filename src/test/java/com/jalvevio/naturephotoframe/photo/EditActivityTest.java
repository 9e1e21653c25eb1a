package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;

import com.jalvevio.naturephotoframe.photo.galleryadapter.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two Robolectric tests drive EditActivity through its package-visible fields. One checks that the
 * background comes from the "bg" extra. The other writes a 40 by 30 red PNG to the cache and
 * simulates the gallery pick, first cancelled and then successful. It then saves and opens
 * FolderActivity to confirm that exactly one JPEG named by time was listed, which relies on both
 * screens sharing a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private static EditActivity open(int bg) {
        Intent intent = new Intent().putExtra("bg", bg);
        // setup runs create, start, resume and visible, so the views exist and the buttons can be
        // clicked.
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheChosenBackground() {
        EditActivity activity = open(R.drawable.n3);
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.n3, shadowOf(activity.imgBackground.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickedPhotoIsSavedAsJpegInTheSavedFolder() throws Exception {
        EditActivity activity = open(R.drawable.n3);
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        activity.btnGallery.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled result must leave imgPhoto with no drawable.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(activity.imgPhoto.getDrawable());
        // A file Uri lets the content resolver open the cache file; a width of 40 proves the
        // picked bitmap was really decoded.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(40, ((BitmapDrawable) activity.imgPhoto.getDrawable()).getBitmap().getWidth());

        activity.btnSave.performClick();
        FolderActivity folder = Robolectric.setupActivity(FolderActivity.class);
        GridView grid = folder.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        File saved = new File(((ImageItem) grid.getAdapter().getItem(0)).getImagePath());
        // Digits followed by .jpg is the millisecond naming that SaveImage uses.
        assertTrue(saved.getName(), saved.getName().matches("\\d+\\.jpg"));
        // Decoding it back confirms that a readable image was written.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }
}
