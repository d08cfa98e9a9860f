/*
 * Pairs ReviewPage results with the page counters from PagedBaseEvent.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.ReviewPage;

public class ReviewsEvent extends PagedBaseEvent<ReviewPage>
{
}
