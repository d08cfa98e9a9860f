/*
 * Feeds a dropdown from a SuggestionProvider. Each getFilter call returns a new SuggestionFilter,
 * which fetches matches for the typed text and stores them in suggestions. getCount, getItem and
 * getView then read that list. Until a filter has published results, suggestions is null and the
 * adapter reports no rows.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanrevik.moviebrowser.R;

import java.util.List;

public class AutocompleteAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    SuggestionProvider suggestionProvider;
    /**
     * Stays null until SuggestionFilter publishes, and is replaced whole on each publish.
     */
    List<String> suggestions;

    public AutocompleteAdapter(Context context, SuggestionProvider suggestionProvider) {
        super(context, R.layout.autocomplete_dropdown);

        this.suggestionProvider = suggestionProvider;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws if suggestions is null or position is out of range, so callers must stay below
     * getCount.
     */
    public String getSuggestion(int position) {
        return suggestions.get(position);
    }

    @Override public void clear() {
        if (suggestions != null) suggestions.clear();
        super.clear();
    }

    @Override public int getCount() {
        return suggestions != null ? suggestions.size() : 0;
    }

    @Override public Filter getFilter() {
        return new SuggestionFilter(this);
    }

    @Override public Object getItem(int position) {
        return getSuggestion(position);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the row view; the inflated layout must contain a TextView with id
        // android.R.id.text1.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.autocomplete_dropdown, parent, false);

        // The holder is cached in the view's tag, so findViewById runs once per inflated row
        // rather than on every bind.
        SuggestionViewHolder holder = (SuggestionViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new SuggestionViewHolder(this);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);

            convertView.setTag(holder);
        }

        holder.textView.setText(getSuggestion(position));

        return convertView;
    }

}
