/*
 * Hosts a SearchResultsFragment, forwarding the SEARCH_QUERY string from its launch intent as the
 * fragment's argument under the same key.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;

import com.lanrevik.moviebrowser.R;

public class SearchResultsActivity extends android.support.v7.app.AppCompatActivity
{
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_search_results);
    // On recreation the fragment manager re-adds the previous fragment itself, so a new one is
    // added only on first creation.
    if (savedInstanceState == null) {
      final Bundle arguments = new Bundle(1);
      arguments.putString("SEARCH_QUERY", this.getIntent().getStringExtra("SEARCH_QUERY"));
      final SearchResultsFragment searchResultsFragment = new SearchResultsFragment();
      searchResultsFragment.setArguments(arguments);
      this.getSupportFragmentManager().beginTransaction().add(R.id.search_results_container, searchResultsFragment).commit();
    }
  }
}
