/*
 * Builds a Collection view model from a collection details response, turning each part into a
 * Summary. A part with an original title becomes a movie (media type 0). Any other part becomes a
 * TV show (media type 1). The display title is picked from that part's own title fields. The
 * collection's id, name, overview and backdrop are then copied across.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import android.text.TextUtils;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.CollectionDetails;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionMapper implements ViewModelMapper {

    @Override
    public ViewModel map(ApiResponse response) {
        // Any other response type fails this cast with a ClassCastException.
        CollectionDetails collection = (CollectionDetails) response;

        List<Summary> parts = new ArrayList<>();
        // getParts() must not be null, or the loop throws; an empty list gives a collection with
        // no items.
        for (SearchResult sr : collection.getParts()) {
            Summary part = new Summary();
            part.setId(sr.getId());
            // A non-empty original title is what marks a part as a movie. Its localized summary
            // title is preferred, and the original title is the fallback.
            if (!TextUtils.isEmpty(sr.getOriginalTitle())) {
                if (!TextUtils.isEmpty(sr.getSummaryTitle())) {
                    part.setSummaryTitle(sr.getSummaryTitle());
                } else {
                    part.setSummaryTitle(sr.getOriginalTitle());
                }
                // movie
                part.setMediaType(0);
            } else {
                // With no original title the part counts as a TV show, using name and then
                // original name. The result can still be empty or null if both are missing.
                if (!TextUtils.isEmpty(sr.getName())) {
                    part.setSummaryTitle(sr.getName());
                } else {
                    part.setSummaryTitle(sr.getOriginalName());
                }
                // TV show
                part.setMediaType(1);
            }
            part.setPosterPath(sr.getPosterPath());
            part.setBackdropPath(sr.getBackdropPath());
            parts.add(part);
        }

        Collection mappedCollection = new Collection();
        mappedCollection.setId(collection.getId());
        mappedCollection.setCollectionName(collection.getName());
        mappedCollection.setCollectionOverview(collection.getOverview());
        mappedCollection.setCollectionBackdropPath(collection.getBackdropPath());
        mappedCollection.setCollectionItems(parts);

        return mappedCollection;
    }
}
