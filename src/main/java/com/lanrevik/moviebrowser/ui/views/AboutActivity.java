package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.R;

/**
 * Shows the app's name and what it is; the close view finishes the screen.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // about_close must exist in activity_about, or findViewById returns null and this call
        // throws.
        findViewById(R.id.about_close).setOnClickListener(new AboutCloseListener(this));
    }
}
