/*
 * Callback receiving the Credit for a row the user clicked.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import com.lanrevik.moviebrowser.ui.viewmodel.Credit;

public interface CreditClickListener {
    public void onCreditClick(Credit credit);
}
