/*
 * Hosts the tabbed detail screen for one movie, TV show or person, described by the "SUMMARY"
 * intent extra. onCreate builds tabs from a string array chosen by media type, links them to the
 * view pager, and sets up the toolbar and a retry snackbar. Between onStart and onStop the
 * activity listens on the event bus. Error events show the snackbar, and preview-mode events turn
 * pager paging off while a preview is open. Back presses and tab selection use the paging state to
 * close an open preview first.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.model.events.PreviewModeEvent;
import com.lanrevik.moviebrowser.ui.controls.CustomViewPager;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

public class MediaActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabbed_container) CustomViewPager mViewPager;
    @Inject EventBus eventBus;

    private Snackbar errorSnackbar;

    /**
     * Taken from the Summary: 0 selects the movie tabs, 1 the TV tabs, and any other value the
     * person tabs.
     */
    int mediaType;
    int mediaId;

    @Override
    public void onBackPressed() {
        // Paging is disabled only while a preview is open, so back closes the preview instead of
        // leaving the activity.
        if (!mViewPager.getPagingEnabled()) {
            closePreview();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        MovieBrowserApplication.getComponent().inject(this);
        ButterKnife.bind(this);

        // Up to three pages on each side of the current one stay created.
        mViewPager.setOffscreenPageLimit(3);

        Intent intent = getIntent();
        // If the "SUMMARY" extra is missing, summary is null and the next line throws.
        Summary summary = intent.getParcelableExtra("SUMMARY");

        mediaType = summary.getMediaType();
        mediaId = summary.getId();

        TabLayout tabLayout = ButterKnife.findById(this, R.id.tab_layout);

        // For example, mediaType 1 replaces the person default with details_options_tv.
        int detailOption = R.array.details_options_person;
        if (mediaType == 0) {
            detailOption = R.array.details_options_movie;
        } else if (mediaType == 1) {
            detailOption = R.array.details_options_tv;
        }

        String[] options = getResources().getStringArray(detailOption);
        for (String option : options) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(option);
            tabLayout.addTab(tab);
        }

        // Created once and shown on demand; LENGTH_INDEFINITE keeps it on screen until it is
        // dismissed or the retry action is used.
        errorSnackbar = Snackbar.make(mViewPager, R.string.error_loading_data, Snackbar.LENGTH_INDEFINITE);
        errorSnackbar.setAction(R.string.retry, new MediaActivityRetryListener(this));

        MediaActivityPagerAdapter tabsAdapter = new MediaActivityPagerAdapter(this, getSupportFragmentManager());
        // Links the two in both directions: page changes move the tab indicator, and tab taps move
        // the pager through onTabSelected.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);
        mViewPager.setAdapter(tabsAdapter);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(summary.getSummaryTitle());

        toolbar.setNavigationOnClickListener(new MediaActivityFinishListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewPager.clearOnPageChangeListeners();
    }

    @Subscribe
    public void onErrorReceived(Integer errorCode) {
        if (!errorSnackbar.isShown()) {
            errorSnackbar.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscriber methods here receive events only between onStart and onStop.
        eventBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Subscribe
    public void processPreviewModeOpened(PreviewModeEvent previewEvent) {
        // An opened preview disables paging; a closed one enables it again.
        mViewPager.setPagingEnabled(!previewEvent.isPreviewOpened());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mViewPager.setCurrentItem(position);

        // Switching tabs while a preview is open also ends the preview.
        if (!mViewPager.getPagingEnabled()) {
            closePreview();
        }
    }

    private void closePreview() {
        // Re-enables paging immediately, then posts a closed event. While registered, this
        // activity also receives that event, which sets paging to true again.
        mViewPager.setPagingEnabled(true);
        eventBus.post(new PreviewModeEvent(false));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
