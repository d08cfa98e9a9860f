/*
 * Shows paged search results for a query taken from the "SEARCH_QUERY" argument or from setQuery.
 * Page 0 is requested in onViewCreated unless saved state holds earlier results. The adapter,
 * built with this fragment as its listener, requests later pages through onLoadPage. The presenter
 * hands results back through showResults. A scroll listener pauses and resumes the adapter's
 * loading, and a one-shot pre-draw listener places the toolbar shadow.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.adapters.SearchPageListener;
import com.lanrevik.moviebrowser.ui.adapters.SearchResultsAdapter;
import com.lanrevik.moviebrowser.ui.views.contracts.SearchResultsView;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends BasePresenterFragment implements SearchPageListener,
                                                                            SearchResultsView {

    /**
     * Package-visible so SearchResultsScrollListener can reach it; replaced by a new adapter in
     * every onViewCreated.
     */
    SearchResultsAdapter adapter;
    /**
     * Set in onCreate from the arguments or through setQuery, and passed to search as is, even
     * when null.
     */
    private String searchQuery;

    public SearchResultsFragment() {
        // Opting into the options menu lets onOptionsItemSelected receive the up button.
        this.setHasOptionsMenu(true);
    }

    protected SearchResultsPresenter createPresenter() {
        return MovieBrowserApplication.getComponent().searchResultsPresenter();
    }

    /**
     * The adapter supplies the page number; the first search uses page 0.
     */
    @Override
    public void onLoadPage(int page) {
        ((SearchResultsPresenter) presenter).search(searchQuery, page);
    }

    @Override
    public void setQuery(String q) {
        this.searchQuery = q;
    }

    @Override
    public void showResults(List<Summary> mediaList, int totalResults) {
        adapter.addResults(mediaList, totalResults);
    }

    @Override
    public void showLoading(boolean show) {
        super.showLoading(show);
        // Only showing adds the adapter's loading indicator; hiding is left to the base class.
        if (show) {
            adapter.showLoading();
        }
    }

    @Override
    public void onSummarySelected(Summary summary) {
        Navigator.openDetails(getContext(), summary);
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ClearableMediaSearch) ButterKnife.findById(view, R.id.clearable_search_bar)).setSearchText(
                this.searchQuery);
        // A fresh adapter per view, so restored results have to be added again below.
        this.adapter = new SearchResultsAdapter(getContext(), this);
        ((RecyclerView) contentView).setLayoutManager(new LinearLayoutManager(getContext()));

        ((RecyclerView) contentView).setAdapter(this.adapter);

        ((RecyclerView) contentView).addOnScrollListener(new SearchResultsScrollListener(this));

        // Restores the results and total from the keys written in onSaveInstanceState instead of
        // searching again.
        if (savedInstanceState != null) {
            showResults(
                    savedInstanceState.getParcelableArrayList("search_results"),
                    savedInstanceState.getInt("total_results"));
            showContent();
        } else {
            ((SearchResultsPresenter) presenter).search(searchQuery, 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar is looked up in the activity's layout, so this runs in onActivityCreated.
        Toolbar toolbar = ButterKnife.findById(getActivity(),
                R.id.search_results_toolbar);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The shadow offset needs the toolbar's laid-out height, which is known at the first draw.
        toolbar.getViewTreeObserver().addOnPreDrawListener(
                new SearchResultsPreDrawListener(this, toolbar));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.searchQuery = args.getString("SEARCH_QUERY");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onViewCreated reads when restoring.
        outState.putInt("total_results", this.adapter.getTotalResults());
        outState.putParcelableArrayList("search_results",
                (ArrayList) this.adapter.getItems());
    }

    @Override
    public void onDestroyView() {
        // Unlike ReviewsFragment, loading is cancelled after the base class's teardown.
        super.onDestroyView();
        this.adapter.cancelLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, by finishing the activity; other items return false
        // without calling super.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                handled = true;
                break;
        }
        return handled;
    }
}
