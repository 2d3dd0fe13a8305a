/*
 * Launches MainActivity under Robolectric against the test assets, which hold two categories: the
 * first with three stickers, the second with two. It checks what launch shows, and that a click in
 * either menu highlights the same row in both and refills the grid. assertHighlighted reads each
 * row's icon filter and backgrounds, and assertGrid checks each cell's tag and waits for its
 * image.
 */
package com.calrovio.candy.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.adapter.StickersCatMenuAdapter;
import com.calrovio.candy.photo.effects.adapter.StickersMenuAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView categories;
    private RecyclerView strip;
    private GridView grid;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        categories = activity.findViewById(R.id.rv_cat);
        strip = activity.findViewById(R.id.rv_sticker);
        grid = activity.findViewById(R.id.gv_sticker);
    }

    @Test
    public void launchShowsBothMenusAndTheFirstCategory() throws Exception {
        assertEquals(2, categories.getChildCount());
        assertEquals(2, strip.getChildCount());
        // No row is highlighted at launch, though the first category fills the grid: onCreate
        // never calls setSel.
        assertHighlighted(-1);
        assertGrid("blue.png", "green.png", "red.png");
    }

    @Test
    public void clickOnEitherMenuShowsThatCategoryInBoth() throws Exception {
        categories.getChildAt(1).performClick();
        // Runs work posted to the main looper before checking.
        idle();
        assertHighlighted(1);
        assertGrid("orange.png", "purple.png");

        // A tap on the thumbnail strip goes back to row 0, so either menu drives the same handler.
        strip.getChildAt(0).performClick();
        idle();
        assertHighlighted(0);
        assertGrid("blue.png", "green.png", "red.png");

        ((StickersCatMenuAdapter) categories.getAdapter()).setSel(-1);
        ((StickersMenuAdapter) strip.getAdapter()).setSel(-1);
        idle();
        assertHighlighted(-1);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHighlighted(int row) {
        for (int i = 0; i < categories.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) categories.getChildAt(i);
            ImageView icon = item.findViewById(R.id.iv_image);
            // Selected rows get a black_87 icon filter and a black_02 background, other rows
            // black_40 and white; a selected strip row turns Stickers_Background.
            int filter = activity.getColor(i == row ? R.color.black_87 : R.color.black_40);
            assertEquals(new PorterDuffColorFilter(filter, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
            assertEquals(activity.getColor(i == row ? R.color.black_02 : R.color.white), background(item));
            assertEquals(activity.getColor(i == row ? R.color.Stickers_Background : R.color.white),
                    background(strip.getChildAt(i)));
        }
    }

    private int background(View view) {
        // Assumes a ColorDrawable background; any other kind fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private void assertGrid(String... names) throws InterruptedException {
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.ivSticker);
            assertEquals(names[i], image.getTag());
            // Up to 500 rounds of 10 ms, about five seconds, idling the looper each round so the
            // image can be set.
            for (int wait = 0; wait < 500 && image.getDrawable() == null; wait++) {
                Thread.sleep(10);
                idle();
            }
            assertNotNull(image.getDrawable());
        }
    }
}
