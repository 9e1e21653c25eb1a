package com.jalvevio.naturephotoframe.photo;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the background chooser. They check that its RecyclerView lists the twelve
 * thumbnails in THUMBS order and that a tap on an item starts EditActivity with the matching
 * full-size drawable in "bg". They also check that back finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectNatureActivityTest {
    /**
     * The order must match the adapter positions, so index 1 pairs with the n2 background below.
     */
    private static final int[] THUMBS = {R.drawable.thumb_n1, R.drawable.thumb_n2, R.drawable.thumb_n3,
            R.drawable.thumb_n4, R.drawable.thumb_n5, R.drawable.thumb_n6, R.drawable.thumb_n7,
            R.drawable.thumb_n8, R.drawable.thumb_n9, R.drawable.thumb_n10, R.drawable.thumb_n11, R.drawable.thumb_n12};

    @Test
    public void showsTwelveThumbnails() {
        SelectNatureActivity activity = Robolectric.setupActivity(SelectNatureActivity.class);
        RecyclerView list = activity.findViewById(R.id.backgroundRecyclerView);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(12, adapter.getItemCount());

        for (int i = 0; i < 12; i++) {
            // Holders are created and bound directly, so every position is checked whether or not
            // it is laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(THUMBS[i], shadowOf(((ImageView) holder.itemView).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOpensTheEditorWithThatBackground() {
        SelectNatureActivity activity = Robolectric.setupActivity(SelectNatureActivity.class);
        RecyclerView list = activity.findViewById(R.id.backgroundRecyclerView);
        // findViewHolderForAdapterPosition needs item 1 to be laid out; it returns null otherwise.
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        // getLeft and getTop are relative to the list, so this is the item's centre in the list's
        // coordinates.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then up 50 ms later at the same point is short enough to be a tap rather than a
        // long press, so onSingleTapUp fires and RecyclerItemClickListener reports onItemClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 must map to the full-size drawable n2, not to its thumbnail.
        assertEquals(R.drawable.n2, intent.getIntExtra("bg", 0));
    }

    @Test
    public void backClosesTheChooser() {
        SelectNatureActivity activity = Robolectric.setupActivity(SelectNatureActivity.class);
        activity.onBackPressed();
        // Back must finish the chooser straight away.
        assertTrue(activity.isFinishing());
    }
}
