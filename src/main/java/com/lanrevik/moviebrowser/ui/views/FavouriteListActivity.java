package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.R;

/**
 * The layout alone supplies the favourites list; nothing is added here.
 */
public class FavouriteListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No fragment transaction is made, so recreation needs no savedInstanceState check.
        setContentView(R.layout.activity_favourite_list);
    }
}
