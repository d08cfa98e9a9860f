/*
 * Fixes BaseEvent's result type to PersonDetails, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.PersonDetails;

public class PersonEvent extends BaseEvent<PersonDetails>
{
}
