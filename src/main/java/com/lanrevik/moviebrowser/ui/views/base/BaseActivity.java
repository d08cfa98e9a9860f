package com.lanrevik.moviebrowser.ui.views.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrevik.moviebrowser.ui.presenters.base.Presenter;

/**
 * An activity that is the view of a presenter: the presenter is created and attached in onCreate
 * and detached in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {
    protected Presenter presenter;

    protected abstract Presenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, once per activity instance, including after recreation.
        presenter = createPresenter();
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, while the activity is still intact.
        presenter.detach();
        super.onDestroy();
    }
}
