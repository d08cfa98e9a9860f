/*
 * Runs once, just before the toolbar is drawn, when its height is known. It moves the cast
 * screen's drop shadow down by that height and makes it visible.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.support.v7.widget.Toolbar;
import android.view.ViewTreeObserver;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.controls.DrawShadowFrameLayout;

class ToolbarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CastAndCrewFragment fragment;
    final Toolbar toolbar;

    ToolbarPreDrawListener(CastAndCrewFragment fragment, Toolbar toolbar) {
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    public boolean onPreDraw() {
        final DrawShadowFrameLayout shadowLayout =
                (DrawShadowFrameLayout) fragment.getActivity()
                        .findViewById(R.id.cast_drop_shadow_layout);
        shadowLayout.setShadowTopOffset(toolbar.getHeight());
        shadowLayout.setShadowVisible(true, true);

        // Unregistering here makes the listener one-shot; otherwise it would reset the shadow
        // before every frame. Returning true lets the pending draw proceed.
        toolbar.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
