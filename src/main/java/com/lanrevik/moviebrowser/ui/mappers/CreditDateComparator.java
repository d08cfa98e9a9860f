/*
 * Orders credits by release date, newest first, by comparing the second argument's date against
 * the first.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import com.lanrevik.moviebrowser.ui.viewmodel.Credit;

import java.util.Comparator;

class CreditDateComparator implements Comparator<Credit> {
    @Override
    public int compare(Credit o1, Credit o2) {
        return o2.getReleaseDate().compareTo(o1.getReleaseDate());
    }
}
