/*
 * Lets a presenter show one person, toggle loading, content and error states, and request a
 * refresh.
 */
package com.lanrevik.moviebrowser.ui.views.contracts;

import com.lanrevik.moviebrowser.ui.viewmodel.Person;
import com.lanrevik.moviebrowser.ui.views.base.MvpView;

public interface PersonView extends MvpView {
    void showPerson(Person person);

    void showLoading(boolean show);

    void showContent();

    void showError(int error);

    void refresh();
}
