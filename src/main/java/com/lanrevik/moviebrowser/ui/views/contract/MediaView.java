/*
 * Lets a presenter show one media item, toggle loading, content and error states, and request
 * refresh.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public interface MediaView extends MvpView {
    void showLoading(boolean show);

    void showMedia(Media media);

    void showContent();

    void showError(int error);

    void refresh();
}
