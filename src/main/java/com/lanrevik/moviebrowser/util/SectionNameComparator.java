package com.lanrevik.moviebrowser.util;

import java.util.Comparator;

/**
 * Orders cast-and-crew sections: the cast ("character") first, then the departments by name.
 */
public class SectionNameComparator implements Comparator<String> {

    private static final String CAST = "character";

    @Override
    public int compare(String lhs, String rhs) {
        // Equality is checked first so that "character" compared with itself gives 0, not -1, and
        // the order stays consistent. A null argument throws.
        if (lhs.equals(rhs)) return 0;
        if (CAST.equals(lhs)) return -1;
        if (CAST.equals(rhs)) return 1;
        return lhs.compareTo(rhs);
    }
}
