package com.lanrevik.moviebrowser.ui.views.contract;

import com.lanrevik.moviebrowser.ui.views.base.MvpView;

import java.util.List;

/**
 * The home screen: four sections, each showing the pictures of its first titles.
 */
public interface SummariesView extends MvpView {
    /**
     * Each setter fills one of the four sections with image URLs.
     */
    void setFirstSectionImages(List<String> imageUrls);

    void setSecondSectionImages(List<String> imageUrls);

    void setThirdSectionImages(List<String> imageUrls);

    void setFourthSectionImages(List<String> imageUrls);

    void showContent();

    void showError(int error);
}
