/*
 * Shows a list of images in a RecyclerView, inflating the row layout given to the constructor.
 * Each holder is itself the image Target: onBindViewHolder hands it to ImageLoader with the
 * image's path and backdrop flag. The Target callbacks then show a placeholder background while
 * loading and swap it for the bitmap once it arrives. Taps on a row's frame layout report the
 * adapter position to the listener.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Image;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

	Context context;
	OnImagePositionClickListener listener;
	private ArrayList<Image> images;
	private String tag = "ImageAdapter";
	private int layoutResId;

	public ImageAdapter(Context context, OnImagePositionClickListener listener, int layoutResId) {
		this.context = context;
		this.listener = listener;
		this.layoutResId = layoutResId;
		// Appending the hash code gives each adapter instance its own tag, which onPause, onResume
		// and onDestroy pass back to ImageLoader.
		this.tag += hashCode();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
		return new ViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		String path = images.get(position).getFilePath();
		boolean isBackdrop = images.get(position).isBackdrop();
		ImageLoader.loadIntoTarget(context, path, holder, tag, isBackdrop);
	}

	public List<Image> getImages() {
		// ArrayList.clone is shallow, so callers get a new list that shares the same Image
		// objects.
		return images != null ? (List<Image>) images.clone() : null;
	}

	public void setImages(List<Image> images) {
		// Copies the caller's list so later changes to it do not reach the adapter; a null list
		// throws.
		this.images = new ArrayList<>(images);

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return images != null ? images.size() : 0;
	}

	public void onPause() {
		ImageLoader.pauseRequests(context, tag);
	}

	public void onResume() {
		ImageLoader.resumeRequests(context, tag);
	}

	public void onDestroy() {
		ImageLoader.cancelRequests(context, tag);
		if (images != null) images.clear();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements Target {

		final ImageAdapter adapter;

		@BindView(R.id.summary_image)
		ImageView mSummaryImage;

		public ViewHolder(ImageAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			BitmapDrawable drawable = new BitmapDrawable(adapter.context.getResources(), bitmap);
			// The placeholder background is removed so it does not show around the loaded image.
			mSummaryImage.setBackground(null);
			mSummaryImage.setImageDrawable(drawable);
		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {
			mSummaryImage.setBackground(ContextCompat.getDrawable(
					adapter.context, R.drawable.section_placeholder));

		}

		@OnClick(R.id.summary_frame_layout)
		@Optional
		public void onClick() {
			int position = getAdapterPosition();
			adapter.listener.onImagePositionClick(position);
		}
	}
}
