/*
 * Checks that stickerItemsAdapter can draw a cell on its own while the shared ImageLoader is not
 * initialized.
 */
package com.calrovio.candy.photo.effects.adapter;

import static org.junit.Assert.assertEquals;

import com.calrovio.candy.photo.effects.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class stickerItemsAdapterTest {
    @Test
    public void gridLoadsWithoutAnotherAdapterSettingUpTheLoader() {
        // The loader is a singleton that earlier tests may have set up, so it is destroyed first.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        stickerItemsAdapter adapter = new stickerItemsAdapter(RuntimeEnvironment.getApplication());
        adapter.setpath("sticker/squares");
        adapter.addList(Arrays.asList("orange.png"));
        // A null convertView and parent make it inflate a new cell, tagged with the file name.
        assertEquals("orange.png", adapter.getView(0, null, null).findViewById(R.id.ivSticker).getTag());
    }
}
