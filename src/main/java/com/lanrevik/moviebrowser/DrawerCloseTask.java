/*
 * Closes every open drawer of the main activity when run, so that the close can be posted to the
 * drawer's message queue.
 */
package com.lanrevik.moviebrowser;

class DrawerCloseTask implements Runnable {

    final MainActivity activity;

    DrawerCloseTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mDrawerLayout.closeDrawers();
    }
}
