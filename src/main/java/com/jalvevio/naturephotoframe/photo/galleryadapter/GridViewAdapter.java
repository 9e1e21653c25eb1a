/*
 * Adapts a list of ImageItem to a grid. getView reuses convertView when one is given, sets the
 * title and decodes the item's file at reduced size. Every call decodes the file again with no
 * cache, so scrolling back re-reads images from storage.
 */
package com.jalvevio.naturephotoframe.photo.galleryadapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevio.naturephotoframe.photo.R;

import java.util.ArrayList;

/**
 * Fills the saved-images grid: one cell per ImageItem, its image scaled down with its title below.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {
    /** Images are decoded at about this width in pixels, or the nearest larger one. */
    private static final int THUMB_WIDTH = 200;
    /**
     * Layout inflated for each new cell; it must contain views with ids text and image.
     */
    private int layoutResourceId;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflating against parent with false takes the grid's layout params without adding
            // the row to it.
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageItem item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.getTitle());

        // Read the size first, then decode only every inSampleSize-th pixel.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getImagePath(), options);
        // Example: a file 1080 px wide gives 1080 / 200 = 5, which the decoder rounds down to a
        // power of two, 4, for a 270 px wide thumbnail. A file narrower than 200 px, or one that
        // cannot be read (outWidth -1), gives 0, and max turns that into 1. An unreadable file
        // then decodes to null and the cell shows no image.
        options.inSampleSize = Math.max(1, options.outWidth / THUMB_WIDTH);
        options.inJustDecodeBounds = false;
        ((ImageView) row.findViewById(R.id.image))
                .setImageBitmap(BitmapFactory.decodeFile(item.getImagePath(), options));
        return row;
    }
}
