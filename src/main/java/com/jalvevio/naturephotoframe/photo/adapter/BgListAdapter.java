/*
 * Binds an array of drawable ids to RecyclerView items. onCreateViewHolder inflates bg_list_item
 * as the whole item view, and onBindViewHolder sets thumbs[position] on it. The item count is the
 * array length, so position always indexes within thumbs.
 */
package com.jalvevio.naturephotoframe.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvevio.naturephotoframe.photo.R;

/**
 * Shows the background thumbnails, one item view per drawable in thumbs.
 */
public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.ViewHolder> {
    private Context context;
    private int[] thumbs;

    public BgListAdapter(Context context, int[] thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of bg_list_item to be an ImageView; any other root throws
        // ClassCastException here.
        return new ViewHolder((ImageView) LayoutInflater.from(context)
                .inflate(R.layout.bg_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumbImage.setImageResource(thumbs[position]);
    }

    @Override
    public int getItemCount() {
        return thumbs.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding sets the image without looking the view up again.
         */
        ImageView thumbImage;

        public ViewHolder(ImageView thumbImage) {
            super(thumbImage);
            this.thumbImage = thumbImage;
        }
    }
}
