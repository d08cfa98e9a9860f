/*
 * Holder that looks up its TextView by the given id once, so each bind reuses it; textView is null
 * if the layout lacks that id.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View view, int id) {
        super(view);
        textView = (TextView) view.findViewById(id);
    }
}
