/*
 * Releases a season holder's bindings once by nulling the poster, title, episode-count and
 * season-count fields; no listeners are detached here, and a second unbind throws
 * IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import butterknife.Unbinder;

public class TvSeasonsUnbinder<T extends TvSeasonsAdapter.ViewHolder> implements Unbinder {

    private T target;

    protected TvSeasonsUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    protected void clearFields(T target) {
        target.seasonPoster = null;
        target.seasonTitle = null;
        target.seasonEpisodeCount = null;
        target.seasonCountTitle = null;
        target.seasonCount = null;
    }
}
