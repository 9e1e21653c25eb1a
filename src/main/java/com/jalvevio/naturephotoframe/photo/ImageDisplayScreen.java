/*
 * Decodes the file named by the "imgPath" extra into imgDisplay in one step; an unreadable file
 * gives a null bitmap and an empty view.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one saved image, full screen. FolderActivity passes its file path in the "imgPath" extra.
 */
public class ImageDisplayScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);

        ImageView imgDisplay = findViewById(R.id.imgDisplay);
        // No inSampleSize is set here, unlike the grid cells, so the image is decoded at its full
        // stored size.
        imgDisplay.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
    }
}
