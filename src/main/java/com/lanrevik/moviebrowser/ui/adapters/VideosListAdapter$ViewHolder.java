package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;

public class VideosListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    public VideosListAdapter$ViewHolder(VideosListAdapter a, View v) {
        super(v);
        adapter = a;
        ButterKnife.bind(this, v);

        if (videoCountTitle != null) {
            videoCountTitle.setText(R.string.videos_section);
        }
    }

    final VideosListAdapter adapter;

    @BindView(R.id.count)
    TextView videoCount;

    @BindView(R.id.count_title)
    TextView videoCountTitle;

    @BindView(R.id.video_item)
    TextView videoTitle;

    @BindView(R.id.video_card_view)
    CardView cardView;

    /**
     * Optional because the touched views exist only in row layouts.
     */
    @OnTouch
    @Optional
    public boolean onTouch(MotionEvent event) {
        // Adapter position includes the header, hence position minus one when looking up the
        // video.
        int position = getAdapterPosition();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Update card elevation to give feedback

            cardView.setCardElevation(0);

            // Set position of pressed view
            adapter.pressedPosition = position;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Update elevation again, default value for view is defined in dimen resource
            cardView.setCardElevation(adapter.context.getResources().getDimensionPixelSize(R.dimen.card_view_elevation));

            // Notify the listener of the touched video and clear the pressed position
            adapter.listener.onVideoClick(adapter.items.get(position - 1));
            adapter.pressedPosition = RecyclerView.NO_POSITION;
        }
        // Returning true consumes the whole gesture, so the up event reaches this handler after
        // the down event.
        return true;
    }
}
