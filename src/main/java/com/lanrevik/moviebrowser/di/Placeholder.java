/*
 * Declares an empty package-private class with no members.
 */
package com.lanrevik.moviebrowser.di;

class Placeholder {
}
