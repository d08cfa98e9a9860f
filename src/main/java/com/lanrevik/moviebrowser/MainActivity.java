/*
 * Hosts the main screen: a navigation drawer that switches between category lists, opens other
 * screens and drives account sign-in, plus a toolbar search that hands queries to a results
 * screen. The account presenter calls back into the AccountView methods to show the signed-in or
 * signed-out drawer. Sign-in takes two steps: startSignIn opens a web page and sets loggingIn,
 * then the next onResume asks the presenter to create a session. loggingIn is saved across
 * recreation. Search state lives in searchOpen and pendingQuery, which SearchViewListener updates
 * as the action view expands and collapses.
 */
package com.lanrevik.moviebrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.AboutActivity;
import com.lanrevik.moviebrowser.ui.views.CategoryFragment;
import com.lanrevik.moviebrowser.ui.views.CategoryListFragment;
import com.lanrevik.moviebrowser.ui.views.ClearableMediaSearch;
import com.lanrevik.moviebrowser.ui.views.SearchResultsActivity;
import com.lanrevik.moviebrowser.ui.views.base.BaseActivity;
import com.lanrevik.moviebrowser.ui.views.contract.AccountView;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.util.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, AccountView {

    /**
     * True while the search action view is expanded. It is set and cleared by SearchViewListener
     * and by clearSearch, and setupSearch reads it to re-expand a newly inflated menu.
     */
    boolean searchOpen;
    /**
     * Query to put back into the search box on its next expansion. It is set after search results
     * are opened and cleared on any expand or collapse.
     */
    String pendingQuery;

    /**
     * Package-private so the binder, the unbinder and DrawerCloseTask can reach it directly.
     */
    @BindView(R.id.main_drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    private MenuItem searchMenuItem;
    ClearableMediaSearch mediaSearch;

    /**
     * True while a web sign-in is under way. onResume uses it to ask for a session, and
     * showSignedInState or onLoginFailed clear it.
     */
    private boolean loggingIn;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    CircleImageView accountAvatar;
    /**
     * Holds the shown username, which is also the name the account menu entry passes on.
     */
    TextView usernameView;
    TextView usernameTitle;

    /**
     * Shows a category list, with the category in its ACTION_TYPE argument. At most one list stays
     * on the back stack. For example, with Top Rated showing (count 1), choosing Popular pops the
     * Top Rated entry first and then adds Popular, so the count stays at 1 and Back returns to the
     * base screen.
     */
    @SuppressLint("SwitchIntDef")
    private void showCategory(final int category) {

        CategoryListFragment listFragment = new CategoryListFragment();
        final Bundle bundle = new Bundle(1);
        bundle.putInt("ACTION_TYPE", category);
        listFragment.setArguments(bundle);

        // popBackStackImmediate carries out the pop now, before the new transaction is queued, so
        // the pop and the add cannot interleave.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_container, listFragment)
                .commit();
    }

    /**
     * Wires the search item's expand and collapse callbacks and keeps its action view.
     * searchMenuItem must already be set by onCreateOptionsMenu.
     */
    private void setupSearch() {
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SearchViewListener(this));
        mediaSearch = (ClearableMediaSearch) MenuItemCompat.getActionView(searchMenuItem);
        // If search was open when the menu was inflated again, expanding here runs the listener,
        // which restores the open view and the flag.
        if (searchOpen) MenuItemCompat.expandActionView(searchMenuItem);
    }

    private boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Posting defers the close until the current callback, such as a drawer item selection, has
     * returned.
     */
    private void closeDrawerLater() {
        mDrawerLayout.post(new DrawerCloseTask(this));
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void showMedia(final Summary summary) {
        Navigator.openDetails(this, summary);
    }

    @Override
    public void openSearchResults(final String query) {
        final Intent intent = new Intent(this, SearchResultsActivity.class);
        intent.putExtra("SEARCH_QUERY", query);
        startActivity(intent);
        // Search here is closed so that searches made on the results screen stay there; the query
        // comes back the next time search is expanded.
        clearSearch();
        // This must come after clearSearch, because collapsing runs SearchViewListener, which sets
        // pendingQuery to null.
        pendingQuery = query;
    }

    /**
     * Fills the drawer header for a signed-in account. The avatar is loaded under the "ACCOUNT"
     * tag, which onPause, onResume and onDestroy use to pause, resume and cancel it.
     */
    @Override
    public void showSignedIn(final String username, final String avatar) {
        usernameTitle.setText(R.string.signed_in_as);
        usernameView.setVisibility(View.VISIBLE);
        usernameView.setText(username);
        ImageLoader.loadImage(this, accountAvatar, avatar, "ACCOUNT");
    }

    @Override
    public void selectCategory(int category) {

        final Menu menu = mNavigationView.getMenu();

        // Maps 0 to current releases, 1 to coming soon, 2 to top rated and 3 to popular. Any other
        // value checks the About item, but that value is still passed to showCategory.
        switch (category) {
            case 0:
                menu.findItem(R.id.current_releases_menu).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.coming_soon_menu).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.top_rated_menu).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.popular_menu).setChecked(true);
                break;
            default:
                menu.findItem(R.id.about_menu).setChecked(true);

        }
        showCategory(category);
    }

    @Override
    public void startSignIn(String url) {
        Navigator.openSignIn(this, url, new SignInWebOpener(this));
        // Set once the page is opened, so the next onResume asks the presenter to create the
        // session.
        loggingIn = true;
    }

    @Override
    protected Presenter createPresenter() {
        return getPresenter();
    }

    /**
     * Fetches the account presenter from the application component, which
     * MovieBrowserApplication.onCreate must already have built.
     */
    protected AccountPresenter getPresenter() {
        return MovieBrowserApplication.getComponent().accountPresenter();
    }

    @Override
    public boolean clearSearch() {

        // Returns true only when search was open, so callers can tell whether anything was closed.
        // Collapsing also fires SearchViewListener, which clears the same flag and the pending
        // query.
        final boolean cleared = searchOpen;
        if (cleared) {
            MenuItemCompat.collapseActionView(searchMenuItem);
            searchOpen = false;
        }
        return cleared;
    }

    @Override
    public boolean isSearchActive() {
        return searchOpen;
    }

    @Override
    public void onLoginFailed() {
        // Clearing the flag stops onResume from trying to create a session again.
        loggingIn = false;
        Toast.makeText(this, R.string.log_in_failed, Toast.LENGTH_SHORT).show();
        showSignedOutState();
    }

    @Override
    public void onLoggedOut() {
        Snackbar.make(
                findViewById(R.id.main_container),
                "Successfully logged out",
                Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when the drawer is already
        // shut.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_main);
        // Binding has to run before the header lookups below, because they read mNavigationView.
        ButterKnife.bind(this);


        // These views sit in the navigation view's first header, not in the activity layout, so
        // they are looked up there.
        usernameTitle =  ButterKnife.findById(mNavigationView.getHeaderView(0), R.id.username_title);
        usernameView =  ButterKnife.findById(mNavigationView.getHeaderView(0), R.id.username);
        accountAvatar =  ButterKnife.findById(mNavigationView.getHeaderView(0), R.id.account_avatar);

        final Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        toolbar.setTitleTextColor(android.support.v4.content.ContextCompat.getColor(this, android.R.color.primary_text_dark));
          // The toolbar is installed as the action bar before getSupportActionBar() is used, since
          // it reads that action bar.
          setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        // The toggle follows the drawer's slides and links the toolbar's home button to the
        // drawer.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                toolbar,
                R.string.main_menu_opened,
                R.string.main_menu_closed);

        mDrawerLayout.addDrawerListener(drawerToggle);
        mNavigationView.setNavigationItemSelectedListener(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));

        // On a fresh start the base category screen is added without a back stack entry, so
        // popping every entry returns to it. After recreation the fragment manager restores
        // fragments itself, and only the sign-in flag is read back.
        if (savedInstanceState == null) {
            CategoryFragment categoryFragment = new CategoryFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, categoryFragment)
                    .commit();
        } else {
            loggingIn = savedInstanceState.getBoolean("IS_LOGGING_IN");
        }
        ((AccountPresenter) presenter).refreshAccount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        // setupSearch needs searchMenuItem, so it may only run after the lookup above.
        setupSearch();

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any avatar loads still pending under this activity's "ACCOUNT" tag.
        ImageLoader.cancelRequests(this, "ACCOUNT");
    }

    /**
     * Returns true only for the four category items, which makes the drawer show them as checked.
     * Every other entry returns false, so the checked category stays as it was.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {

        // Only the category entries stay checked; an already checked item is not handled
        boolean handled = false;

        // Tapping an already checked item does nothing and returns false, so the current category
        // is not reloaded.
        if (!item.isChecked()) {
            handled = true;
            switch (item.getItemId()) {
                case R.id.home:
                    handled = false;
                    // Pops the top back stack entry. BackStackListener then checks Home once the
                    // stack is empty.
                    getSupportFragmentManager().popBackStack();
                    break;
                case R.id.current_releases_menu:
                    showCategory(0);
                    break;
                case R.id.coming_soon_menu:
                    showCategory(1);
                    break;
                case R.id.top_rated_menu:
                    showCategory(2);
                    break;
                case R.id.popular_menu:
                    showCategory(3);
                    break;
                case R.id.about_menu:
                    handled = false;
                    Navigator.openActivity(this, AboutActivity.class, null);
                    break;
                case R.id.account_menu:
                    handled = false;
                    // The username shown in the header is passed on as the account name.
                    Navigator.openAccount(this, usernameView.getText().toString(), new AccountWebOpener(this));
                    break;
                case R.id.fav_list:
                    handled = false;
                    Navigator.navigateToFavourites(this);
                    break;
                case R.id.watch_list:
                    handled = false;
                    Navigator.navigateToWatchList(this);
                    break;
                case R.id.account_login:
                    handled = false;
                    ((AccountPresenter) presenter).login();
                    break;
                case R.id.logout_menu:
                    ((AccountPresenter) presenter).logout();
                    handled = false;
                    break;
                default:
                    handled = false;
            }
            // Any selection of an unchecked item closes search and then schedules the drawer to
            // close.
            clearSearch();
            closeDrawerLater();
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoader.pauseRequests(this, "ACCOUNT");
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer indicator in line with the drawer's open or closed state after the
        // activity's state has been restored.
        drawerToggle.syncState();
    }

    /**
     * A pending sign-in means the user may be back from the web page, so the session is created
     * from the approved request token.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (loggingIn) {
            ((AccountPresenter) presenter).createSession();
        }
        // Resumes the avatar requests that onPause paused.
        ImageLoader.resumeRequests(this, "ACCOUNT");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a sign-in started before recreation is still finished by onResume
        // afterwards.
        outState.putBoolean("IS_LOGGING_IN", loggingIn);
    }

    @Override
    public void showSignedOutState() {

        // Shows the log-in group and hides the favourites, account and log-out entries, then
        // resets the header. onLoginFailed also ends up here.
        final Menu menu = mNavigationView.getMenu();

        menu.setGroupVisible(R.id.account_login_group, true);
        menu.findItem(R.id.fav_list).setVisible(false);
        menu.findItem(R.id.account_menu).setVisible(false);
        menu.findItem(R.id.logout_menu).setVisible(false);
        resetAccountHeader();
    }

    /**
     * Puts the drawer header back to the signed-out look; the menu entries are left as they are.
     */
    @Override
    public void resetAccountHeader() {
        usernameTitle.setText(R.string.not_signed_in);
        usernameView.setVisibility(View.GONE);
        accountAvatar.setImageResource(R.drawable.ic_account_circle_black_48dp);
    }

    @Override
    public void showSignedInState() {

        // Reaching the signed-in state ends the pending sign-in, so onResume stops asking for a
        // session.
        loggingIn = false;

        final Menu menu = mNavigationView.getMenu();
        menu.setGroupVisible(R.id.account_login_group, false);
        menu.findItem(R.id.fav_list).setVisible(true);
        menu.findItem(R.id.account_menu).setVisible(true);
        menu.findItem(R.id.logout_menu).setVisible(true);
    }
}
