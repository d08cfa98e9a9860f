/*
 * Binds an ImagesFragment to its inflated layout. bind looks up each required view by id in the
 * source and casts it into the matching target field. It also attaches a touch listener to the
 * preview background. The returned unbinder holds that background view as its touch target.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class ImagesFragment$$ViewBinder<T extends ImagesFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so the touched view can be recorded on it before it is
        // returned.
        ImagesFragmentUnbinder<T> viewBinding = this.createUnbinder(target);
        target.mPreviewList = finder.castView(finder.findRequiredView(source, R.id.image_preview_list, "field \'mPreviewList\'"), R.id.image_preview_list, "field \'mPreviewList\'");
        View view = finder.findRequiredView(source, R.id.preview_background, "field \'mPreviewBackground\' and method \'onTouch\'");
        target.mPreviewBackground = view;
        // Kept on the unbinder so unbinding can reach the view that received the listener.
        viewBinding.touchTarget = view;
        view.setOnTouchListener(new ImagesFragmentTouchListener(this, target));
        target.mCountTitle = finder.castView(finder.findRequiredView(source, R.id.count_title, "field \'mCountTitle\'"), R.id.count_title, "field \'mCountTitle\'");
        target.mCount = finder.castView(finder.findRequiredView(source, R.id.count, "field \'mCount\'"), R.id.count, "field \'mCount\'");
        return viewBinding;
    }

    protected ImagesFragmentUnbinder<T> createUnbinder(T target) {
        return new ImagesFragmentUnbinder<>(target);
    }
}
