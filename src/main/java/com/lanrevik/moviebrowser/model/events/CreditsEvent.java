/*
 * Fixes BaseEvent's result type to Credits, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.Credits;

public class CreditsEvent extends BaseEvent<Credits>
{
}
