package com.lanrevik.moviebrowser;

import android.support.v4.b.ar;

/**
 * When the back stack empties, the home entry is checked again, because popping the category list
 * does not reset the navigation menu.
 */
class BackStackListener implements ar {

    final MainActivity activity;

    BackStackListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.f().e() == 0) {
            activity.mNavigationView
                    .setCheckedItem(R.id.home);
        }
    }
}
