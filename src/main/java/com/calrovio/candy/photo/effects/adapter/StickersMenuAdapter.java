/*
 * Lists sticker thumbnails and marks one chosen entry with a coloured background. Each thumbnail
 * is a file name inside the assets sticker folder. Images are loaded in the background through the
 * Universal Image Loader singleton, using the display options from Constants. A tap or setSel sets
 * pos, then notifyDataSetChanged rebinds every row so that only the matching one is coloured.
 */
package com.calrovio.candy.photo.effects.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrovio.candy.photo.effects.Interface.stickersMenuItemClickListener;
import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

@SuppressWarnings("ResourceAsColor")
public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    private List<String> thumbnails;
    Context context;
    stickersMenuItemClickListener listener;
    /**
     * The same Constants options object is also used by stickerItemsAdapter, so both adapters
     * display images the same way.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    /**
     * At -1 no row matches, so every background starts white.
     */
    int pos = -1;
    private ImageLoader imageLoader;

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public StickersMenuAdapter(Context context, List<String> thumbnails, stickersMenuItemClickListener listener) {
        this.thumbnails = thumbnails;
        this.context = context;
        this.listener = listener;
        // The loader is a process-wide singleton, so this configuration reaches every user of it.
        imageLoader = ImageLoader.getInstance(); // Get singleton instance
        // If the loader was already initialised, for instance by another adapter, the library
        // keeps the first configuration.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a recycled holder reports the row it
                // currently shows.
                listener.onItemClick(view, mViewHolder.getPosition());

                pos = mViewHolder.getPosition();

                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int position) {
        imageLoader.displayImage("assets://sticker/" + thumbnails.get(position), holder.imageView, options);
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    /**
     * Sets the coloured row from outside without calling the listener; -1 clears it.
     */
    public void setSel(int i) {
        this.pos = i;
        notifyDataSetChanged();
    }
}
