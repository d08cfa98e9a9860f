/*
 * Callbacks a presenter uses to display one collection, then reveal its content or an error code.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public interface CollectionView extends MvpView {
    void showCollection(Collection collection);

    void showContent();

    void showError(int error);
}
