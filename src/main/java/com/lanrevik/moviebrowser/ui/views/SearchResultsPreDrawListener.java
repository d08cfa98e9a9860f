/*
 * One-shot pre-draw hook. Once the toolbar has a height, it offsets the activity's drop-shadow
 * layout by that height and shows the shadow.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.Toolbar;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.controls.DrawShadowFrameLayout;

class SearchResultsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SearchResultsFragment fragment;

    final Toolbar toolbar;

    SearchResultsPreDrawListener(SearchResultsFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override public boolean onPreDraw() {
        DrawShadowFrameLayout shadowLayout = ButterKnife.findById(
                this.fragment.getActivity(), R.id.search_results_drop_shadow_layout);
        shadowLayout.setShadowTopOffset(this.toolbar.getHeight());
        shadowLayout.setShadowVisible(true, true);
        // Removing itself means the offset is set once; returning true lets the current frame
        // draw.
        this.toolbar.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
