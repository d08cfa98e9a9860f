/*
 * Shows paged search results as a header row with the result count, one row per Summary, and a
 * footer with a progress bar. addResults appends each page and raises the notifications, and
 * binding the footer asks the listener for the next page until the list holds the total or 100
 * results. cancelLoading and showLoading empty the list and reset paging. An ItemChoiceManager set
 * to single choice tracks the selected row through bindCheckedState and onItemClick.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

	ArrayList<Summary> summaries;
	ItemChoiceManager choiceManager;
	SearchPageListener listener;
	private Context context;
	private int totalCount;
	/**
	 * Number of the last page requested, so the first footer bind asks for page 2.
	 */
	private int page = 1;
	/**
	 * True from a page request until its results arrive, so a footer bound again meanwhile does
	 * not ask for another page.
	 */
	private boolean pageRequested;

	public SearchResultsAdapter(Context context, SearchPageListener listener) {
		this.context = context;
		this.listener = listener;
		choiceManager = new ItemChoiceManager(this);
		choiceManager.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		summaries = new ArrayList<>();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		switch (viewType) {
			case 0:
				view = LayoutInflater.from(context).inflate(R.layout.search_results_header, parent, false);
				break;
			case 1:
				view = LayoutInflater.from(context).inflate(R.layout.search_results_item, parent, false);
				break;
			case 2:
				view = LayoutInflater.from(context).inflate(R.layout.search_results_footer, parent, false);
				break;
			default:
				throw new UnsupportedOperationException("Invalid view type!");
		}
		return new ViewHolder(this, view, viewType);
	}

	@Override
	public int getItemViewType(int position) {
		// With 20 results there are 22 rows: 0 is the header, 1 to 20 are results and 21 is the
		// footer.
		return position == 0 ? 0 : (position == summaries.size() + 1 ? 2 : 1);
	}

	public void cancelLoading() {
		summaries.clear();
		ImageLoader.cancelRequests(context, "SEARCH_POSTER");
		notifyDataSetChanged();
		page = 1;
		pageRequested = false;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		if (position == 0) {
			holder.mSearchResultCountTitle.setVisibility(View.VISIBLE);
			// The count shown is capped at 100, the most results the list will hold.
			if (totalCount > 100) {
				holder.mSearchResultCount.setText(String.valueOf(100));
			} else {
				holder.mSearchResultCount.setText(String.valueOf(totalCount));
			}
		} else if (position == summaries.size() + 1) {
			if (summaries.size() < totalCount && summaries.size() < 100) {
				// Binding the footer requests the next page while fewer than the total and fewer
				// than 100 results are loaded, once per page.
				if (!pageRequested) {
					pageRequested = true;
					listener.onLoadPage(++page);
				}
				holder.mShowMoreProgressBar.setVisibility(View.VISIBLE);
			} else {
				holder.mShowMoreProgressBar.setVisibility(View.GONE);
			}
		} else {
			Summary summary = summaries.get(position - 1);
			holder.mSearchResult.setText(summary.getSummaryTitle());
			// Type 2 gets the person placeholder and every other type gets the media one.
			int resource = summary.getMediaType() == 2
					? R.drawable.image_person_placeholder
					: R.drawable.image_media_placeholder;
			ImageLoader.loadImage(context,
					summary.getPosterPath(),
					holder.mImageView,
					resource,
					resource,
					"SEARCH_POSTER",
					false);
		}

		choiceManager.bindCheckedState(holder, position);
	}

	@Override
	public int getItemCount() {
		// An empty list has no header or footer either.
		return summaries.size() == 0 ? 0 : summaries.size() + 2;
	}

	public void addResults(List<Summary> summaries, int totalCount) {
		int start = this.summaries.size();
		// Each page overwrites totalCount, and the footer compares the list size against it.
		this.totalCount = totalCount;
		pageRequested = false;
		// The list never holds more than 100 results.
		int total =
				this.totalCount > 100
						? 100
						: this.totalCount;

		int newSize = this.summaries.size() + summaries.size();

		// If the batch would pass the cap, only the total - start items that fit are added,
		// counted from the start of the batch.
		if (newSize > total) {
			// For example, with 250 in total, 90 held and a batch of 20, newSize is 110, so
			// subList(0, 10) is added and rows 91 to 100 are inserted.
			this.summaries.addAll(summaries.subList(0, total - start));
			notifyItemRangeInserted(start + 1, total - start);
		} else {
			this.summaries.addAll(summaries);
			if (start == 0) {
				// The first results bring the header and the footer with them.
				notifyItemRangeInserted(0, getItemCount());
			} else {
				// Later pages rebind the header so its count shows the new totalCount, then insert
				// from start + 1, because the header takes position 0.
				notifyItemChanged(0);
				notifyItemRangeInserted(start + 1, summaries.size());
			}
		}
	}

	public void showLoading() {
		// Clears the results and paging first, then the selected row.
		cancelLoading();
		choiceManager.clearChoices();
	}

	public List<Summary> getItems() {
		return (List<Summary>) summaries.clone();
	}

	public int getTotalResults() {
		return totalCount;
	}

	public void resumeLoading() {
		ImageLoader.resumeRequests(context, "SEARCH_POSTER");
	}

	public void pauseLoading() {
		ImageLoader.pauseRequests(context, "SEARCH_POSTER");
	}

	public class ViewHolder extends RecyclerView.ViewHolder{

		final SearchResultsAdapter adapter;

		@BindView(R.id.search_result_image)
		ImageView mImageView;
		@BindView(R.id.search_result_count_title)
		TextView mSearchResultCountTitle;
		@BindView(R.id.search_result_count)
		TextView mSearchResultCount;
		@BindView(R.id.search_result_title)
		TextView mSearchResult;
		@BindView(R.id.search_result_footer_progress)
		ProgressBar mShowMoreProgressBar;

		public ViewHolder(SearchResultsAdapter adapter, View itemView, int type) {
			super(itemView);
			this.adapter = adapter;
			ButterKnife.bind(this, itemView);

			// The header hides its count title until onBindViewHolder shows it.
			if (type == 0) mSearchResultCountTitle.setVisibility(View.GONE);
		}

		@OnClick(R.id.touch_layout)
		@Optional
		public void onClick() {
			int position = getAdapterPosition();
			// A row being cleared or rebound has no position, and the tap is ignored.
			if (position == RecyclerView.NO_POSITION) return;
			// Subtracting 1 skips the header row to reach the Summary, and the listener hears of
			// the tap before the choice manager does.
			adapter.listener.onSummarySelected(summaries.get(position - 1));
			choiceManager.onItemClick(this);
		}

	}
}
