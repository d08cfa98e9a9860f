/*
 * Hosts the cast and crew screen by placing a CastAndCrewFragment into cast_container and handing
 * it the "EXTRA_CAST" value from the launching Intent.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.R;

public class CastAndCrewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_and_crew);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            CastAndCrewFragment fragment = new CastAndCrewFragment();
            Bundle args = new Bundle(1);
            args.putSerializable("EXTRA_CAST",
                    getIntent().getSerializableExtra("EXTRA_CAST"));
            fragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.cast_container, fragment)
                    .commit();
        }
    }
}
