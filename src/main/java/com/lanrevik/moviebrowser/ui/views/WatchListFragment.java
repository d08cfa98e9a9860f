/*
 * Shows the watch list from the media content provider through a cursor loader, with unwatched
 * entries first, and lets the user mark entries watched or clear the watched history. Marking runs
 * through a support action mode: the adapter enters selection mode, and onSelectionChanged writes
 * the watched flag, time and an upload-pending flag for each chosen id. Clearing has two phases:
 * watched rows are flagged marked_delete and a snackbar with Undo appears, and onDestroyView then
 * resets the flagged rows if a delete was started. Both the action-mode flag and the delete flag
 * are saved and restored, and each finished load refreshes the options menu's enabled states.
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
import com.lanrevik.moviebrowser.ui.adapters.WatchListAdapter;
import com.lanrevik.moviebrowser.ui.adapters.WatchListListener;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.util.Navigator;

import java.util.Calendar;
import java.util.List;

public class WatchListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, ActionMode.Callback,
    WatchListListener
{
  /**
   * Built once in onActivityCreated; its callback is detached in onDestroyView.
   */
  private Snackbar snackbar;
  private WatchListAdapter adapter;
  /**
   * Set only by the save action so onDestroyActionMode keeps the selection; it is reset every time
   * the mode ends.
   */
  private boolean savePending;
  /**
   * True while the action mode is open; saved under ACTION_MODE_STARTED so onActivityCreated can
   * reopen the mode after recreation.
   */
  private boolean actionModeStarted;
  /**
   * Set when clear history is chosen and saved under HAS_INITIATED_DELETE; while true,
   * onDestroyView commits the pending clear.
   */
  boolean deleteInitiated;
  /**
   * ButterKnife fills these in onViewCreated; they cannot be private because the binder assigns
   * them directly.
   */
  @BindView(R.id.error_view)
  protected TextView mEmptyView;
  @BindView(R.id.loading_view)
  protected ProgressBar mProgressBar;
  
  public WatchListFragment() {
    // Lets this fragment add its menu and receive its item clicks.
    this.setHasOptionsMenu(true);
  }
  
  /**
   * Writes marked_delete to every row whose media_watched is 1; rows not watched are left as they
   * are.
   */
  void setMarkedDeleted(final boolean markedDeleted) {
    final ContentValues contentValues = new ContentValues();
    contentValues.put("marked_delete", Boolean.valueOf(markedDeleted));
    this.getActivity().getContentResolver().update(MediaContract.MEDIA_URI, contentValues, "watch_list.media_watched=?", new String[] { "1" });
  }
  
  /**
   * Commits a clear: each row still flagged marked_delete gets added_to_watch false, media_watched
   * false, time_watched 0 and the flag cleared, so it no longer matches the loader's
   * added_to_watch=1 selection.
   */
  final void clearMarkedDeleted() {
    final ContentValues contentValues = new ContentValues();
    contentValues.put("added_to_watch", Boolean.valueOf(false));
    contentValues.put("media_watched", Boolean.valueOf(false));
    contentValues.put("time_watched", Integer.valueOf(0));
    contentValues.put("marked_delete", Boolean.valueOf(false));
    this.getActivity().getContentResolver().update(MediaContract.MEDIA_URI, contentValues, "watch_list.marked_delete=?", new String[] { "1" });
  }
  
  @Override
  public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
    // Progress appears as loading starts; onLoadFinished hides it, so mProgressBar must already be
    // bound.
    this.mProgressBar.setVisibility(View.VISIBLE);
    // Ascending media_watched puts unwatched (0) before watched (1), newest time_watched first
    // within each group; unwatched A, B watched at 200 and C watched at 500 come out as A, C, B.
    return new CursorLoader(this.getContext(), MediaContract.MEDIA_URI, null, "added_to_watch=?", new String[] { "1" }, "media_watched ASC, time_watched DESC");
  }
  
  protected void loadWatchList() {
    // initLoader with id 0 reuses a live loader and its last cursor, so recreation does not start
    // a second query.
    this.getLoaderManager().initLoader(0, null, this);
  }
  
  @Override
  public void onLoaderReset(final Loader<Cursor> loader) {
    // Takes the cursor away from the adapter so it stops reading one the loader is about to
    // release.
    this.adapter.swapCursor(null);
  }
  
  @Override
  public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
    this.mProgressBar.setVisibility(View.GONE);
    final boolean nothingToShow = this.adapter.swapCursor(cursor);
    // swapCursor reports whether no row is left to show (a null or empty cursor, or every row
    // marked for deletion); the empty text is shown then and hidden otherwise.
    if (cursor != null && cursor.getCount() != 0 && (cursor.getCount() <= 0 || !nothingToShow)) {
      this.mEmptyView.setVisibility(View.GONE);
    }
    else {
      this.mEmptyView.setText(R.string.empty_watch_list);
      this.mEmptyView.setVisibility(View.VISIBLE);
    }
    // Re-runs onPrepareOptionsMenu so the mark and clear items follow the new counts.
    this.getActivity().invalidateOptionsMenu();
  }
  
  @Override
  public void onDestroyActionMode(final ActionMode mode) {
    // A save keeps the chosen items; any other exit, such as the back button, discards the
    // selection.
    if (!this.savePending) {
      this.adapter.clearSelection();
    }
    this.adapter.setSelectionMode(false);
    this.savePending = false;
    this.actionModeStarted = false;
  }
  
  @Override
  public void onSummaryClick(final Summary summary) {
    Navigator.openDetails(this.getContext(), summary);
  }
  
  @Override
  public void onSelectionChanged(final List<String> checkedItems) {
    final ContentValues contentValues = new ContentValues();
    // Every checked id gets media_watched 1, the current time in milliseconds and
    // watch_upload_pending 1, reusing one ContentValues for all rows.
    contentValues.put("media_watched", Integer.valueOf(1));
    contentValues.put("time_watched", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
    contentValues.put("watch_upload_pending", Integer.valueOf(1));
    // Ids arrive as strings and go through Long.valueOf, so a non-numeric id throws
    // NumberFormatException; an empty list writes nothing.
    for (final String mediaId : checkedItems) {
      this.getContext().getContentResolver().update(MediaContract.buildMediaUri(Long.valueOf(mediaId).longValue()), contentValues, "watch_list.media_id=?", new String[] { mediaId });
    }
  }
  
  @Override
  public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
    // The single save item uses id Menu.FIRST, which onActionItemClicked matches.
    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.action_save_watched).setIcon(R.drawable.ic_done_white_24dp);
    mode.setTitle(R.string.action_mark_as_watched);
    this.adapter.setSelectionMode(true);
    // Records the open mode and returns true so the mode actually starts.
    return this.actionModeStarted = true;
  }
  
  @Override
  public boolean onActionItemClicked(final ActionMode mode, final MenuItem menuItem) {
    if (menuItem.getItemId() == Menu.FIRST) {
      // Must be set before finish, which calls onDestroyActionMode, where the flag is read.
      this.savePending = true;
      mode.finish();
      return true;
    }
    return false;
  }
  
  @Override
  public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
    // False signals that the action menu was not changed.
    return false;
  }
  
  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    final Toolbar toolbar = (Toolbar)this.getView().findViewById(R.id.watch_list_toolbar);
    final AppCompatActivity appCompatActivity = (AppCompatActivity)this.getActivity();
    appCompatActivity.setSupportActionBar(toolbar);
    if (appCompatActivity.getSupportActionBar() != null) {
      appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    // One snackbar serves every clear; its Undo listener and callback both get this fragment.
    this.snackbar = Snackbar.make(toolbar, "Watch history cleared", Snackbar.LENGTH_LONG);
    this.snackbar.setAction("Undo", new WatchListUndoListener(this));
    this.snackbar.setCallback(new WatchListSnackbarCallback(this));
    // Runs after onViewCreated bound mProgressBar and built the adapter, both of which the loader
    // callbacks use.
    this.loadWatchList();
    // actionModeStarted was restored in onViewCreated, which runs first, so an open mode comes
    // back after recreation.
    if (this.actionModeStarted) {
      appCompatActivity.startSupportActionMode(this);
    }
  }
  
  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu_watch_list, menu);
    // Forced visible here; onPrepareOptionsMenu only toggles whether it is enabled.
    menu.findItem(R.id.action_clear_watch_history).setVisible(true);
  }
  
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_watch_list, container, false);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the adapter, then commits a started delete through clearMarkedDeleted before the
    // snackbar's callback is detached.
    this.adapter.clear();
    if (this.deleteInitiated) {
      this.clearMarkedDeleted();
    }
    // Stops the snackbar callback from reaching this fragment after its view is gone.
    this.snackbar.setCallback(null);
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      this.getActivity().finish();
      return true;
    }
    // Starts selection mode with this fragment as the ActionMode callback.
    if (menuItem.getItemId() == R.id.action_mark_as_watch) {
      ((AppCompatActivity)this.getActivity()).startSupportActionMode(this);
      return true;
    }
    if (menuItem.getItemId() == R.id.action_clear_watch_history) {
      // Flags the watched rows, remembers the delete so onDestroyView commits it and it survives
      // recreation, then offers Undo.
      this.setMarkedDeleted(true);
      this.deleteInitiated = true;
      this.snackbar.show();
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }
  
  @Override
  public void onPause() {
    super.onPause();
    this.adapter.pauseLoading();
  }
  
  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    final MenuItem markWatchedItem = menu.findItem(R.id.action_mark_as_watch);
    final MenuItem clearHistoryItem = menu.findItem(R.id.action_clear_watch_history);
    // With 5 items and 2 watched, both items are enabled; with 3 items all watched, only clear is
    // enabled; with 0 items, both are disabled.
    if (this.adapter.getItemCount() > 0) {
      if (this.adapter.getItemCount() > this.adapter.getWatchedCount()) {
        markWatchedItem.setEnabled(true);
      }
      else {
        markWatchedItem.setEnabled(false);
      }
      if (this.adapter.getWatchedCount() > 0) {
        clearHistoryItem.setEnabled(true);
      }
      else {
        clearHistoryItem.setEnabled(false);
      }
    }
    else {
      markWatchedItem.setEnabled(false);
      clearHistoryItem.setEnabled(false);
    }
  }
  
  @Override
  public void onResume() {
    super.onResume();
    this.adapter.resumeLoading();
  }
  
  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Adapter state is saved with the two flags and read back in onViewCreated.
    this.adapter.saveState(outState);
    outState.putBoolean("ACTION_MODE_STARTED", this.actionModeStarted);
    outState.putBoolean("HAS_INITIATED_DELETE", this.deleteInitiated);
  }
  
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Binding comes first, because every later step that shows progress or empty text needs these
    // views.
    ButterKnife.bind(this, view);
    final RecyclerView recyclerView = ButterKnife.findById(view, R.id.watch_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    // The adapter must exist before onActivityCreated starts the loader that swaps cursors into
    // it.
    this.adapter = new WatchListAdapter(this.getContext(), this);
    recyclerView.setAdapter(this.adapter);
    if (savedInstanceState != null) {
      this.adapter.restoreState(savedInstanceState);
      this.actionModeStarted = savedInstanceState.getBoolean("ACTION_MODE_STARTED");
      this.deleteInitiated = savedInstanceState.getBoolean("HAS_INITIATED_DELETE");
    }
  }
}
