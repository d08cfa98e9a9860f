/*
 * Fixes BaseEvent's result type to AccountState, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.AccountState;

public class MediaAccountStatesEvent extends BaseEvent<AccountState>
{
}
