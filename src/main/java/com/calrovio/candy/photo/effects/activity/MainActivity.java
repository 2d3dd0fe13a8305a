/*
 * Builds the sticker browser: category PNGs found in assets fill two horizontal menus, one of
 * titles and one of thumbnails, and a grid shows the chosen category's stickers. The categories
 * list, both menus and the thumbnails share one row order, so a position picks the same category
 * everywhere. onCreate must fill categories before showCategory(0). Later taps on either menu
 * arrive at onItemClick, which reloads the grid and moves the highlight in both menus. It also
 * creates Ads for the back button and counts the launch for the rate prompt.
 */
package com.calrovio.candy.photo.effects.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.calrovio.candy.photo.effects.Interface.bottomMenuItemClickListener;
import com.calrovio.candy.photo.effects.Interface.stickersMenuItemClickListener;
import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.adapter.StickersCatMenuAdapter;
import com.calrovio.candy.photo.effects.adapter.StickersMenuAdapter;
import com.calrovio.candy.photo.effects.adapter.stickerItemsAdapter;
import com.calrovio.candy.photo.effects.app.Ads;
import com.calrovio.candy.photo.effects.app.CalledClass;
import com.calrovio.candy.photo.effects.customlibs.rateme.RateMeDialogTimer;
import com.calrovio.candy.photo.effects.model.BottomMenuModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: each PNG directly under assets/sticker is a category's thumbnail, and that category's
 * stickers lie in assets/sticker/<category>.
 */
public class MainActivity extends Activity implements bottomMenuItemClickListener, stickersMenuItemClickListener {
    /**
     * Category names in row order; a position reported by either menu indexes it.
     */
    private List<String> categories = new ArrayList<String>();
    private StickersCatMenuAdapter catAdapter;
    private StickersMenuAdapter stickerAdapter;
    private stickerItemsAdapter itemsAdapter;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        List<String> thumbnails = new ArrayList<String>();
        List<BottomMenuModel> menu = new ArrayList<BottomMenuModel>();
        for (String name : assets("sticker")) {
            if (name.endsWith(".png") && !name.contains("/")) {
                // Drops the four-character suffix, so squares.png gives the category squares.
                String category = name.substring(0, name.length() - 4);
                thumbnails.add(name);
                categories.add(category);
                // Every row shares the ic_category icon; only the title differs.
                menu.add(new BottomMenuModel(R.drawable.ic_category, category));
            }
        }
        catAdapter = new StickersCatMenuAdapter(this, menu, this);
        stickerAdapter = new StickersMenuAdapter(this, thumbnails, this);
        itemsAdapter = new stickerItemsAdapter(this);
        horizontal(R.id.rv_cat).setAdapter(catAdapter);
        horizontal(R.id.rv_sticker).setAdapter(stickerAdapter);
        ((GridView) findViewById(R.id.gv_sticker)).setAdapter(itemsAdapter);
        // With no PNG under sticker, categories is empty and get(0) throws
        // IndexOutOfBoundsException.
        showCategory(0);

        ads = new Ads(this);
        // Counted before RateUs, so that check already includes this launch.
        RateMeDialogTimer.onStart(this);
        CalledClass.RateUs(this);
    }

    private RecyclerView horizontal(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    /**
     * Returns the names directly under path; a failed listing becomes a RuntimeException rather
     * than an empty list.
     */
    private List<String> assets(String path) {
        try {
            return Arrays.asList(getAssets().list(path));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void showCategory(int position) {
        // With categories [circles, squares], position 1 loads sticker/squares; the path is set
        // before the names are listed from it.
        itemsAdapter.setpath("sticker/" + categories.get(position));
        itemsAdapter.addList(assets(itemsAdapter.getPath()));
    }

    /**
     * Both menus list the categories in the same order, so a click on either selects that row in
     * both.
     */
    @Override
    public void onItemClick(View view, int position) {
        showCategory(position);
        catAdapter.setSel(position);
        stickerAdapter.setSel(position);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving is up to Ads.
        ads.showInterstitial(this);
    }
}
