/*
 * Shows the details of one movie or show and keeps the user's watch-list, favourite and personal
 * rating for it in a local content-provider row, reconciled with the account states that the
 * presenter fetches. onViewCreated reads the id and type from the arguments, starts a cursor
 * loader on that row, and either restores the media from saved state or asks the presenter to load
 * it. showMedia fills the views and then requests the account states, whose callbacks setRating,
 * setInWatchList and setFavourite compare each server value with the local flags. Menu actions and
 * saveRating write the row with an upload-pending flag set, and the callbacks either push that
 * pending local value back through the presenter or adopt the server value. notStored chooses
 * between inserting a full row and updating the existing one.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.CustomTabsHelper;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.model.database.MediaContract;
import com.lanrevik.moviebrowser.ui.RatingDialog;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.MediaAccountView;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.wefika.flowlayout.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Abstract base for the movie and show detail screens; subclasses bind their own fields in
 * bindMedia and can replace the presenter through getPresenter.
 */
public abstract class BaseMediaFragment extends BasePresenterFragment implements LoaderManager.LoaderCallbacks<Cursor> , View.OnClickListener, MediaAccountView {
    @BindView(R.id.detail_image)
    protected ImageView mImageView;
    @BindView(R.id.detail_overview)
    protected TextView mOverview;
    @BindView(R.id.detail_release_date)
    protected TextView mReleaseDate;
    @BindView(R.id.detail_avg_rating)
    protected TextView mAverageVote;
    @BindView(R.id.detail_homepage)
    protected TextView mHomepage;
    // Genres
    @BindView(R.id.detail_status)
    protected TextView mStatus;
    @BindView(R.id.detail_genre_list)
    protected FlowLayout mGenreList;
    // Cast
    @BindView(R.id.detail_cast_list)
    protected FlowLayout mCastList;
    // Director or Creator
    @BindView(R.id.detail_directorOrCreator_title)
    protected TextView mDirectorOrCreatorTitle;
    @BindView(R.id.detail_directorOrCreator)
    protected FlowLayout mDirectorOrCreatorList;
    // Production companies
    @BindView(R.id.detail_extra_info_companies)
    protected FlowLayout mProductionCompanies;

    @BindView(R.id.detail_personal_rating_not_submitted)
    protected ViewGroup mRatingNotSubmittedLayout;
    @BindView(R.id.detail_personal_rating_submitted)
    protected ViewGroup mRatingSubmittedLayout;
    @BindView(R.id.detail_personal_rating)
    protected TextView mPersonalRating;

    /**
     * Personal rating, where 0 means none: updateRatingViews shows the not-submitted layout for 0,
     * and removing a rating saves 0.
     */
    private int rating;
    /**
     * Copied from the presenter in onViewCreated; it gates the rating card, the favourites menu
     * group and the presenter's watch-list calls.
     */
    private boolean ratingEnabled;

    /**
     * Created in onCreate, bound in onStart and unbound in onStop; showMedia uses it to pre-fetch
     * the homepage.
     */
    private CustomTabsHelper customTabs;

    /**
     * Null until the media is loaded or restored; onPrepareOptionsMenu hides both menu groups
     * while it is null, because the menu actions read its id and title.
     */
    protected Media media;

    private boolean inFavourites;
    /**
     * False whenever the row is marked watched, even if it was added to the watch list.
     */
    private boolean inWatchList;

    /**
     * Pending flags are read from the local row and mean a local change has not yet been confirmed
     * by the account.
     */
    private boolean watchUploadPending;
    private boolean favUploadPending;
    private boolean ratingUploadPending;

    /**
     * This holds the value returned by StringUtils.getMediaType. It is passed to the presenter
     * and dialogs and stored as the media_type of local rows.
     */
    private int mediaType;
    /**
     * Read from the "ID" argument and used both as the loader's row key and in every presenter
     * call.
     */
    private int mediaId;

    /**
     * True when the loader found no local row for mediaId and none was inserted since. Writes then
     * insert a full row rather than update one.
     */
    private boolean notStored;

    /**
     * The lists are emptied first, so showing the media again on the same view tree replaces every
     * genre, company, cast and director or creator entry instead of adding them twice.
     */
    private void populateDetails(Media media) {
        // Without this clearing, a second showMedia on the same views would append duplicates,
        // since bindMedia runs on these lists right after.
        mGenreList.removeAllViews();
        mProductionCompanies.removeAllViews();
        mCastList.removeAllViews();
        mDirectorOrCreatorList.removeAllViews();

        // An empty or absent genre list adds nothing, whereas an empty company list shows a single
        // "not available" entry instead.
        if (media.getGenres() != null && media.getGenres().size() > 0) {
            for (String genre: media.getGenres()) {
                mGenreList.addView(createTextView(genre));
            }
        }

        if (!TextUtils.isEmpty(media.getStatus())) {
            mStatus.setText(media.getStatus());
        }

        if (media.getProductionCompanies().size() == 0) {
            mProductionCompanies.addView(createTextView(getString(R.string.detail_not_available)));
        } else {
            for (String company : media.getProductionCompanies()) {
                mProductionCompanies.addView(createTextView(company));
            }
        }

        // Each cast name is tagged with its Credit and styled as a link; onClick's default branch
        // reads that tag to open the person's details.
        for (Credit credit : media.getMainCast()) {
            TextView textView = createTextView(credit.getPersonName());
            textView.setTag(credit);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.summary_item_selector));
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            textView.setOnClickListener(this);

            mCastList.addView(textView);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader id and arguments are passed through; createLoader does not use them, because the
        // query is always for mediaId.
        return createLoader(id, args);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // do nothing
    }

    /**
     * Runs with the cursor from createLoader, which holds at most the one row for mediaId.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // moveToFirst is false on an empty cursor, meaning no local row exists yet, so later
        // writes must insert a full row.
        if (data != null && data.moveToFirst()) {
            int watched = data.getInt(data.getColumnIndex("media_watched"));

            // Example: added_to_watch 1 with media_watched 1 gives inWatchList false, so the menu
            // offers "add to watch list" again.
            inWatchList = (data.getInt(data.getColumnIndex("added_to_watch")) == 1) && watched == 0;
            inFavourites = (data.getInt(data.getColumnIndex("added_to_favourite")) == 1);
            watchUploadPending = (data.getInt(data.getColumnIndex("watch_upload_pending")) == 1);
            favUploadPending = (data.getInt(data.getColumnIndex("fav_upload_pending")) == 1);
            rating = data.getInt(data.getColumnIndex("rating"));
            ratingUploadPending = (data.getInt(data.getColumnIndex("rating_upload_pending")) == 1);
            notStored = false;
        } else {
            notStored = true;
        }

        // Rating and menu are refreshed here because the loaded row can change the rating and the
        // two flags that choose which menu items show.
        updateRatingViews();
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showMedia(Media media) {
        this.media = media;

        // The tag matches the one used by onPause and onResume, so those calls pause and resume
        // this poster request.
        ImageLoader.loadImage(getContext(), media.getPosterPath(), mImageView, R.drawable.image_media_placeholder, R.drawable.image_media_placeholder, "Detail_poster_image", false);

        if (!StringUtils.isEmpty(media.getOverview())) {
            mOverview.setText(media.getOverview());
        }

        // The homepage link shows only for a non-empty URL, and mayLaunchUrl warms the custom tab
        // so the later tap opens faster.
        if (media.getHomepage() != null && !StringUtils.isEmpty(media.getHomepage().toString())) {
            mHomepage.setVisibility(View.VISIBLE);
            customTabs.mayLaunchUrl(media.getHomepage(), null);
        } else {
            mHomepage.setVisibility(View.GONE);
        }

        if (media.getReleaseDate() != null) {
            // The date is formatted as month and year in the default locale, for example "Mar
            // 2015".
            String text = new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(media.getReleaseDate());
            mReleaseDate.setText(text);
        }

        // A zero or negative average counts as no votes; otherwise, for example, 7.5 is joined
        // with the detail_avg_rating_total suffix string.
        if (media.getAvgRating() > 0) {
            String text = TextUtils.concat(String.valueOf(media.getAvgRating()), getString(R.string.detail_avg_rating_total)).toString();
            mAverageVote.setText(text);
        } else {
            mAverageVote.setText(R.string.detail_no_rating);
        }

        populateDetails(this.media);
        bindMedia(media);
        // The account states are reconciled with the local row of this media, so they are asked
        // for once the media is here.
        ((MediaAccountPresenter) presenter).loadAccountStates(mediaId, mediaType);

        // Once media is non-null, the menu is prepared again so the watch-list and favourite items
        // can appear.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showContent() {
        // loadingView comes from the base fragment; hiding it shows the filled content.
        loadingView.setVisibility(View.GONE);
    }

    public void onDataCleared() {

    }

    public CursorLoader createLoader(int id, Bundle args) {
        // All seven columns are needed because onLoadFinished finds each one by name;
        // getColumnIndex returns -1 for a column missing here.
        final String[] FAVOURITES_PROJECTION = {
                "added_to_watch",
                "added_to_favourite",
                "watch_upload_pending",
                "fav_upload_pending",
                "rating",
                "rating_upload_pending",
                "media_watched"};

        return new CursorLoader(getActivity(), MediaContract.buildMediaUri(mediaId), FAVOURITES_PROJECTION, null, null, null);
    }

    /**
     * Builds an entry for the flow layouts, with wrap-content size and right and bottom margins
     * that space the entries apart.
     */
    protected TextView createTextView(String text) {
        TextView textView = new TextView(getContext());

        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.activity_half_vertical_margin);

        textView.setLayoutParams(layoutParams);
        textView.setText(text);

        return textView;
    }

    @Override
    public void refresh() {
        ((MediaAccountPresenter)presenter).loadMedia(mediaId, mediaType);
    }

    @Override
    protected Presenter createPresenter() {
        // Every cast of presenter to MediaAccountPresenter in this class relies on getPresenter
        // returning that type.
        return getPresenter();
    }

    protected MediaAccountPresenter getPresenter() {
        return MovieBrowserApplication.getComponent().mediaAccountPresenter();
    }

    @Override
    public void setRating(int rating) {
        // Example with a pending upload: local 8 and server 0 resubmit 8; local 0 and server 6
        // delete the server rating. Without a pending upload the server value replaces the local
        // one.
        if (rating != this.rating) {
            if (ratingUploadPending) {
                // In this branch the local value wins, so this.rating and the row are left
                // unchanged.
                if (this.rating == 0) {
                    ((MediaAccountPresenter) presenter).deleteRating(mediaId, mediaType);
                } else {
                    ((MediaAccountPresenter) presenter).submitRating(mediaId, mediaType, this.rating);
                }
            } else {
                this.rating = rating;

                // With no row, a server rating of 0 writes nothing, because an empty row would
                // only store defaults.
                if (notStored && rating > 0) {
                    ContentValues values = new ContentValues();
                    values.put("media_id", media.getId());
                    values.put("media_title", media.getTitle());
                    values.put("media_type", mediaType);
                    values.put("added_to_watch", 0);
                    values.put("media_watched", 0);
                    values.put("added_to_favourite", 0);
                    values.put("watch_upload_pending", 0);
                    values.put("fav_upload_pending", 0);
                    values.put("rating", rating);
                    values.put("rating_upload_pending", 0);

                    getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
                    notStored = false;

                } else if (!notStored) {
                    ContentValues values = new ContentValues();
                    values.put("rating", rating);
                    getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                            values,
                            "media_id=?",
                            new String[]{String.valueOf(media.getId())});
                }
            }
        } else {
            // Server and local values already agree, so the pending upload is treated as done and
            // its flag is cleared.
            if (ratingUploadPending) {
                ContentValues values = new ContentValues();
                values.put("rating_upload_pending", 0);
                getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                        values,
                        "media_id=?",
                        new String[]{String.valueOf(media.getId())});
            }
        }
    }

    protected abstract void bindMedia(Media media);

    /**
     * Same reconciliation as setRating, applied to the watch-list flag, pushing the local
     * inWatchList value.
     */
    @Override
    public void setInWatchList(boolean watch) {
        if (watch != this.inWatchList) {
            if (watchUploadPending) {
                ((MediaAccountPresenter) presenter).setWatchlist(mediaId, mediaType, this.inWatchList);
            } else {
                this.inWatchList = watch;

                // A row is inserted only when the server reports the media on the watch list; a
                // false value with no row needs no storage.
                if (notStored && watch) {
                    ContentValues values = new ContentValues();
                    values.put("media_id", media.getId());
                    values.put("media_title", media.getTitle());
                    values.put("media_type", mediaType);
                    values.put("added_to_watch", 1);
                    values.put("media_watched", 0);
                    values.put("added_to_favourite", 0);
                    values.put("watch_upload_pending", 0);
                    values.put("fav_upload_pending", 0);

                    getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
                    notStored = false;
                } else if (!notStored){
                    ContentValues values = new ContentValues();
                    values.put("added_to_watch", watch);
                    getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                            values,
                            "media_id=?",
                            new String[]{String.valueOf(media.getId())});
                }
            }
        } else {
            if (watchUploadPending) {
                ContentValues values = new ContentValues();
                values.put("watch_upload_pending", 0);
                getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                        values,
                        "media_id=?",
                        new String[]{String.valueOf(media.getId())});
            }
        }
    }

    /**
     * Same reconciliation for the favourite flag, pushing the local inFavourites value.
     */
    @Override
    public void setFavourite(boolean favourite) {
        if (favourite != this.inFavourites) {
            if (favUploadPending) {
                ((MediaAccountPresenter) presenter).setFavorite(mediaId, mediaType, this.inFavourites);
            } else {
                this.inFavourites = favourite;

                // As with the watch list, a row is created only for a positive server value.
                if (notStored && favourite) {
                    ContentValues values = new ContentValues();
                    values.put("media_id", media.getId());
                    values.put("media_title", media.getTitle());
                    values.put("media_type", mediaType);
                    values.put("added_to_watch", 0);
                    values.put("media_watched", 0);
                    values.put("added_to_favourite", 1);
                    values.put("watch_upload_pending", 0);
                    values.put("fav_upload_pending", 0);

                    getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
                    notStored = false;
                } else if (!notStored){
                    ContentValues values = new ContentValues();
                    values.put("added_to_favourite", favourite);
                    getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                            values,
                            "media_id=?",
                            new String[]{String.valueOf(media.getId())});
                }
            }
        } else {
            if (favUploadPending) {
                ContentValues values = new ContentValues();
                values.put("fav_upload_pending", 0);
                getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                        values,
                        "media_id=?",
                        new String[]{String.valueOf(media.getId())});
            }
        }
    }

    @Override
    @OnClick({R.id.detail_homepage, R.id.detail_see_all_cast, R.id.rate_button, R.id.remove_rating_button, R.id.edit_rating_button})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.detail_see_all_cast:
                // The whole media object is passed, so the cast screen needs no new load.
                Navigator.navigateToCast(getContext(), media);
                break;
            case R.id.rate_button:
                RatingDialog.newInstance(mediaId, mediaType).show(getActivity().getSupportFragmentManager(), "rateDialog");
                break;
            case R.id.remove_rating_button:
                // The order matters: the row is marked rating 0 with an upload pending before the
                // delete request, so setRating later clears the flag once the server also reports
                // 0.
                saveRating(0);
                updateRatingViews();
                ((MediaAccountPresenter)presenter).deleteRating(mediaId, mediaType);
                break;
            case R.id.edit_rating_button:
                // The current rating is passed to the dialog, unlike the rate button, which starts
                // without one.
                RatingDialog.newInstance(mediaId, mediaType, rating).show(getActivity().getSupportFragmentManager(), "rateDialog");
                break;
            case R.id.detail_homepage:
                // The listener is built with this fragment as its argument.
                Navigator.openHomepage(getContext(), media.getHomepage(), new HomepageOpenListener(this));
                break;
            default:
                // Only credit TextViews (cast, director, creators) carry a tag. Views without a
                // tag are ignored.
                if (v.getTag() != null) {
                    // The cast is safe only because the sole tagged views come from
                    // populateDetails or bindMedia and carry a Credit.
                    Credit credit = (Credit) v.getTag();
                    Navigator.openDetails(getContext(), Credit.createSummary(credit));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onStart, which binds it, and before showMedia, which uses it.
        customTabs = new CustomTabsHelper();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_media, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // watch_upload_pending is set to 1 so that setInWatchList keeps this local value until the
        // server matches it.
        if (item.getItemId() == R.id.add_to_watch) {
            ContentValues values = new ContentValues();
            values.put("media_id", media.getId());
            values.put("media_title", media.getTitle());
            values.put("media_type", mediaType);
            values.put("added_to_watch", 1);
            values.put("media_watched", 0);
            values.put("watch_upload_pending", 1);

            // An insert must fill every flag; an update leaves the favourite and rating columns as
            // they are.
            if (notStored) {
                values.put("added_to_favourite", 0);
                values.put("fav_upload_pending", 0);

                getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
            } else {
                getActivity().getContentResolver().update(MediaContract.MEDIA_URI,
                        values,
                        "media_id=?",
                        new String[]{String.valueOf(media.getId())});
            }

            Snackbar.make(rootView, R.string.added_to_watch_list, Snackbar.LENGTH_SHORT).show();

            // The watch-list request goes to the server only when rating is enabled, though the
            // local row is written either way.
            if (ratingEnabled) {
                ((MediaAccountPresenter) presenter).setWatchlist(mediaId, mediaType, true);
            }

        } else if (item.getItemId() == R.id.add_to_fav) {
            ContentValues values = new ContentValues();
            values.put("media_id", media.getId());
            values.put("media_title", media.getTitle());
            values.put("media_type", mediaType);
            values.put("added_to_favourite", 1);
            values.put("fav_upload_pending", 1);

            // Mirrors the watch-list branch: a new row starts with watch flags at 0, while an
            // update leaves them untouched.
            if (notStored) {
                values.put("added_to_watch", 0);
                values.put("media_watched", 0);
                values.put("watch_upload_pending", 0);

                getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
            } else {
                getActivity().getContentResolver().update(MediaContract.MEDIA_URI,
                        values,
                        "media_id=?",
                        new String[]{String.valueOf(media.getId())});
            }

            Snackbar.make(rootView, R.string.added_to_fav_list, Snackbar.LENGTH_SHORT).show();

            ((MediaAccountPresenter) presenter).setFavorite(mediaId, mediaType, true);

        } else if (item.getItemId() == R.id.remove_from_watch) {
            // Only an update is needed, because this item is visible only when inWatchList is
            // true, which requires a row loaded or inserted.
            ContentValues values = new ContentValues();
            values.put("added_to_watch", 0);
            values.put("watch_upload_pending", 1);

            getActivity().getContentResolver().update(MediaContract.MEDIA_URI,
                    values,
                    "media_id=?",
                    new String[]{String.valueOf(media.getId())});

            Snackbar.make(rootView, R.string.removed_from_watch_list, Snackbar.LENGTH_SHORT).show();

            if (ratingEnabled) {
                ((MediaAccountPresenter) presenter).setWatchlist(mediaId, mediaType, false);
            }
        } else if (item.getItemId() == R.id.remove_from_fav) {
            ContentValues values = new ContentValues();
            values.put("added_to_favourite", 0);
            values.put("fav_upload_pending", 1);

            getActivity().getContentResolver().update(MediaContract.MEDIA_URI,
                    values,
                    "media_id=?",
                    new String[]{String.valueOf(media.getId())});

            Snackbar.make(rootView, R.string.removed_from_fav_list, Snackbar.LENGTH_SHORT).show();

            ((MediaAccountPresenter) presenter).setFavorite(mediaId, mediaType, false);

        } else if (item.getItemId() == R.id.navigate_to_watch_list) {
            Navigator.navigateToWatchList(getContext());
        } else if (item.getItemId() == R.id.navigate_to_fav) {
            Navigator.navigateToFavourites(getContext());
        } else {
            // Items not handled here are passed to the base fragment, which returns its own
            // handled result.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();

        ImageLoader.pauseRequests(getContext(), "Detail_poster_image");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Before the media has loaded, both groups stay hidden, because the actions read media's
        // id and title.
        if (media != null) {
            menu.setGroupVisible(R.id.watch_list_group, true);

            // The favourites group appears only when rating is enabled, showing either add or
            // remove depending on inFavourites.
            if (ratingEnabled) {
                menu.setGroupVisible(R.id.fav_list_group, true);

                menu.findItem(R.id.add_to_fav).setVisible(!inFavourites);
                menu.findItem(R.id.remove_from_fav).setVisible(inFavourites);
            } else {
                menu.setGroupVisible(R.id.fav_list_group, false);
            }

            menu.findItem(R.id.add_to_watch).setVisible(!inWatchList);
            menu.findItem(R.id.remove_from_watch).setVisible(inWatchList);
        } else {
            menu.setGroupVisible(R.id.watch_list_group, false);
            menu.setGroupVisible(R.id.fav_list_group, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.resumeRequests(getContext(), "Detail_poster_image");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "MOVIE" and "RATING" are read back in onViewCreated to restore the screen
        // without a new load.
        outState.putParcelable("MOVIE", media);
        outState.putInt("RATING", rating);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the service is bound only while the fragment is
        // started.
        customTabs.bindCustomTabsService(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        customTabs.unbindCustomTabsService(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The underline makes the homepage text look like a link; it is set once, since showMedia
        // only toggles visibility.
        mHomepage.setPaintFlags(mHomepage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Bundle bundle = getArguments();
        mediaId = bundle.getInt("ID");
        // The raw argument is converted once here, and this converted value is what the presenter,
        // dialogs and stored rows receive.
        mediaType = StringUtils.getMediaType(bundle.getInt("MEDIA_TYPE"));

        CardView ratingCardView = ButterKnife.findById(view, R.id.detail_personal_rating_container);
        if (((MediaAccountPresenter) presenter).isRatingEnabled()) {
            ratingEnabled = true;
            ratingCardView.setVisibility(View.VISIBLE);
        } else {
            ratingEnabled = false;
            ratingCardView.setVisibility(View.GONE);
        }

        // initLoader reuses an existing loader with id 0 after recreation and delivers its last
        // cursor, so the row state returns without a new query.
        getActivity().getSupportLoaderManager().initLoader(0, null, this);

        if (savedInstanceState != null) {
            // The saved rating is applied only when rating is enabled, because the rating card is
            // hidden otherwise.
            if (ratingEnabled) {
                rating = savedInstanceState.getInt("RATING");
                updateRatingViews();
            }

            media = savedInstanceState.getParcelable("MOVIE");

            // A restored media is shown directly, which also requests the account states; without
            // one, the media is fetched again.
            if (media != null) {
                showMedia(media);
                showContent();
            } else {
                ((MediaAccountPresenter) presenter).loadMedia(mediaId, mediaType);
            }
        } else {
            ((MediaAccountPresenter) presenter).loadMedia(mediaId, mediaType);
        }
    }

    @Override
    public void saveRating(int rating) {
        // The rating field is updated first so that updateRatingViews, called after saveRating in
        // onClick, shows the new value.
        this.rating = rating;

        // Both branches set rating_upload_pending to 1 so that setRating later either pushes this
        // value or clears the flag once the server agrees.
        if (notStored) {
            ContentValues values = new ContentValues();
            values.put("media_id", media.getId());
            values.put("media_title", media.getTitle());
            values.put("media_type", mediaType);
            values.put("added_to_watch", 0);
            values.put("media_watched", 0);
            values.put("added_to_favourite", 0);
            values.put("watch_upload_pending", 0);
            values.put("fav_upload_pending", 0);
            values.put("rating", rating);
            values.put("rating_upload_pending", 1);

            getActivity().getContentResolver().insert(MediaContract.MEDIA_URI, values);
            notStored = false;

        } else {
            ContentValues values = new ContentValues();
            values.put("rating", rating);
            values.put("rating_upload_pending", 1);
            getContext().getContentResolver().update(MediaContract.MEDIA_URI,
                    values,
                    "media_id=?",
                    new String[]{String.valueOf(media.getId())});
        }
    }

    /**
     * Without the account states (for example when signed out) the rating views keep the state
     * read from the local row.
     */
    @Override
    public void showAccountStatesError() {
    }

    @Override
    public void updateRatingViews() {
        // Example: rating 7 hides the not-submitted layout and formats 7 into the
        // movie_personal_rating string.
        if (rating == 0) {
            mRatingNotSubmittedLayout.setVisibility(View.VISIBLE);
            mRatingSubmittedLayout.setVisibility(View.GONE);
        } else {
            mRatingNotSubmittedLayout.setVisibility(View.GONE);
            mRatingSubmittedLayout.setVisibility(View.VISIBLE);
            mPersonalRating.setText(getString(R.string.movie_personal_rating, rating));
        }
    }
}
