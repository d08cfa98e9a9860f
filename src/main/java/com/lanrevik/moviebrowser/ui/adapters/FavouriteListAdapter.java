/*
 * Shows favourite titles from a database cursor in a RecyclerView, with a selection mode in which
 * each row gets a checkbox. swapCursor sets the cursor, and onBindViewHolder and getSummary read
 * it by position. checkedItems holds the checkbox state: ViewHolder.onClick fills it, saveState
 * and restoreState carry it through a Bundle, and setSelectionMode drains it when selection mode
 * ends. Title taps outside selection mode reach the listener as a Summary, and the image methods
 * pause, resume or cancel requests under one fixed tag.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.ArrayList;
import java.util.List;

public class FavouriteListAdapter extends RecyclerView.Adapter<FavouriteListAdapter.ViewHolder> {

	Cursor cursor;
	boolean selectionMode;
	FavouriteListListener listener;
	/**
	 * Keyed by adapter position, not by row id, and only true values count when saving or
	 * collecting.
	 */
	SparseBooleanArray checkedItems;
	private Context context;

	public FavouriteListAdapter(Context context, FavouriteListListener listener) {
		this.context = context;
		this.listener = listener;
		checkedItems = new SparseBooleanArray();
	}

	private Summary getSummary(Cursor cursor, int position) {
		this.cursor.moveToPosition(position);
		Summary summary = new Summary();
		summary.setId(cursor.getInt(cursor.getColumnIndex("media_id")));
		summary.setSummaryTitle(cursor.getString(
				cursor.getColumnIndex("media_title")));
		// Any stored type other than 0 becomes 1, so a row with media_type 2 yields a Summary of
		// type 1.
		summary.setMediaType(cursor.getInt(
				cursor.getColumnIndex("media_type")) == 0
				? 0
				: 1);
		return summary;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View view = LayoutInflater.from(context).inflate(R.layout.watch_list_item, parent, false);
		return new ViewHolder(this, view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Rows marked for deletion still count in getItemCount, so they stay as blank rows with no
		// checkbox instead of being removed.
		cursor.moveToPosition(position);
		boolean deleted = cursor.getInt(
				cursor.getColumnIndex("marked_delete")) == 1;

		if (!deleted) {
			String title = cursor.getString(
					cursor.getColumnIndex("media_title"));
			holder.title.setText(title);
			if (selectionMode) {
				holder.title.setBackground(null);
				holder.checkBox.setVisibility(View.VISIBLE);
				// Set either way, so a recycled holder shows this position's own state.
				holder.checkBox.setChecked(checkedItems.get(position));
			} else {
				holder.title.setBackground(
						ContextCompat.getDrawable(
								context, R.drawable.summary_item_selector));
				holder.checkBox.setVisibility(View.GONE);
			}

			holder.title.setTextColor(
					ContextCompat.getColor(context, R.color.disabled_material_light));
		} else {
			holder.title.setText(null);
			holder.checkBox.setVisibility(View.GONE);
		}
	}

	public void setSelectionMode(boolean selectionMode) {
		// Entering selection mode rebinds every row so the checkboxes appear, and setting the same
		// mode again changes nothing.
		if (!this.selectionMode && selectionMode) {
			notifyItemRangeChanged(0, getItemCount());
		} else if (this.selectionMode && !selectionMode) {
			// Leaving selection mode turns each checked position back into its media_id string
			// through the cursor, clears the checks and hands the ids to the listener; with no
			// ids, every row is rebound here so the checkboxes go away.
			List<String> ids = new ArrayList<>();
			for (int i = 0; i < checkedItems.size(); i++) {
				int key = checkedItems.keyAt(i);
				if (checkedItems.get(key)) {
					cursor.moveToPosition(key);
					ids.add(cursor.getString(
							cursor.getColumnIndex("media_id")));
				}
			}
			checkedItems.clear();
			listener.onSelectionChanged(ids);
			if (ids.size() == 0) notifyDataSetChanged();
		}

		this.selectionMode = selectionMode;
	}

	/**
	 * Returns true when the cursor is null or every row is marked for deletion.
	 */
	public boolean swapCursor(Cursor cursor) {
		this.cursor = cursor;
		boolean allMarkedDelete = true;
		if (this.cursor != null) {
			// Rewinding to before the first row makes moveToNext start at row 0, whatever position
			// earlier binds left. After the first unmarked row the loop keeps walking but stops
			// reading, and an empty cursor leaves the result true.
			this.cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				if (allMarkedDelete) {
					allMarkedDelete =
							cursor.getInt(cursor.getColumnIndex("marked_delete")) == 1;
				}
			}
		}
		notifyDataSetChanged();
		return allMarkedDelete;
	}

	@Override
	public int getItemCount() {
		return cursor != null ? cursor.getCount() : 0;
	}

	public void resumeImages() {
		ImageLoader.resumeRequests(context, "FAVOURITE_LIST_POSTER");
	}

	public void pauseImages() {
		ImageLoader.pauseRequests(context, "FAVOURITE_LIST_POSTER");
	}

	public void saveState(Bundle outState) {
		ArrayList<Integer> keys = new ArrayList<>(checkedItems.size());
		for (int i = 0; i < checkedItems.size(); i++) {
			int key = checkedItems.keyAt(i);
			// Only checked positions are saved, so restoreState can put each one back as true.
			if (checkedItems.valueAt(i))
				keys.add(key);
		}

		outState.putIntegerArrayList("CHECKED_KEYS", keys);
	}

	public void restoreState(Bundle savedInstanceState) {
		ArrayList<Integer> keys = savedInstanceState
				.getIntegerArrayList("CHECKED_KEYS");
		if (keys != null) {
			for (int key : keys) checkedItems.put(key, true);
		}
	}

	public void releaseImages() {
		ImageLoader.cancelRequests(context, "FAVOURITE_LIST_POSTER");
		// With the cursor dropped, getItemCount returns 0 until the next swapCursor.
		cursor = null;
	}

	public void clearChecked() {
		checkedItems.clear();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		final FavouriteListAdapter adapter;

		@BindView(R.id.watch_list_checkbox)
		CheckBox checkBox;
		@BindView(R.id.watch_list_title)
		TextView title;

		public ViewHolder(FavouriteListAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
		}

		@OnClick({R.id.watch_list_title, R.id.watch_list_checkbox})
		public void onClick(View view) {
			int position = getAdapterPosition();
			// A row being removed or rebound has no position and is ignored.
			if (position == RecyclerView.NO_POSITION) return;

			if (view.getId() == R.id.watch_list_checkbox) {
				CheckBox checkBox = (CheckBox) view;
				// The CheckBox has already toggled by the time its click listener runs, so
				// isChecked gives the new state.
				adapter.checkedItems.put(position, checkBox.isChecked());
			} else {
				// Title taps during selection mode do nothing.
				if (!adapter.selectionMode) {
					Summary summary = adapter.getSummary(adapter.cursor, position);
					adapter.listener.onSummaryClick(summary);
				}
			}
		}
	}

}
