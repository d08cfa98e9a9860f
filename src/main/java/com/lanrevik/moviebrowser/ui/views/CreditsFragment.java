/*
 * Lists the credits of one person, whose id arrives as the ID argument set by newInstance. On a
 * fresh start the presenter loads the person and answers through showPerson, which fills the
 * adapter. After recreation, credits saved under CREDIT_ITEMS are put back directly, and a load
 * happens only if none were saved. Tapping a credit converts it to a summary and opens its
 * details.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.CreditClickListener;
import com.lanrevik.moviebrowser.ui.adapters.CreditsAdapter;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Person;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contracts.PersonView;
import com.lanrevik.moviebrowser.util.Navigator;

import java.util.ArrayList;

public class CreditsFragment extends BasePresenterFragment implements CreditClickListener, PersonView
{
  /**
   * Package-visible so CreditsScrollListener can clear its selection on scroll.
   */
  CreditsAdapter adapter;
  private int personId;
  
  /**
   * Only shown way to set the ID argument; without it getInt yields 0 and that id would be loaded.
   */
  public static CreditsFragment newInstance(final int personId) {
    final CreditsFragment creditsFragment = new CreditsFragment();
    final Bundle arguments = new Bundle();
    arguments.putInt("ID", personId);
    creditsFragment.setArguments(arguments);
    return creditsFragment;
  }
  
  protected PersonPresenter createPresenter() {
    return MovieBrowserApplication.getComponent().personPresenter();
  }
  
  @Override
  public void onCreditClick(final Credit credit) {
    // Navigator takes a Summary, so the credit is converted first.
    Navigator.openDetails(this.getContext(), Credit.createSummary(credit));
  }
  
  @Override
  public void showPerson(final Person person) {
    this.adapter.setCredits(person.getCredits());
  }
  
  @Override
  public void showContent() {
    // Only the loading view is hidden.
    this.loadingView.setVisibility(View.GONE);
  }
  
  /**
   * Reloads with the id read in onViewCreated; calling it earlier would load id 0.
   */
  @Override
  public void refresh() {
    ((PersonPresenter)this.presenter).loadPerson(this.personId);
  }
  
  @Override
  protected Presenter providePresenter() {
    return this.createPresenter();
  }
  
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_credits, container, false);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the adapter's credits after the base teardown.
    this.adapter.clearCredits();
  }
  
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    // The cast requires getCredits to return an ArrayList of Parcelable credits; any other list
    // type throws ClassCastException.
    outState.putParcelableArrayList("CREDIT_ITEMS", (ArrayList)this.adapter.getCredits());
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // contentView and loadingView come from the base fragment; contentView is cast to RecyclerView
    // below, so the layout's content view must be one.
    super.onViewCreated(view, savedInstanceState);
    ((RecyclerView)this.contentView).setLayoutManager(new LinearLayoutManager(this.getContext()));
    this.adapter = new CreditsAdapter(this.getContext(), this);
    ((RecyclerView)this.contentView).setAdapter(this.adapter);
    ((RecyclerView)this.contentView).setHasFixedSize(true);
    ((RecyclerView)this.contentView).addOnScrollListener(new CreditsScrollListener(this));
    // Read before any load so both this method and refresh use the right id.
    this.personId = this.getArguments().getInt("ID");
    if (savedInstanceState != null) {
      // Saved state without credits, for example one saved before the adapter had any, falls
      // through to a fresh load.
      final ArrayList credits = savedInstanceState.getParcelableArrayList("CREDIT_ITEMS");
      if (credits != null) {
        this.adapter.setCredits(credits);
      }
      else {
        ((PersonPresenter)this.presenter).loadPerson(this.personId);
      }
    }
    else {
      ((PersonPresenter)this.presenter).loadPerson(this.personId);
    }
  }
}
