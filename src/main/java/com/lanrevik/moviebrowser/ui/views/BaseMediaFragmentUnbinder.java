/*
 * Clears the view references and click listeners that binding set on a BaseMediaFragment, so the
 * fragment stops holding its views. Each instance can unbind once: unbind hands the stored
 * fragment to unbindFields and then drops it, so a second call throws.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;

public class BaseMediaFragmentUnbinder<T extends BaseMediaFragment> implements Unbinder {

    private T fragment;

    protected BaseMediaFragmentUnbinder(T target) {
      this.fragment = target;
    }

    @Override public final void unbind() {
      if (fragment == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The fields are cleared first, and the fragment is dropped only afterwards; that order is
      // what makes a repeated call fail the null check.
      unbindFields(fragment);
      fragment = null;
    }

    /**
     * Subclasses may override this to clear more fields. Because unbind is final, the null check
     * and reset still wrap any override.
     */
    protected void unbindFields(T target) {
      target.mImageView = null;
      target.mOverview = null;
      target.mReleaseDate = null;
      target.mAverageVote = null;

      seeAllCastView.setOnClickListener(null);
      target.mHomepage = null;
      target.mStatus = null;
      target.mGenreList = null;
      target.mCastList = null;
      target.mDirectorOrCreatorTitle = null;
      target.mDirectorOrCreatorList = null;
      target.mProductionCompanies = null;

      target.mRatingNotSubmittedLayout = null;
      target.mRatingSubmittedLayout = null;

      target.mPersonalRating = null;

      rateButtonView.setOnClickListener(null);

      homepageView.setOnClickListener(null);

      removeRatingButtonView.setOnClickListener(null);

      editRatingButtonView.setOnClickListener(null);
    }


      View seeAllCastView;
      View rateButtonView;
      View homepageView;
      View removeRatingButtonView;
      View editRatingButtonView;
}
