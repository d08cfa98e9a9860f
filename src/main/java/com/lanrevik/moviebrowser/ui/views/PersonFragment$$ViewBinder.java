/*
 * Binds PersonFragment's views: the profile image, age, birthday, death day, birthplace, homepage
 * and biography are each taken from a required view in the source and cast to the field's type.
 * Butter Knife's findRequiredView throws when an id is absent, so a missing view fails the bind
 * instead of leaving a null field. The homepage view also gets a click listener and is stored as
 * the unbinder's click target.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        PersonFragmentUnbinder<T> viewBinding = this.createUnbinder(target);
        target.mProfileImage = finder.castView(finder.findRequiredView(source, R.id.detail_profile_image, "field 'mProfileImage'"), R.id.detail_profile_image, "field 'mProfileImage'");
        target.mAge = finder.castView(finder.findRequiredView(source, R.id.detail_age, "field 'mAge'"), R.id.detail_age, "field 'mAge'");
        target.mBirthday = finder.castView(finder.findRequiredView(source, R.id.detail_birthday, "field 'mBirthday'"), R.id.detail_birthday, "field 'mBirthday'");
        target.mDeathDay = finder.castView(finder.findRequiredView(source, R.id.detail_death_day, "field 'mDeathDay'"), R.id.detail_death_day, "field 'mDeathDay'");
        target.mBirthplace = finder.castView(finder.findRequiredView(source, R.id.detail_birthplace, "field 'mBirthplace'"), R.id.detail_birthplace, "field 'mBirthplace'");
        View view = finder.findRequiredView(source, R.id.detail_homepage, "field 'mHomepage' and method 'onClick'");
        target.mHomepage = finder.castView(view, R.id.detail_homepage, "field 'mHomepage'");
        // Kept on the unbinder so unbinding can reach the view that holds the listener.
        viewBinding.clickTarget = view;
        view.setOnClickListener(new PersonFragmentClickListener(this, target));
        target.mBiography = finder.castView(finder.findRequiredView(source, R.id.detail_biography, "field 'mBiography'"), R.id.detail_biography, "field 'mBiography'");
        return viewBinding;
    }

    protected PersonFragmentUnbinder<T> createUnbinder(T target) {
        return new PersonFragmentUnbinder<>(target);
    }
}
