/*
 * Shows one category of media summaries in a swipe-to-refresh grid, chosen by the integer
 * ACTION_TYPE argument that also sets the action bar title. onViewCreated checks the type and
 * builds the grid. It then either asks the SummariesPresenter for page 0 or restores the list
 * saved under media_summary_key. The presenter reports back through showSummaries, onLoadComplete
 * and onLoadError, and an error offers a retry through SectionRetryListener. Adapter loading
 * pauses in onPause and while a fling settles, and it is cancelled and cleared in onDestroyView.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.SummaryAdapter;
import com.lanrevik.moviebrowser.ui.adapters.SummaryClickListener;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.BaseSwipeListFragment;
import com.lanrevik.moviebrowser.ui.views.contracts.SummariesView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends BaseSwipeListFragment
        implements SwipeRefreshLayout.OnRefreshListener, SummaryClickListener,
        SummariesView {

    private RecyclerView recyclerView;
    /**
     * Package-visible so that CategoryListScrollListener can pause and resume its loading.
     */
    SummaryAdapter adapter;
    /**
     * Set in onViewCreated from the argument, and read by onRefresh and SectionRetryListener so
     * that they reload the same category.
     */
    int actionType;

    private void setupRecyclerView() {

        // The column count comes from a resource, so it can differ between screen configurations.
        final int gridColumnCount =
                getResources().getInteger(R.integer.summary_grid_columns);
        recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), gridColumnCount));
        adapter = new SummaryAdapter(getContext(), this,
                R.layout.summary_grid_item);
        recyclerView.setAdapter(adapter);
        // Keeps up to 6 off-screen item views ready to reuse without rebinding.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.addOnScrollListener(new CategoryListScrollListener(this));
    }

    /**
     * A pull reloads page 0 with the last argument true, the same call the retry button makes,
     * while the first load in onViewCreated passes false.
     */
    @Override
    public void onRefresh() {
        ((SummariesPresenter) presenter).loadSummaries(0, actionType, true);
    }

    @Override
    public void onSummaryClick(Summary summary) {
        ((SummariesPresenter) presenter).openSummary(summary);
    }

    @Override
    public void showSummaries(List<Summary> summaries) {
        adapter.setItems(summaries);
    }

    @Override
    public void onLoadError(int errorResId) {
        // The spinner is stopped here as well as in onLoadComplete, so a failed refresh does not
        // leave it spinning. The indefinite snackbar stays until it is dismissed or its retry
        // action is used.
        super.onLoadError(errorResId);
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        Snackbar.make(contentView, R.string.error_loading_data, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new SectionRetryListener(this))
                .show();
    }

    protected SummariesPresenter createPresenter() {
        return MovieBrowserApplication.getComponent().summariesPresenter();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
    }

    @Override
    protected Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Loading is cancelled and the items cleared before the base class tears down the view.
        // Scroll listeners are removed so the RecyclerView no longer refers to this fragment.
        adapter.cancelLoading();
        adapter.clear();
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumeLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The cast relies on getItems returning an ArrayList, which putParcelableArrayList
        // requires.
        ArrayList<Summary> summaries =
                (ArrayList<Summary>) adapter.getItems();
        outState.putParcelableArrayList(
                "media_summary_key", summaries);
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values 0 to 3 select the now playing, coming soon, top rated and popular titles. Any
        // other value throws before the list is set up.
        int type = getArguments().getInt("ACTION_TYPE");

        final android.support.v7.app.ActionBar ab =
                ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
        switch (type) {
            case 0:
                ab.setTitle(R.string.now_playing_short);
                break;
            case 1:
                ab.setTitle(R.string.coming_soon_short);
                break;
            case 2:
                ab.setTitle(R.string.top_rated_short);
                break;
            case 3:
                ab.setTitle(R.string.popular_short);
                break;
            default:
                throw new IllegalArgumentException(
                        "Invalid action type");
        }



        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);
        // The type is stored only after the switch has accepted it, so actionType holds one of the
        // four values whenever the view exists.
        this.actionType = type;
        recyclerView = ButterKnife.findById(view, R.id.section_list);
        setupRecyclerView();

        // On first creation the presenter loads page 0. After recreation the saved list is shown
        // directly, and onLoadComplete runs the usual finishing steps, stopping the spinner
        // without making a request.
        if (savedInstanceState == null) {
            ((SummariesPresenter) presenter).loadSummaries(0, type, false);
        } else {
            List<Summary> list = savedInstanceState.getParcelableArrayList(
                    "media_summary_key");

            showSummaries(list);
            onLoadComplete();
        }


    }
}
