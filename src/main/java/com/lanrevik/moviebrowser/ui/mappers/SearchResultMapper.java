/*
 * Maps a search result to a Summary, telling movies from TV shows by whether an original title is
 * present rather than by a type field. A result with an original title becomes media type 0 with
 * its title, or the original title when the title is empty. Any other result becomes type 1 with
 * its name or original name. Poster and backdrop paths are copied for both.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import android.text.TextUtils;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

public class SearchResultMapper implements ViewModelMapper {
    @Override
    public ViewModel map(ApiResponse response) {
        SearchResult result = (SearchResult)response;
        Summary summary = new Summary();
        summary.setId(result.getId());
        if (!TextUtils.isEmpty(result.getOriginalTitle())) {
            if (!TextUtils.isEmpty(result.getSummaryTitle())) {
                summary.setSummaryTitle(result.getSummaryTitle());
            } else {
                summary.setSummaryTitle(result.getOriginalTitle());
            }
            summary.setMediaType(0);
        } else {
            if (!TextUtils.isEmpty(result.getName())) {
                summary.setSummaryTitle(result.getName());
            } else {
                summary.setSummaryTitle(result.getOriginalName());
            }
            summary.setMediaType(1);
        }
        summary.setPosterPath(result.getPosterPath());
        summary.setBackdropPath(result.getBackdropPath());
        return summary;
    }
}
