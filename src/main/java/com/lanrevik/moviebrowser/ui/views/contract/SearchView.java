/*
 * Marker contract for the search screen; it adds nothing to MvpView.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public interface SearchView extends MvpView {
}
