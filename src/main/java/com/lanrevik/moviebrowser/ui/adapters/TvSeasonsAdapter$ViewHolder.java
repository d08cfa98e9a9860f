package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;

public class TvSeasonsAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public TvSeasonsAdapter$ViewHolder(TvSeasonsAdapter a, View v) {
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
