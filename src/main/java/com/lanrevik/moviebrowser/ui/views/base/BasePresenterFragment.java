/*
 * Gives presenter-backed fragments one lifecycle and a three-state screen: onCreate gets the
 * presenter via providePresenter, onViewCreated binds and looks up the content, loading and error
 * views before attaching, and onDestroyView detaches before unbinding.
 */
package com.lanrevik.moviebrowser.ui.views.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;

/**
 * A fragment that is the view of a presenter. Its layout holds the content (content_view), a
 * loading indicator (loading_view) and an error text (error_view). The presenter is created in
 * onCreate, attached once the view exists and bound, and detached with the view.
 */
public abstract class BasePresenterFragment extends Fragment implements MvpView {
    public Presenter presenter;
    protected View rootView;
    protected View containerView;
    protected View contentView;
    protected View loadingView;
    protected TextView errorView;
    private Unbinder unbinder;

    protected abstract Presenter createPresenter();

    /**
     * Override point for supplying the presenter; by default it builds a new one on each onCreate.
     */
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        containerView = view;
        contentView = view.findViewById(R.id.content_view);
        loadingView = view.findViewById(R.id.loading_view);
        errorView = (TextView) view.findViewById(R.id.error_view);
        // Attaching last means the presenter can call the show methods at once, with every view
        // field already set.
        presenter.attach(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching first keeps the presenter from reaching views after ButterKnife's bindings are
        // released below.
        presenter.detach();
        unbinder.unbind();
        super.onDestroyView();
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only showing hides the error; hiding the loader leaves error and content as they were.
        if (show) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    public void showError(int error) {
        // The error code is not used: the same loading-failure text is shown each time, and
        // content visibility is left unchanged.
        loadingView.setVisibility(View.GONE);
        errorView.setText(R.string.error_loading_data);
        errorView.setVisibility(View.VISIBLE);
    }
}
