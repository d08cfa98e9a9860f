/*
 * Wires a credits row holder to whichever of its views exist. Each lookup is optional because the
 * same holder serves both the count header layout and the credit item layout, so fields absent
 * from the inflated layout stay null. Only the role view gets a click hook, which calls the
 * holder's onClick through a debouncing listener. The returned unbinder remembers that view so
 * unbind can detach the listener, then nulls every field and its target; calling unbind twice
 * throws.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanrevik.moviebrowser.R;

public class CreditsAdapter$ViewHolder$$ViewBinder<T extends CreditsAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        CreditsAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder unbinder
                = createUnbinder(target);
        View view;
        view = finder.findOptionalView(source, R.id.credits_role, null);
        target.role = finder.castView(view, R.id.credits_role, "field 'role'");
        // On the header layout there is no role view, so no listener is set and clickView stays
        // null.
        if (view != null) {
            unbinder.clickView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick();
                }
            });
        }
        view = finder.findOptionalView(source, R.id.credits_year, null);
        target.year = finder.castView(view, R.id.credits_year, "field 'year'");
        view = finder.findOptionalView(source, R.id.count_title, null);
        target.creditCountTitle = finder.castView(view, R.id.count_title, "field 'creditCountTitle'");
        view = finder.findOptionalView(source, R.id.count, null);
        target.creditCount = finder.castView(view, R.id.count, "field 'creditCount'");
        return unbinder;
    }

    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new CreditsAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
    }

    public static class ViewHolderUnbinder<T extends CreditsAdapter.ViewHolder> implements Unbinder {
        protected T target;

        private View clickView;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // clickView is null when the row had no role view, so there is no listener to detach.
            if (clickView != null) clickView.setOnClickListener(null);

            target.role = null;
            target.year = null;
            target.creditCountTitle = null;
            target.creditCount = null;
            target = null;
        }
    }
}
