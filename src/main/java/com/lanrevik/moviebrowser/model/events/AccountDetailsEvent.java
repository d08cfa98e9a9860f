/*
 * Fixes BaseEvent's result type to AccountDetails, so getResults needs no cast.
 */
package com.lanrevik.moviebrowser.model.events;

import com.lanrevik.moviebrowser.model.response.AccountDetails;

public class AccountDetailsEvent extends BaseEvent<AccountDetails>
{
}
