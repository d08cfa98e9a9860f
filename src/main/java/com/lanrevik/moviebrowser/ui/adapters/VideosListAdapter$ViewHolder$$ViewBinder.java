/*
 * Binds the count header and video row views onto the holder, leaving null any view the inflated
 * layout lacks. Touch listeners are set only on the card and image button views that are found,
 * and each of those views is recorded on the returned unbinder.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

/**
 * Views definition for the video list view holder.
 */
public class VideosListAdapter$ViewHolder$$ViewBinder<T extends VideosListAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        VideosListUnbinder unbinder = createUnbinder(target);
        View view;

        // A missing count title stays null, and the holder constructor checks it for null before
        // setting the section text.
        view = finder.findOptionalView(source, R.id.count, null);
        target.videoCount = finder.castView(view, R.id.count, "field 'videoCount'");
        view = finder.findOptionalView(source, R.id.count_title, null);
        target.videoCountTitle = finder.castView(view, R.id.count_title, "field 'videoCountTitle'");
        view = finder.findOptionalView(source, R.id.video_item, null);
        target.videoTitle = finder.castView(view, R.id.video_item, "field 'videoTitle'");

        view = finder.findOptionalView(source, R.id.video_card_view, null);
        target.cardView = finder.castView(view, R.id.video_card_view, "field 'cardView'");
        // Without this check, a layout lacking the card would cause a NullPointerException in
        // setOnTouchListener.
        if (view != null) {
            unbinder.cardTouchView = view;
            view.setOnTouchListener(new VideoCardTouchListener(this, target));
        }
        // The image button is not kept on the holder; it is looked up only so a touch listener can
        // be set on it and recorded.
        view = finder.findOptionalView(source, R.id.video_image_button, null);
        if (view != null) {
            unbinder.imageTouchView = view;
            view.setOnTouchListener(new VideoImageTouchListener(this, target));
        }
        return unbinder;
    }

    protected VideosListUnbinder<T> createUnbinder(T target) {
        return new VideosListUnbinder(target);
    }
}
