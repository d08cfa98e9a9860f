package com.lanrevik.moviebrowser.ui.views.base;

/**
 * A presenter fragment whose content_view is a SwipeRefreshLayout around its list. Errors are
 * left to the subclass to report; both outcomes take the loading indicator away.
 */
public abstract class BaseSwipeListFragment extends BasePresenterFragment {

    public void onLoadError(int error) {
        showLoading(false);
    }

    /**
     * showContent also hides any error view left by an earlier failure.
     */
    public void onLoadComplete() {
        showContent();
    }
}
