package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter to display a list of TvSeasons, preceded by a count header.
 */
public class TvSeasonsAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<Summary> items;

    public TvSeasonsAdapter(Context c) {
        context = c;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 is the count header at position 0; every other position is a season row.
        if (viewType == 0) {
            // Section title
            view = LayoutInflater.from(context).inflate(R.layout.list_count_header, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tv_season_item, parent, false);
        }

        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: null items give 0 rows, an empty list gives only the
        // header, and three seasons give 4 rows.
        return items != null ? items.size() == 0 ? 1 : items.size() + 1 : 0;
    }

    /**
     * Binds a Tv Season object to view holder
     *
     * @param holder   The view holder, offers reference to layout views
     * @param position The current position item in adapter
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the header, so item indexes are shifted down by one below.
        if (position == 0) {
            // Bind Count in section title
            holder.seasonCount.setText(String.valueOf(items.size()));
        } else {
            Summary season = items.get(position - 1);

            // Set description
            String seasonTitle;

            // Set season date
            Date releaseDate = season.getReleaseDate();
            String seasonDate = null;
            if (releaseDate != null) {
                // Only the year is shown, formatted in the device locale; for example, a release
                // in 2014 shows as 2014.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                seasonDate = dateFormat.format(releaseDate);
            }

            // Select string description to use, depending on whether there is a release year
            if (!TextUtils.isEmpty(seasonDate)) {
                // The adapter position doubles as the season number, so the first season row at
                // position 1 is labeled season 1.
                seasonTitle = context.getString(R.string.detail_season_item_text, position, seasonDate);
            } else {
                seasonTitle = context.getString(R.string.detail_season_item_no_date_text, position);
            }

            // Set season episodes count
            String seasonEpisodes = season.getNumberOfEpisodes() + context.getString(R.string.tv_season_episodes_text);

            holder.seasonTitle.setText(seasonTitle);
            holder.seasonEpisodeCount.setText(seasonEpisodes);
            // Set image
            ImageLoader.loadImage(context, season.getPosterPath(), holder.seasonPoster, R.drawable.image_media_placeholder,
                    R.drawable.image_media_placeholder, "SEASON_POSTER_TAG", false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Sets the items content of this adapter. Notifies change.
     *
     * @param items The items to set.
     */
    public void setItems(List<Summary> items) {
        // Unlike the summary adapter, an empty list is stored and shows the header with a count of
        // 0; a null list throws.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the items in adapter.
     *
     * @return The adapter items, or null.
     */
    public List<Summary> getItems() {
        List<Summary> summs = null;
        if (items != null) {
            summs = (List<Summary>) items.clone();
        }
        return summs;
    }

    /**
     * Cancels all loading requests for this adapter.
     */
    public void cancelLoading() {
        // All season adapters share one fixed tag, so this cancels season poster loads of every
        // instance.
        ImageLoader.cancelRequests(context, "SEASON_POSTER_TAG");
    }

    /**
     * Sets all loading requests for this adapter to paused.
     */
    public void pauseLoading() {
        ImageLoader.pauseRequests(context, "SEASON_POSTER_TAG");
    }

    /**
     * Clears adapter items and resumes paused requests.
     */
    public void clearAndResumeLoading() {
        // No change notification is sent here, so the shown rows update only on the next notify or
        // rebind.
        if (items != null) {
            items.clear();
        }
        ImageLoader.resumeRequests(context, "SEASON_POSTER_TAG");
    }

public static class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(TvSeasonsAdapter a, View v) {
        super(v);
        adapter = a;
        ButterKnife.bind(this, v);

        // Only header holders have this view, so the section label is set once at creation and not
        // on every bind.
        if (seasonCountTitle != null) {
            seasonCountTitle.setText(R.string.seasons_section);
        }
    }

    final TvSeasonsAdapter adapter;

    /**
     * Each field is null in holders inflated from a layout without it, so use a field only for the
     * matching view type.
     */
    @BindView(R.id.season_image)
    ImageView seasonPoster;

    @BindView(R.id.season_title)
    TextView seasonTitle;

    @BindView(R.id.season_episode_count)
    TextView seasonEpisodeCount;

    // Header views
    @BindView(R.id.count_title)
    TextView seasonCountTitle;

    @BindView(R.id.count)
    TextView seasonCount;
}
}
