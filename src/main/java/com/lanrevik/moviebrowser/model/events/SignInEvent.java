/*
 * Fixes BaseEvent's result type to SessionResponse, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.SessionResponse;

public class SignInEvent extends BaseEvent<SessionResponse>
{
}
