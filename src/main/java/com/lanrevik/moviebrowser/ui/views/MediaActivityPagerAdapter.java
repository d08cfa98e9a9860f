/*
 * Supplies the detail screen's pages, picking each page's fragment from its position and the
 * activity's mediaType and mediaId, which are read on every call. Type 0 gives Movie, Images,
 * Videos, Reviews, Similar. Type 1 gives TvShow, Images, Videos, TvSeasons, Similar. Type 2 gives
 * Person, Images, Credits.
 */
package com.lanrevik.moviebrowser.ui.views;

import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;

public class MediaActivityPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final MediaActivity mediaActivity;

    public MediaActivityPagerAdapter(MediaActivity mediaActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mediaActivity = mediaActivity;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Stays null for any position outside 0 to 4; getCount keeps the pager within that range.
        BasePresenterFragment fragment = null;
        switch (position) {
            case 0:
                if (mediaActivity.mediaType == 0) {
                    fragment = MovieFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                } else if (mediaActivity.mediaType == 1) {
                    fragment = TvShowFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                } else {
                    // Reached by every type other than 0 and 1, including 2.
                    fragment = PersonFragment.newInstance(mediaActivity.mediaId);
                }
                break;
            case 1: {
                fragment = ImagesFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                break;
            }
            case 2: {
                // Type 2 uses CreditsFragment, which takes only the id. Other types get their
                // videos.
                if (mediaActivity.mediaType == 2) {
                    fragment = CreditsFragment.newInstance(mediaActivity.mediaId);
                } else {
                    fragment = VideosFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                }
                break;
            }
            case 3: {
                // Type 0 gets reviews and every other type reaching this page gets seasons. Type 2
                // never reaches it, because getCount gives it only 3 pages.
                if (mediaActivity.mediaType == 0) {
                    fragment = ReviewsFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                } else {
                    fragment = TvSeasonsFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                }
                break;
            }
            case 4: {
                fragment = SimilarMediaFragment.newInstance(mediaActivity.mediaId, mediaActivity.mediaType);
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Type 2 has pages 0 to 2; every other type has pages 0 to 4.
        return mediaActivity.mediaType == 2 ? 3 : 5;
    }
}
