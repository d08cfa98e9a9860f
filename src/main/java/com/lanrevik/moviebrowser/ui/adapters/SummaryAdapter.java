package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the summaries shown in a Recycler View.
 */

public class SummaryAdapter extends RecyclerView.Adapter {

    Context context;

    ArrayList<Summary> items;

    SummaryClickListener listener;

    private int layoutId;

    private String tag = "Summary";

    public SummaryAdapter(Context c, SummaryClickListener l, int layoutId) {
        context = c;
        listener = l;
        this.layoutId = layoutId;
        // Appending the identity hash gives each adapter instance its own request tag, so pausing
        // or cancelling one adapter's image loads leaves other adapters' loads untouched.
        this.tag += hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Binds Summary object to view holder
     *
     * @param holder   The view holder, offers reference to layout views
     * @param position The current position item in adapter
     */
    public void bindViewHolder(ViewHolder holder, int position) {

        Summary summ = items.get(position);

        String posterPath = summ.getPosterPath();

        holder.mOnErrorItemTitle.setText(summ.getSummaryTitle());

        holder.mSummaryImage.setContentDescription(summ.getSummaryTitle());

        // The holder itself is the load target, so the bitmap is applied through its callbacks
        // rather than set directly on the image view.
        ImageLoader.loadIntoTarget(context, posterPath, holder, tag, false);
    }

    @Override
    public int getItemCount() {
        // Items stay null until the first non-empty list is set, so the count is zero in that
        // state.
        int size = 0;

        if (items != null) {
            size = items.size();
        }

        return size;
    }

    /**
     * Swaps items with input list
     *
     * @param results The new list of items
     */
    public void setItems(List<Summary> results) {
        // A null or empty list is ignored and the current items stay shown; use clear to empty the
        // adapter.
        if (results != null && results.size() > 0) {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            items = new ArrayList<>(results);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a copy of the items in the adapter
     *
     * @return A copy of the items in the adapter. Null if items are null
     */
    public List<Summary> getItems() {
        List<Summary> summ = null;
        if (items != null) {
            // Returns a shallow copy: the list can be changed freely, but the Summary objects are
            // shared.
            summ = (List<Summary>) items.clone();
        }

        return summ;
    }

    /**
     * Clears items from adapter
     */
    public void clear() {
        // The change is notified before the list is emptied; the items field stays non-null
        // afterwards, so the count becomes zero.
        notifyDataSetChanged();
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Pauses this adapter's image requests.
     */
    public void pauseLoading() {
        ImageLoader.pauseRequests(context, tag);
    }

    /**
     * Cancels this adapter's image requests.
     */
    public void cancelLoading() {
        ImageLoader.cancelRequests(context, tag);
    }

    /**
     * Resumes this adapter's image requests.
     */
    public void resumeLoading() {
        ImageLoader.resumeRequests(context, tag);
    }

public static class ViewHolder extends RecyclerView.ViewHolder implements Target {

    public ViewHolder(SummaryAdapter a, View v) {
        super(v);
        adapter = a;
        ButterKnife.bind(this, v);
    }

    final SummaryAdapter adapter;

    @BindView(R.id.summary_image)
    ImageView mSummaryImage;

    @BindView(R.id.summary_title_on_error)
    TextView mOnErrorItemTitle;

    @OnClick(R.id.summary_frame_layout)
    public void onClick() {
        // The adapter position is read at click time, so it follows later inserts and removals.
        int position = getAdapterPosition();
        // A holder being removed or rebound has no position, and the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        adapter.listener.onSummaryClick(adapter.items.get(position));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Once a bitmap arrives the fallback title is hidden, leaving only the poster visible.
        mOnErrorItemTitle.setVisibility(View.GONE);
        Drawable drawable = new BitmapDrawable(adapter.context.getResources(), bitmap);
        mSummaryImage.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // Before each load the placeholder and title are shown, which also resets recycled holders
        // still holding an old poster.
        mSummaryImage.setImageResource(R.drawable.image_media_placeholder);
        mOnErrorItemTitle.setVisibility(View.VISIBLE);
    }
}
}
