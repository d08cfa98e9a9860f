/*
 * Lists the titles marked as favourites through a CursorLoader on the media provider and lets the
 * user remove several at once. Removal happens in two steps. First the checked ids become
 * removedIds and their rows are flagged marked_delete while the snackbar shows. Then commitRemoval
 * clears the favourite mark and the flag together, and undoPending covers the time between the two
 * steps. The action mode, the pending removal and the adapter's selection survive recreation
 * through the saved Bundle.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.model.database.MediaContract;
import com.lanrevik.moviebrowser.ui.adapters.FavouriteListAdapter;
import com.lanrevik.moviebrowser.ui.adapters.FavouriteListListener;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.util.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the favourites from the content provider; titles checked in an action mode are removed,
 * with a snackbar undo.
 */
public class FavouriteListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ActionMode.Callback, FavouriteListListener {
    /**
     * Built in onActivityCreated with its undo action and callback, and shown on each non-empty
     * selection; its callback is cleared in onDestroyView.
     */
    private Snackbar snackbar;
    private FavouriteListAdapter adapter;
    /**
     * Set only when the remove action ends the action mode, so that onDestroyActionMode keeps the
     * checked titles instead of clearing them.
     */
    private boolean savePending;
    /**
     * Saved and restored so that a recreated fragment reopens the action mode in
     * onActivityCreated.
     */
    private boolean actionModeStarted;
    /**
     * The media ids picked for removal last.
     */
    private List<String> removedIds = new ArrayList<>();
    /**
     * True between a removal and its commit.
     */
    boolean undoPending;
    @BindView(R.id.error_view)
    TextView mEmptyView;
    @BindView(R.id.loading_view)
    ProgressBar mProgressBar;

    public FavouriteListFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Flags the titles picked for removal while the snackbar shows, and unflags them on Undo; flagged
     * rows stay in place until commitRemoval.
     */
    static void setMarkedDeleted(final FavouriteListFragment fragment, final boolean marked) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("marked_delete", Boolean.valueOf(marked));
        for (final String mediaId : fragment.removedIds) {
            // Runs one update per id, each on that media's own uri and selected by media_id; an id
            // that is not a number makes Long.valueOf throw.
            fragment.getActivity().getContentResolver().update(MediaContract.buildMediaUri(Long.valueOf(mediaId).longValue()), contentValues, "watch_list.media_id=?", new String[] { mediaId });
        }
    }

    /**
     * Takes the flagged titles off the favourites.
     */
    final void commitRemoval() {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("added_to_favourite", Boolean.valueOf(false));
        contentValues.put("marked_delete", Boolean.valueOf(false));
        // A single update over all media rows that matches only rows still both favourite and
        // flagged, so rows whose flag was cleared again stay favourites.
        getActivity().getContentResolver().update(MediaContract.MEDIA_URI, contentValues, "watch_list.added_to_favourite=? AND watch_list.marked_delete=?", new String[] { "1", "1" });
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The progress bar shows from the start of each load until onLoadFinished.
        mProgressBar.setVisibility(View.VISIBLE);
        // Selects only rows whose added_to_favourite is 1, with all columns, in the provider's
        // default order.
        return new CursorLoader(getContext(), MediaContract.MEDIA_URI, null, "added_to_favourite=?", new String[] { "1" }, null);
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // Drops the adapter's cursor so the old one is no longer read once the loader resets.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        mProgressBar.setVisibility(View.GONE);
        // swapCursor is true when no row is left unflagged.
        if (!adapter.swapCursor(cursor)) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setText(R.string.empty_fav_list);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // Rebuilds the options menu so that onPrepareOptionsMenu enables remove only while the
        // adapter has items.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onSummaryClick(final Summary summary) {
        Navigator.openDetails(getContext(), summary);
    }

    /**
     * The checked titles are flagged for removal and the snackbar offers to undo it.
     */
    @Override
    public void onSelectionChanged(final List<String> checkedItems) {
        // An empty selection leaves removedIds, the flags and the snackbar unchanged.
        if (checkedItems.isEmpty()) {
            return;
        }
        // Keeps the list it was given, not a copy; setMarkedDeleted and any later commit read it.
        removedIds = checkedItems;
        setMarkedDeleted(this, true);
        // Set after the rows are flagged, so a view destroyed from this point on commits them.
        undoPending = true;
        snackbar.show();
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.remove_from_fav).setIcon(R.drawable.ic_done_white_24dp);
        mode.setTitle(R.string.remove_from_fav);
        adapter.setSelectionMode(true);
        // Records the mode as started and returns true so the mode is shown.
        return actionModeStarted = true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem menuItem) {
        if (menuItem.getItemId() == Menu.FIRST) {
            // Set before finish, since ending the mode runs onDestroyActionMode, which reads this
            // flag.
            savePending = true;
            mode.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(final ActionMode mode) {
        // If the mode ends any way other than through the remove action, the checks are cleared;
        // both flags are then reset so the next mode starts fresh.
        if (!savePending) {
            adapter.clearChecked();
        }
        adapter.setSelectionMode(false);
        savePending = false;
        actionModeStarted = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Fills mEmptyView and mProgressBar before the loader, started in onActivityCreated, can
        // use them.
        ButterKnife.bind(this, view);
        final RecyclerView recyclerView = ButterKnife.findById(view, R.id.fav_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavouriteListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Restores the selection and both flags so onActivityCreated can restart a mode that
        // recreation cut short.
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState);
            actionModeStarted = savedInstanceState.getBoolean("ACTION_MODE_STARTED");
            undoPending = savedInstanceState.getBoolean("HAS_INITIATED_DELETE");
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Toolbar toolbar = ButterKnife.findById(getView(), R.id.fav_list_toolbar);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Anchored to the toolbar and made before the loader starts or any action mode resumes,
        // since onSelectionChanged shows it.
        snackbar = Snackbar.make(toolbar, R.string.removed_from_fav_list, Snackbar.LENGTH_LONG);
        snackbar.setAction("Undo", new FavouriteListUndoListener(this));
        snackbar.setCallback(new FavouriteListSnackbarCallback(this));
        // Loader id 0; initLoader reuses a loader kept across recreation instead of running a
        // fresh query.
        getLoaderManager().initLoader(0, null, this);
        if (actionModeStarted) {
            activity.startSupportActionMode(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // R.id.remove_from_fav is both this item's id and the id that onPrepareOptionsMenu and
        // onOptionsItemSelected look up.
        menu.add(Menu.NONE, R.id.remove_from_fav, Menu.NONE, R.string.remove_from_fav);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Disabled while the list is empty, so no action mode can start with nothing to pick.
        menu.findItem(R.id.remove_from_fav).setEnabled(adapter.getItemCount() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.remove_from_fav) {
            ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumeImages();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.pauseImages();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.saveState(outState);
        outState.putBoolean("ACTION_MODE_STARTED", actionModeStarted);
        outState.putBoolean("HAS_INITIATED_DELETE", undoPending);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.releaseImages();
        // A removal still waiting for its snackbar is committed, since it can no longer be undone.
        if (undoPending) {
            commitRemoval();
        }
        // Detaches the callback so the snackbar no longer calls into this fragment after its view
        // is gone.
        snackbar.setCallback(null);
    }
}
