/*
 * Keeps MainActivity's search flags in step with the search menu item. Expanding opens the search
 * view, refills any pending query and marks search open. Collapsing closes the view, drops focus,
 * marks search closed and discards the pending query. Both callbacks return true, so the item does
 * expand or collapse.
 */
package com.lanrevik.moviebrowser;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

class SearchViewListener implements MenuItemCompat.OnActionExpandListener {
    
    final MainActivity activity;

    SearchViewListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionExpand(final MenuItem menuItem) {
        activity.mediaSearch.onExpand();
        if (activity.pendingQuery != null) {
            activity.mediaSearch.setSearchText(activity.pendingQuery);
            // The query is used once; clearing it stops a later expansion from refilling old text.
            activity.pendingQuery = null;
        }
        activity.searchOpen = true;
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        activity.mediaSearch.onCollapse();
        activity.mediaSearch.clearFocus();
        activity.searchOpen = false;
        activity.pendingQuery = null;
        return true;
    }
}
