package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.viewmodel.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display list of Videos, preceded by a count header.
 */

public class VideosListAdapter extends RecyclerView.Adapter {

    int pressedPosition = RecyclerView.NO_POSITION; // Position of pressed view

    Context context;

    ArrayList<Video> items;

    VideoClickListener listener;

    public VideosListAdapter(Context c, VideoClickListener l) {
        context = c;
        listener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // View type 0 inflates the count header; every other position inflates a video row.
        if (viewType == 0) {
            // Section title and count
            view = LayoutInflater.from(context).inflate(R.layout.list_count_header, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        }

        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Binds Video obj to view holder
     *
     * @param holder   Current view holder
     * @param position Position of holder in adapter
     */
    public void bindViewHolder(ViewHolder holder, int position) {

        if (position == 0) {
            // Bind Count in section title
            holder.videoCount.setText(String.valueOf(items.size()));
        } else {
            // Skips the header row: position 1 maps to the first video.
            Video video = items.get(position - 1);
            holder.videoTitle.setText(video.getVideoName());

            // Set change in card view elevation
            holder.cardView.setCardElevation(context.getResources().getDimensionPixelSize(R.dimen.card_view_elevation));
        }
    }

    @Override
    public int getItemCount() {
        // Same header math as the seasons adapter: null gives 0 rows, an empty list gives 1, and n
        // videos give n + 1.
        return items != null ? items.size() == 0 ? 1 : items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Sets the items content of this adapter. Notifies change.
     *
     * @param videos List of videos
     */
    public void setItems(List<Video> videos) {
        // An empty list is kept and shows just the header with 0; a null list throws.
        items = new ArrayList<>(videos);
        notifyDataSetChanged();
    }

    /**
     * Returns the items in adapter.
     *
     * @return The adapter items, or null.
     */
    public List<Video> getItems() {
        List<Video> videos = null;
        if (items != null) {
            videos = (List<Video>) items.clone();
        }
        return videos;
    }

    /**
     * Clears adapter items.
     */
    public void clear() {
        // No notify follows, so the list must be refreshed by the caller.
        if (items != null) {
            items.clear();
        }
    }

public static class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(VideosListAdapter a, View v) {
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
    @OnTouch({R.id.video_card_view, R.id.video_image_button})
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
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

            // Update elevation again, default value for view is defined in dimen resource
            cardView.setCardElevation(adapter.context.getResources().getDimensionPixelSize(R.dimen.card_view_elevation));

            // A release on a row that has a position clicks its video; a cancelled gesture, or a
            // row being rebound, only clears the pressed position
            if (event.getAction() == MotionEvent.ACTION_UP && position != RecyclerView.NO_POSITION)
                adapter.listener.onVideoClick(adapter.items.get(position - 1));
            adapter.pressedPosition = RecyclerView.NO_POSITION;
        }
        // Returning true consumes the whole gesture, so the up event reaches this handler after
        // the down event.
        return true;
    }
}
}
