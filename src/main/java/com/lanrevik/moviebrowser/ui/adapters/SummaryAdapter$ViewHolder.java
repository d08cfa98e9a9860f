package com.lanrevik.moviebrowser.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class SummaryAdapter$ViewHolder extends RecyclerView.ViewHolder implements Target {

    public SummaryAdapter$ViewHolder(SummaryAdapter a, View v) {
        super(v);
        adapter = a;
        ButterKnife.bind(this, v);
    }

    final SummaryAdapter adapter;

    @BindView(R.id.summary_image)
    ImageView mSummaryImage;

    @BindView(R.id.summary_title_on_error)
    TextView mOnErrorItemTitle;

    @OnClick
    public void onClick() {
        // The adapter position is read at click time, so it follows later inserts and removals.
        int position = getAdapterPosition();
        // Assumes the item still exists; the position can be no position while the holder is being
        // removed.
        adapter.listener.onSummaryClick(adapter.items.get(position));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Once a bitmap arrives the fallback title is hidden, leaving only the poster visible.
        mOnErrorItemTitle.setVisibility(View.GONE);
        Drawable drawable = new BitmapDrawable(adapter.context.getResources(), bitmap);
        mSummaryImage.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        // Before each load the placeholder and title are shown, which also resets recycled holders
        // still holding an old poster.
        mSummaryImage.setImageResource(R.drawable.image_media_placeholder);
        mOnErrorItemTitle.setVisibility(View.VISIBLE);
    }
}
