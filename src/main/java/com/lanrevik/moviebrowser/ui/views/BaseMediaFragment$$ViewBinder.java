/*
 * Binds the media detail fragment's annotated view fields to views found in the source by resource
 * id, and attaches click listeners to the homepage, see-all-cast, rate, remove-rating and
 * edit-rating views. Each view that gets a listener is also recorded on the unbinder object that
 * bind returns to the caller. createUnbinder supplies that unbinder and can be overridden, so a
 * subclass binder can return its own unbinder type.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class BaseMediaFragment$$ViewBinder<T extends BaseMediaFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that each click target found below can be
        // stored on it as soon as its listener is attached.
        BaseMediaFragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from the source, with the description
        // naming the field, and castView then casts the view to the field's declared type.
        target.mImageView = finder.castView(finder.findRequiredView(source, R.id.detail_image, "field 'mImageView'"), R.id.detail_image, "field 'mImageView'");
        target.mOverview = finder.castView(finder.findRequiredView(source, R.id.detail_overview, "field 'mOverview'"), R.id.detail_overview, "field 'mOverview'");
        target.mReleaseDate = finder.castView(finder.findRequiredView(source, R.id.detail_release_date, "field 'mReleaseDate'"), R.id.detail_release_date, "field 'mReleaseDate'");
        target.mAverageVote = finder.castView(finder.findRequiredView(source, R.id.detail_avg_rating, "field 'mAverageVote'"), R.id.detail_avg_rating, "field 'mAverageVote'");
        // The homepage view is both a field and a click target, so it is looked up once with a
        // description naming both, then cast for the field and given a listener.
        View homepageView = finder.findRequiredView(source, R.id.detail_homepage, "field 'mHomepage' and method 'onClick'");
        target.mHomepage = finder.castView(homepageView, R.id.detail_homepage, "field 'mHomepage'");
        unbinder.homepageView = homepageView;
        homepageView.setOnClickListener(new HomepageClickListener(this, target));
        target.mStatus = finder.castView(finder.findRequiredView(source, R.id.detail_status, "field 'mStatus'"), R.id.detail_status, "field 'mStatus'");
        target.mGenreList = finder.castView(finder.findRequiredView(source, R.id.detail_genre_list, "field 'mGenreList'"), R.id.detail_genre_list, "field 'mGenreList'");
        target.mCastList = finder.castView(finder.findRequiredView(source, R.id.detail_cast_list, "field 'mCastList'"), R.id.detail_cast_list, "field 'mCastList'");
        target.mDirectorOrCreatorTitle = finder.castView(finder.findRequiredView(source, R.id.detail_directorOrCreator_title, "field 'mDirectorOrCreatorTitle'"), R.id.detail_directorOrCreator_title, "field 'mDirectorOrCreatorTitle'");
        target.mDirectorOrCreatorList = finder.castView(finder.findRequiredView(source, R.id.detail_directorOrCreator, "field 'mDirectorOrCreatorList'"), R.id.detail_directorOrCreator, "field 'mDirectorOrCreatorList'");
        target.mProductionCompanies = finder.castView(finder.findRequiredView(source, R.id.detail_extra_info_companies, "field 'mProductionCompanies'"), R.id.detail_extra_info_companies, "field 'mProductionCompanies'");
        target.mRatingNotSubmittedLayout = finder.castView(finder.findRequiredView(source, R.id.detail_personal_rating_not_submitted, "field 'mRatingNotSubmittedLayout'"), R.id.detail_personal_rating_not_submitted, "field 'mRatingNotSubmittedLayout'");
        target.mRatingSubmittedLayout = finder.castView(finder.findRequiredView(source, R.id.detail_personal_rating_submitted, "field 'mRatingSubmittedLayout'"), R.id.detail_personal_rating_submitted, "field 'mRatingSubmittedLayout'");
        target.mPersonalRating = finder.castView(finder.findRequiredView(source, R.id.detail_personal_rating, "field 'mPersonalRating'"), R.id.detail_personal_rating, "field 'mPersonalRating'");
        // The remaining four ids are click targets only, so no field is assigned and the local
        // view is reused for each lookup.
        View view = finder.findRequiredView(source, R.id.detail_see_all_cast, "method 'onClick'");
        unbinder.seeAllCastView = view;
        view.setOnClickListener(new SeeAllCastListener(this, target));
        view = finder.findRequiredView(source, R.id.rate_button, "method 'onClick'");
        unbinder.rateButtonView = view;
        view.setOnClickListener(new RateListener(this, target));
        view = finder.findRequiredView(source, R.id.remove_rating_button, "method 'onClick'");
        unbinder.removeRatingButtonView = view;
        view.setOnClickListener(new RemoveRatingListener(this, target));
        view = finder.findRequiredView(source, R.id.edit_rating_button, "method 'onClick'");
        unbinder.editRatingButtonView = view;
        view.setOnClickListener(new EditRatingListener(this, target));
        return unbinder;
    }

    /**
     * Hook for subclass binders; the base version wraps the target in a plain
     * BaseMediaFragmentUnbinder.
     */
    protected BaseMediaFragmentUnbinder<T> createUnbinder(T target) {
        return new BaseMediaFragmentUnbinder<>(target);
    }
}
