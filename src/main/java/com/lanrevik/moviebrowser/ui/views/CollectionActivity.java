/*
 * Starts a CollectionFragment for the collection this activity was opened with, forwarding the
 * intent's extra as the fragment's argument under the same key.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.R;

/**
 * Hosts CollectionFragment for the collection passed under the "EXTRA_COLLECTION" extra.
 */
public class CollectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // After recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            CollectionFragment fragment = new CollectionFragment();
            // Sized for its one entry; if the intent lacks the extra, the fragment receives a null
            // collection.
            Bundle args = new Bundle(1);
            args.putParcelable("EXTRA_COLLECTION",
                    getIntent().getParcelableExtra("EXTRA_COLLECTION"));
            fragment.setArguments(args);
            // Adds the fragment into collection_container, which the activity layout must contain.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.collection_container, fragment)
                    .commit();
        }
    }
}
