/*
 * Hosts a ReviewsFragment, passing the reviews list from its launch intent through as the
 * fragment's EXTRA_REVIEWS argument.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;

import com.lanrevik.moviebrowser.R;

public class ReviewsActivity extends android.support.v7.app.AppCompatActivity
{
  @Override
  protected void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reviews);
    // After recreation the fragment manager restores the existing fragment, so adding only without
    // saved state avoids a duplicate.
    if (savedInstanceState == null) {
      final ReviewsFragment fragment = new ReviewsFragment();
      final Bundle bundle = new Bundle(1);
      bundle.putParcelableArrayList("EXTRA_REVIEWS", getIntent().getParcelableArrayListExtra("EXTRA_REVIEWS"));
      fragment.setArguments(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.reviews_container, fragment).commit();
    }
  }
}
