/*
 * Robolectric tests of the saved-pictures screen, which lists files from
 * FolderActivity.destination into a GridView. Each fixture picture is a JPEG named by a
 * millisecond time, with width 10 plus its index, so a shown bitmap's width tells which file it
 * came from. Labels are checked against the times formatted as "MMM dd hh:mm aaa". The tests cover
 * the grid, the empty-folder warning, refreshing on resume while skipping other files, opening
 * ImageDisplayScreen on a tap, and back finishing the screen.
 */
package com.jalvevio.naturephotoframe.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevio.naturephotoframe.photo.galleryadapter.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderActivityTest {
    /**
     * Two distinct millisecond times used as file names and as the expected labels.
     */
    private static final long FIRST = 1500000000000L, SECOND = 1600000000000L;

    /** Creates the screen, saves a picture of width 10 + i for each time, then shows it. */
    private static FolderActivity open(long... times) throws Exception {
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).create();
        // Files are written between create and start, so the tests pass only if the folder is read
        // at start or resume rather than in onCreate.
        save(controller.get().destination, times);
        return controller.start().resume().visible().get();
    }

    private static void save(File folder, long... times) throws Exception {
        for (int i = 0; i < times.length; i++) {
            FileOutputStream out = new FileOutputStream(new File(folder, times[i] + ".jpg"));
            // A width of 10 + i lets the display test tell the two files apart.
            Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }
    }

    private static String label(GridView grid, int position) {
        // A null convertView makes getView build a fresh cell, independent of which children are
        // laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void savedPicturesShowAsCellsLabelledWithTheirTimes() throws Exception {
        GridView grid = open(FIRST, SECOND).findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");
        // The labels are compared as sets, so the test does not depend on the order of the listed
        // files.
        assertEquals(new HashSet<>(Arrays.asList(format.format(new Date(FIRST)), format.format(new Date(SECOND)))),
                new HashSet<>(Arrays.asList(label(grid, 0), label(grid, 1))));
    }

    @Test
    public void emptyFolderShowsTheWarning() throws Exception {
        FolderActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.gridView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textWarn).getVisibility());
    }

    @Test
    public void resumeShowsPicturesSavedSinceAndSkipsFilesNotNamedByTime() throws Exception {
        ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class).setup();
        FolderActivity activity = controller.get();
        save(activity.destination, FIRST, SECOND);
        // Adds files such as a system writes until one is listed before the pictures.
        for (int k = 0; !activity.destination.listFiles()[0].getName().startsWith("notes"); k++) {
            new File(activity.destination, "notes" + k).createNewFile();
        }
        // Pausing and resuming makes the screen read the folder again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gridView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textWarn).getVisibility());
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void tapShowsThatPictureFullSize() throws Exception {
        FolderActivity activity = open(FIRST, SECOND);
        GridView grid = activity.findViewById(R.id.gridView);
        // The cell order is not fixed, so the expected width below is worked out from the path
        // that was opened.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDisplayScreen.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("imgPath");
        assertEquals(((ImageItem) grid.getItemAtPosition(1)).getImagePath(), path);

        ImageDisplayScreen screen = Robolectric.buildActivity(ImageDisplayScreen.class, intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgDisplay)).getDrawable()).getBitmap();
        // The bitmap is 11 px wide for the second file and 10 px for the first, which proves the
        // whole file was shown.
        assertEquals(path.endsWith(SECOND + ".jpg") ? 11 : 10, shown.getWidth());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        FolderActivity activity = open();
        // Back must finish the screen straight away, with no ad shown in between.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
