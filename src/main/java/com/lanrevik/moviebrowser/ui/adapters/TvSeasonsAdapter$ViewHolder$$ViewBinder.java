/*
 * Binds the season row views and the count header views onto the holder, all through optional
 * lookups, so any view the inflated layout lacks is left null. No listeners are attached, so the
 * unbinder is returned without recording any view.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

/**
 * Views definition for the tv season view holder.
 */
public class TvSeasonsAdapter$ViewHolder$$ViewBinder<T extends TvSeasonsAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TvSeasonsUnbinder unbinder = createUnbinder(target);

        // findOptionalView returns null for an absent id, and castView then assigns that null to
        // the field.
        View view = finder.findOptionalView(source, R.id.season_image, null);
        target.seasonPoster = finder.castView(view, R.id.season_image, "field 'seasonPoster'");

        view = finder.findOptionalView(source, R.id.season_title, null);
        target.seasonTitle = finder.castView(view, R.id.season_title, "field 'seasonTitle'");

        view = finder.findOptionalView(source, R.id.season_episode_count, null);
        target.seasonEpisodeCount = finder.castView(view, R.id.season_episode_count, "field 'seasonEpisodeCount'");

        // Optional section title
        view = finder.findOptionalView(source, R.id.count_title, null);
        // The holder constructor checks this field for null before setting its section text, which
        // relies on the optional lookup here.
        target.seasonCountTitle = finder.castView(view, R.id.count_title, "field 'seasonCountTitle'");

        // Optional section count
        view = finder.findOptionalView(source, R.id.count, null);
        // The adapter writes the item count into this field when binding position 0.
        target.seasonCount = finder.castView(view, R.id.count, "field 'seasonCount'");

        return unbinder;
    }

    protected TvSeasonsUnbinder<T> createUnbinder(T target) {
        return new TvSeasonsUnbinder(target);
    }
}
