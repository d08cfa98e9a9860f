/*
 * Orders section items by ascending firstPosition, e.g. 3 before 7; comparing instead of
 * subtracting keeps very large positions from overflowing.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import java.util.Comparator;

class ItemComparator implements Comparator<SectionItem> {

    final SectionedAdapter parent;

    ItemComparator(SectionedAdapter parent) {
        this.parent = parent;
    }

    @Override
    public int compare(SectionItem lhs, SectionItem rhs) {
        if (lhs.firstPosition == rhs.firstPosition)
            return 0;
        return (lhs.firstPosition < rhs.firstPosition) ? -1 : 1;
    }
}
