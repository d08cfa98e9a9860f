/*
 * Shows cast and crew as a sectioned list and opens the details of a tapped credit. onViewCreated
 * binds the views, builds a CastAndCrewAdapter and a SectionedAdapter constructed around it, and
 * wires the toolbar. It then copies the "EXTRA_CAST" argument into a TreeMap ordered by
 * SectionNameComparator and hands it to loadCast, which runs CastAndCrewLoadTask. Clicks arrive in
 * onPositionClick as positions in the sectioned list. onPause and onResume pause and resume image
 * loading, and onDestroyView releases both adapters.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.util.SectionNameComparator;
import com.lanrevik.moviebrowser.ui.adapters.CastAndCrewAdapter;
import com.lanrevik.moviebrowser.ui.adapters.SectionedAdapter;
import com.lanrevik.moviebrowser.ui.adapters.OnPositionClickListener;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CastAndCrewFragment extends Fragment implements OnPositionClickListener {
    @BindView(R.id.cast_list) RecyclerView mCastList;
    @BindView(R.id.loading_view) ProgressBar mProgressBar;
    SectionedAdapter sectionAdapter;
    CastAndCrewAdapter castAdapter;

    public CastAndCrewFragment() {
        // Keeps this instance across configuration changes; the views are still rebuilt, so
        // onViewCreated recreates the adapters each time.
        setRetainInstance(true);
    }

    @Override
    public void onPositionClick(int position) {
        // Map the position in the sectioned list back to the credit adapter's position
        int relativePosition = sectionAdapter.toItemPosition(position);
        Credit credit = castAdapter.getCredit(relativePosition);
        Navigator.openDetails(getContext(), Credit.createSummary(credit));
    }

    public void loadCast(TreeMap<String, List<Credit>> castAndCrew) {
        new CastAndCrewLoadTask(this, castAndCrew).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cast_and_crew, container, false);
    }

    @Override
    public void onDestroyView() {
        // Both adapters are created in onViewCreated, so this relies on a view having been
        // created; cleanup runs before super so adapters and scroll listeners are cleared before
        // the view goes away.
        sectionAdapter.release();
        castAdapter.clearCredits();
        mCastList.clearOnScrollListeners();
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        castAdapter.pauseImageLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        castAdapter.resumeImageLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mCastList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCastList.setHasFixedSize(true);
        // castAdapter must exist before the SectionedAdapter, which takes it as a constructor
        // argument.
        castAdapter = new CastAndCrewAdapter(getContext(), this);
        sectionAdapter =
                new SectionedAdapter(getContext(), R.layout.section_item, R.id.section_text, castAdapter);
        mCastList.addOnScrollListener(new CastAndCrewScrollListener(this));
        Toolbar toolbar = ButterKnife.findById(view, R.id.cast_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.getViewTreeObserver().addOnPreDrawListener(new ToolbarPreDrawListener(this, toolbar));
        // The argument must hold a Map and the cast is unchecked; a missing "EXTRA_CAST" leaves
        // null, which putAll rejects with a NullPointerException.
        Map<String, List<Credit>> cast = (Map<String, List<Credit>>) getArguments()
                .getSerializable("EXTRA_CAST");
        TreeMap<String, List<Credit>> sorted =
                new TreeMap<>(new SectionNameComparator());
        sorted.putAll(cast);
        loadCast(sorted);
    }
}
