/*
 * Keeps the drawer selection in step with the fragment back stack. Once the stack is empty the
 * base category screen is showing again, so the Home item is checked.
 */
package com.lanrevik.moviebrowser;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    final MainActivity activity;

    BackStackListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.mNavigationView
                    .setCheckedItem(R.id.home);
        }
    }
}
