/*
 * Shows a TV show's details by extending BaseMediaFragment with its own layout and a creators
 * section. bindMedia casts the media to TvShow, titles the section as creators and adds one
 * underlined, clickable label for each creator that has a name. Each label carries its Credit as a
 * tag and sends taps to this fragment's onClick. newInstance packs the id and media type as
 * arguments.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.TvShow;
import com.wefika.flowlayout.FlowLayout;

public class TvShowFragment extends BaseMediaFragment {

    public static TvShowFragment newInstance(int id, int mediaType) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        args.putInt("MEDIA_TYPE", mediaType);

        TvShowFragment fragment = new TvShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindMedia(Media media) {
        // The cast throws ClassCastException for any media that is not a TvShow, so this fragment
        // must only be bound with TV data.
        TvShow tvShow = (TvShow) media;

        mDirectorOrCreatorTitle.setText(getString(R.string.detail_creator));

        for (Credit creator : tvShow.getCreators()) {
            // Creators with a null or empty name are skipped instead of being shown as blank
            // labels.
            if (!TextUtils.isEmpty(creator.getPersonName())) {
                final TextView textView = new TextView(getContext());
                final FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The right and bottom margins space the labels apart, both within a row and
                // between the rows of the flow layout.
                lp.rightMargin = getResources()
                        .getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                lp.bottomMargin = getResources()
                        .getDimensionPixelSize(R.dimen.activity_half_vertical_margin);

                textView.setLayoutParams(lp);
                textView.setText(creator.getPersonName());
                // The Credit is stored as the tag, so the click handler can read it back from the
                // view it receives.
                textView.setTag(creator);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.summary_item_selector));
                textView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.colorPrimary));

                textView.setOnClickListener(this);
                // Labels are appended to the list that populateDetails has emptied.
                mDirectorOrCreatorList.addView(textView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv, container, false);
    }
}
