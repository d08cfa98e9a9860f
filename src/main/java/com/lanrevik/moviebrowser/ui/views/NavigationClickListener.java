/*
 * Closes the activity hosting the given cast and crew fragment whenever the view it is attached to
 * is clicked.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final CastAndCrewFragment fragment;

    NavigationClickListener(CastAndCrewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
