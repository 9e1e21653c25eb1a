/*
 * Builds a framed picture in three steps. onCreate sets the background drawable from the "bg"
 * extra and wires the two buttons. The gallery button starts a content picker, and
 * onActivityResult decodes the chosen image into imgPhoto. The save button then renders
 * frameLayout, as it looks on screen at that moment, into a JPEG. Tests reach the views through
 * these package-visible fields. Saving before any photo is picked writes the background alone.
 */
package com.jalvevio.naturephotoframe.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Puts a photo from the gallery on the background chosen in SelectNatureActivity, whose drawable
 * id comes in the "bg" extra, and saves the framed picture to the folder that FolderActivity
 * lists.
 */
public class EditActivity extends Activity {
    /**
     * Request code that onActivityResult matches, so only the result of this gallery pick is
     * decoded.
     */
    private static final int PICK_IMAGE = 1;
    FrameLayout frameLayout;
    ImageView imgBackground, imgPhoto;
    Button btnGallery, btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        frameLayout = findViewById(R.id.frameLayout);
        imgBackground = findViewById(R.id.imgBackground);
        imgPhoto = findViewById(R.id.imgPhoto);
        // A missing extra gives 0, and ImageView then shows no background.
        imgBackground.setImageResource(getIntent().getIntExtra("bg", 0));

        btnGallery = findViewById(R.id.btnGallery);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, PICK_IMAGE);
            }
        });
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveImage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data leaves imgPhoto as it was; the test checks
        // that RESULT_CANCELED keeps it empty.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode, and that clears imgPhoto
                // rather than throwing.
                imgPhoto.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (Exception e) {
                // Any failure, such as a Uri that cannot be opened, is shown only as a toast with
                // the exception text.
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Draws the background with the photo into a bitmap and writes it as <millis>.jpg, in the
     * same folder that FolderActivity reads.
     */
    private void SaveImage() {
        try {
            File destination;
            // With external storage mounted, the picture goes to a public folder named after the
            // app; otherwise it goes to a private app directory from getDir.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                destination = new File(Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.app_name));
                // The result of mkdirs is ignored; if the folder cannot be made, the
                // FileOutputStream below throws and the catch shows it.
                destination.mkdirs();
            } else {
                destination = getDir(getString(R.string.app_name), MODE_PRIVATE);
            }

            // The bitmap takes frameLayout's current pixel size, so the file matches what is on
            // screen. A layout not yet measured has size 0, createBitmap throws, and the error
            // ends in the toast.
            Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(),
                    Bitmap.Config.ARGB_8888);
            // draw paints the children in layout order, so the background and the photo are
            // flattened as they appear.
            frameLayout.draw(new Canvas(bitmap));

            // The name is the current time in milliseconds, which the test matches as digits
            // followed by .jpg; two saves in the same millisecond share one name.
            File file = new File(destination, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Toast.makeText(this, getString(R.string.saved, file.getAbsolutePath()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
