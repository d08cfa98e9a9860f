/*
 * Shows one movie collection as a grid of summaries, with the collection's name and backdrop in
 * the toolbar. The collection passed as the EXTRA_COLLECTION argument supplies the title, backdrop
 * and id. The id goes to the presenter, which answers through showCollection. The loaded
 * collection is saved under COLLECTION_KEY so a recreated fragment shows it without loading again.
 * onViewCreated must build the adapter before onActivityCreated, since showCollection writes into
 * it. Tapping a summary opens its details screen.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.SummaryAdapter;
import com.lanrevik.moviebrowser.ui.adapters.SummaryClickListener;
import com.lanrevik.moviebrowser.ui.presenter.CollectionPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contract.CollectionView;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.util.Navigator;

public class CollectionFragment extends BasePresenterFragment implements SummaryClickListener, CollectionView
{
  /**
   * Package-visible so CollectionScrollListener can pause and resume image loading through it.
   */
  SummaryAdapter adapter;
  /**
   * Null until showCollection runs; if a save happens first, null is stored and the restore check
   * falls back to loading.
   */
  private Collection collection;
  
  public CollectionFragment() {
    // Needed for onOptionsItemSelected to receive the toolbar's home item.
    this.setHasOptionsMenu(true);
  }
  
  protected CollectionPresenter createPresenter() {
    return MovieBrowserApplication.getComponent().collectionPresenter();
  }
  
  @Override
  public void showCollection(final Collection collection) {
    // Kept so onSaveInstanceState can store exactly what the adapter shows.
    this.collection = collection;
    this.adapter.setItems(collection.getCollectionItems());
  }
  
  @Override
  public void onSummaryClick(final Summary summary) {
    Navigator.openDetails(this.getContext(), summary);
  }
  
  @Override
  protected Presenter providePresenter() {
    // Supplies the base fragment's presenter, which onActivityCreated later casts back to
    // CollectionPresenter to call loadCollection.
    return this.createPresenter();
  }
  
  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The toolbar is looked up in the activity's view tree, not this fragment's view.
    final Toolbar toolbar = ButterKnife.findById(this.getActivity(), R.id.collection_toolbar);
    final AppCompatActivity appCompatActivity = (AppCompatActivity)this.getActivity();
    appCompatActivity.setSupportActionBar(toolbar);
    // The argument is a precondition: its name, backdrop and id are read below with no null check.
    final Collection collection = this.getArguments().getParcelable("EXTRA_COLLECTION");
    appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    final CollapsingToolbarLayout collapsingToolbarLayout = ButterKnife.findById(this.getActivity(), R.id.collection_collapsing_layout);
    // The collapsing layout may be absent from the layout in use; then the plain action bar title
    // carries the name instead.
    if (collapsingToolbarLayout != null) {
      collapsingToolbarLayout.setTitle(collection.getCollectionName());
      // The COLLECTION_BACKDROP tag lets onDestroyView cancel this request.
      ImageLoader.loadImage(this.getContext(), collection.getCollectionBackdropPath(), ButterKnife.findById(collapsingToolbarLayout, R.id.collection_backdrop), R.drawable.appbar_image_placeholder, R.drawable.appbar_image_placeholder, "COLLECTION_BACKDROP", true);
    }
    else {
      appCompatActivity.getSupportActionBar().setTitle(collection.getCollectionName());
    }
    // After recreation a saved collection is shown directly; otherwise, as on first creation or
    // when the load had not completed, the presenter is asked to load.
    if (savedInstanceState != null && savedInstanceState.getParcelable("COLLECTION_KEY") != null) {
      this.showCollection(savedInstanceState.getParcelable("COLLECTION_KEY"));
    }
    else {
      ((CollectionPresenter)this.presenter).loadCollection(collection.getId());
    }
  }
  
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_collections, container, false);
  }
  
  @Override
  public void onDestroyView() {
    // Releases adapter items and cancels the tagged backdrop request before the base class tears
    // the view down.
    this.adapter.clear();
    ImageLoader.cancelRequests(this.getContext(), "COLLECTION_BACKDROP");
    super.onDestroyView();
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      // Home finishes the hosting activity rather than navigating up through a parent.
      this.getActivity().finish();
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // Image loading stops while paused; onResume restarts it.
    this.adapter.pauseLoading();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    this.adapter.resumeLoading();
  }
  
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the collection (possibly null) that onActivityCreated checks for on recreation.
    outState.putParcelable("COLLECTION_KEY", this.collection);
  }
  
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Created here, before onActivityCreated can call showCollection, which would fail on a null
    // adapter.
    this.adapter = new SummaryAdapter(this.getContext(), this, R.layout.summary_grid_item);
    final RecyclerView recyclerView = ButterKnife.findById(view, R.id.collection_list);
    // Column count comes from a resource, so it can differ by screen configuration.
    recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), this.getResources().getInteger(R.integer.summary_grid_columns)));
    recyclerView.setNestedScrollingEnabled(false);
    // Tells the RecyclerView its size does not depend on its contents, letting it skip relayout
    // when items change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(this.adapter);
    recyclerView.addOnScrollListener(new CollectionScrollListener(this));
  }
}
