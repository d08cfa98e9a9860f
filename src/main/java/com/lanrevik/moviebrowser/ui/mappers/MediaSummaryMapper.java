/*
 * Maps a multi-type search result to a Summary, choosing the media type, title and image from the
 * result's "movie", "tv" or other type. Movies take their title, falling back to the original
 * title. TV shows and everything else take the name, falling back to the original name. Codes are
 * 0 for movie, 1 for TV and 2 otherwise.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import android.text.TextUtils;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

public class MediaSummaryMapper implements ViewModelMapper {
    @Override
    public ViewModel map(ApiResponse response) {
        SearchResult result = (SearchResult)response;
        Summary summary = new Summary();
        summary.setId(result.getId());
        // The media type is dereferenced directly, so the response must carry one or this line
        // throws.
        if (result.getMediaType().equals("movie")) {
            summary.setMediaType(0);
            if (!TextUtils.isEmpty(result.getSummaryTitle())) {
                summary.setSummaryTitle(result.getSummaryTitle());
            } else {
                summary.setSummaryTitle(result.getOriginalTitle());
            }
            summary.setPosterPath(result.getPosterPath());
        } else {
            if (result.getMediaType().equals("tv")) {
                summary.setMediaType(1);
                if (!TextUtils.isEmpty(result.getName())) {
                    summary.setSummaryTitle(result.getName());
                } else {
                    summary.setSummaryTitle(result.getOriginalName());
                }
                summary.setPosterPath(result.getPosterPath());
            } else {
                // Default to person
                summary.setMediaType(2);
                if (!TextUtils.isEmpty(result.getName())) {
                    summary.setSummaryTitle(result.getName());
                } else {
                    summary.setSummaryTitle(result.getOriginalName());
                }
                // Non-media results use the profile image in place of a poster.
                summary.setPosterPath(result.getProfilePath());
            }
        }
        return summary;
    }
}
