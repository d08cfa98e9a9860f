/*
 * Lists reviews under a header row: position 0 shows the review count and position n shows review
 * n - 1. getItemViewType picks the header or review type, and onCreateViewHolder inflates the
 * matching layout.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.viewmodel.Review;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewHolder> {

	private ArrayList<Review> reviews;
	private Context context;

	public ReviewListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.list_count_header, parent, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.review_list_item, parent, false);
		}
		return new ViewHolder(this, view);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	public void cancelLoading() {
		if (reviews != null) {
			reviews.clear();
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (position == 0) {
			// The header counts reviews, not rows, so 3 reviews give 4 rows and a count of 3.
			holder.count.setText(String.valueOf(reviews.size()));
		} else {
			Review review = reviews.get(position - 1);
			holder.author.setText(review.getAuthor());
			holder.content.setText(review.getContent());
		}
	}

	public void setItems(List<Review> reviews) {
		// A null list is ignored and the current reviews are kept.
		if (reviews != null) {
			this.reviews = new ArrayList<>(reviews);
			notifyDataSetChanged();
		}
	}

	public List<Review> getItems() {
		// Returns a shallow copy, or null before setItems has been called.
		return reviews != null ? (List<Review>) reviews.clone() : null;
	}

	@Override
	public int getItemCount() {
		// Before any setItems call there are no rows, and an empty list still shows the header
		// with a count of 0.
		return reviews != null ? (reviews.size() == 0 ? 1 : reviews.size() + 1) : 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		final ReviewListAdapter adapter;

		@BindView(R.id.review_author)
		TextView author;
		@BindView(R.id.review_content)
		TextView content;
		@BindView(R.id.count_title)
		TextView countTitle;
		@BindView(R.id.count)
		TextView count;

		public ViewHolder(ReviewListAdapter adapter, View itemView) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);
			// Only the header layout has the count title, so review rows skip this.
			if (countTitle != null) countTitle.setText(R.string.reviews_section);
		}
	}
}
