package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;

/**
 * Row holder for one person; clicks report the row position to the adapter's listener.
 */
public class CastAndCrewAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.profile_image)
    ImageView profile;
    final CastAndCrewAdapter adapter;

    public CastAndCrewAdapter$ViewHolder(CastAndCrewAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.touch_layout)
    public void onClick() {
        // Can be RecyclerView.NO_POSITION if the row is being removed; it is passed on unchanged.
        int position = getAdapterPosition();
        adapter.listener.onPositionClick(position);
    }
}
