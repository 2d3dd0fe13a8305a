package com.calrovio.candy.photo.effects.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	int pos;
	/**
	 * Asset folder put in front of every name. If it is not set before rows bind, the string
	 * concatenation puts the text null into the URI.
	 */
	String path;

	/**
	 * Starts empty, so the adapter may be attached before addList runs.
	 */
	private List<String> items = new ArrayList<String>();
	private ImageLoader imageLoader;

	static class ViewHolder {
		public ImageView image;

	}

	DisplayImageOptions options = Constants.optionsadapter;

	public stickerItemsAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		// The library keeps whichever configuration was set first, so a repeated init from another
		// adapter changes nothing.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@SuppressWarnings("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// Only a fresh row is inflated and given a holder. A recycled convertView already carries
		// one in its tag, and the cast below relies on that.
		if (convertView == null) {
			ViewHolder viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.sticker_item, null);
			viewHolder.image = rowView.findViewById(R.id.ivSticker);

			rowView.setTag(viewHolder);
		}

		Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
		final ViewHolder holder = (ViewHolder) rowView.getTag();
		imageLoader.displayImage("assets://" + path + "/" + items.get(position),
				holder.image, options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String s, View view) {

					}



					@SuppressWarnings("deprecation")
					@Override
					public void onLoadingFailed(String s, View view,
												FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String s, View view, Bitmap bitmap) {

					}

					@Override
					public void onLoadingCancelled(String s, View view) {

					}

				});

		// The image view's own tag holds the file name, separate from the row's tag, which holds
		// the ViewHolder.
		holder.image.setTag(items.get(position));

		return rowView;
	}

	// clear item
	public void clear() {
		// Empties the list in place but does not notify observers, so the rows already shown stay
		// until the next refresh.
		if (items != null && items.size() > 0) {
			items.clear();
		}
	}

	/**
	 * Returns the live list, so changes made through it alter what the adapter reports without a
	 * refresh.
	 */
	public List<String> getList() {
		return items;
	}

	// add new items
	public void addList(List<String> filters) {
		// A non-empty list is cleared in place, but an empty one is replaced. In that case a list
		// handed out earlier by getList is no longer the one the adapter uses.
		if (items != null && items.size() > 0) {
			items.clear();
		} else {
			items = new ArrayList<String>();
		}
		// filters must not be null, because ArrayList.addAll throws on a null collection.
		items.addAll(filters);
		notifyDataSetChanged();
	}

	public String getPath() {
		return path;
	}

	public void setpath(String path) {
		this.path = path;
	}

	public void setSel(int s) {
		this.pos = s;
	}

}
