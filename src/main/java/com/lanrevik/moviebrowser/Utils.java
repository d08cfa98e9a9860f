/*
 * Declares a final class that has no members.
 */
package com.lanrevik.moviebrowser;

public final class Utils {
}
