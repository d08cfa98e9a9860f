package com.lanrevik.moviebrowser.ui.adapters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.controls.ClickableTextMovementMethod;

/**
 * Holder used for both the count header and credit rows; fields absent from its layout are null.
 */
public class CreditsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.credits_role)
    TextView role;
    @Nullable
    @BindView(R.id.credits_year)
    TextView year;
    @Nullable
    @BindView(R.id.count_title)
    TextView creditCountTitle;
    @Nullable
    @BindView(R.id.count)
    TextView creditCount;
    final CreditsAdapter adapter;


    public CreditsAdapter$ViewHolder(CreditsAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        ButterKnife.bind(this, v);
        if (creditCountTitle != null) creditCountTitle.setText(R.string.credits_section);
        // The movement method lets the clickable title span inside the role text receive touches.
        if (role != null) role.setMovementMethod(new ClickableTextMovementMethod());
    }

    @Optional
    @OnClick(R.id.credits_role)
    public void onClick() {
        // Position minus 1 maps the row to its credit because of the header at position 0.
        int position = getAdapterPosition();
        adapter.listener.onCreditClick(adapter.credits.get(position - 1));
    }
}
