/*
 * Marker type with no methods, implemented by Media and Summary.
 */
package com.lanrevik.moviebrowser.ui.viewmodel;

public interface ViewModel {
}
