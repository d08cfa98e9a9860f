/*
 * Lets a presenter fill an image gallery, toggle its preview and switch between loading, content
 * and error states.
 */
package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.viewmodel.Image;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

import java.util.List;

public interface ImagesView extends MvpView {
    void showImages(List<Image> images);

    void setPreviewVisible(boolean visible);

    void showLoading(boolean show);

    void showContent();

    void showError(int error);
}
