/*
 * Shows a list of category entries, each an icon with a caption, and highlights at most one
 * selected entry. The chosen index is held in pos. A tap or a call to setSel updates it and calls
 * notifyDataSetChanged, so onBindViewHolder runs again for every row. The matching row gets a dark
 * icon tint on a light grey background, and every other row gets a lighter tint on white. Taps are
 * passed to the listener with the row's adapter position.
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
import android.widget.TextView;

import com.calrovio.candy.photo.effects.Interface.bottomMenuItemClickListener;
import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    Context context;
    bottomMenuItemClickListener listener;
    /**
     * Index of the highlighted row. At -1 it matches no position, so nothing is highlighted until
     * a tap or a setSel call.
     */
    int pos=-1;

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;
        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public StickersCatMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        // The click listener is set once per holder, but the position is read when the tap
        // happens, so a recycled holder reports the row it shows now rather than the one it was
        // created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, mViewHolder.getPosition());

                // The selection is stored after the listener has run, and the full refresh that
                // follows redraws both the old and the new selected row.
                pos = mViewHolder.getPosition();

                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, final int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        if (pos == position) {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_87));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.black_40));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    /**
     * Moves the highlight without calling the click listener; for example, setSel(-1) clears it.
     */
    public void setSel(int i) {
        this.pos = i;
        notifyDataSetChanged();
    }
}
