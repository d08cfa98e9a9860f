package com.lanrevik.moviebrowser.ui.views;

import android.os.AsyncTask;
import android.view.View;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.SectionItem;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Flattens the sorted cast and crew into one credit list with a header per section off the main
 * thread, then fills the fragment's adapters and shows the list.
 */
class CastAndCrewLoadTask extends AsyncTask<Void, Void, List<Credit>> {

    final CastAndCrewFragment fragment;
    final TreeMap<String, List<Credit>> castAndCrew;
    private final String castTitle;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs these in order, so no
     * locking is needed.
     */
    private final List<SectionItem> sections = new ArrayList<>();

    CastAndCrewLoadTask(CastAndCrewFragment fragment, TreeMap<String, List<Credit>> castAndCrew) {
        this.fragment = fragment;
        this.castAndCrew = castAndCrew;
        // Resolved here, in the constructor, so doInBackground never has to touch the fragment.
        this.castTitle = fragment.getString(R.string.detail_cast);
    }

    @Override
    protected List<Credit> doInBackground(Void... params) {
        List<Credit> credits = new ArrayList<>();
        // Each header starts at the position of its section's first credit; cast is kept under
        // the "character" key.
        for (Map.Entry<String, List<Credit>> section : castAndCrew.entrySet()) {
            // Headers follow TreeMap key order, so the cast section sits wherever "character"
            // sorts among the other keys.
            String title = "character".equals(section.getKey()) ? castTitle : section.getKey();
            // E.g. 3 cast credits then 2 in a crew section give headers at positions 0 and 3, with
            // 5 credits in all.
            sections.add(new SectionItem(credits.size(), title));
            credits.addAll(section.getValue());
        }
        return credits;
    }

    @Override
    protected void onPostExecute(List<Credit> credits) {
        // Runs on the main thread, so the fragment's adapters and views can be changed here.
        fragment.castAdapter.addCredits(credits);
        fragment.sectionAdapter.setHeaders(sections.toArray(new SectionItem[sections.size()]));
        fragment.mCastList.setAdapter(fragment.sectionAdapter);
        fragment.mProgressBar.setVisibility(View.GONE);
    }
}
