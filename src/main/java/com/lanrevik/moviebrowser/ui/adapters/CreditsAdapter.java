/*
 * Lists a person's credits under a header row that shows their count. Position 0 is always the
 * header, built from list_count_header, and every later position p shows credits.get(p - 1) from
 * credits_item; getItemViewType and getItemCount keep that offset. Each credit row shows its
 * release year and a "title as role" line whose title part is underlined, tinted and made
 * touchable, and taps on the role reach the listener through the holder's onClick. setCredits
 * copies the list it is given, getCredits hands back a copy, and selectedPosition tracks a
 * highlighted row that clearSelection resets.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.controls.ClickableTextMovementMethod;
import com.lanrevik.moviebrowser.ui.controls.TouchableSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.ViewHolder> {

    Context context;
    CreditClickListener listener;
    /**
     * Stays null until setCredits runs, and getItemCount then reports zero rows, not even the
     * header.
     */
    ArrayList<Credit> credits;
    int selectedPosition;

    public CreditsAdapter(Context context, CreditClickListener listener) {
        // NO_POSITION (-1) marks that no row is selected.
        selectedPosition = RecyclerView.NO_POSITION;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.list_count_header, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.credits_item, parent, false);
        }

        return new ViewHolder(this, v);
    }

    public void clearSelection() {
        // Only a real position is redrawn before the mark is reset; with nothing selected no
        // change is posted.
        if (selectedPosition > RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition);
            selectedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            // The header shows only the count; its title text is set once in the holder's
            // constructor.
            holder.creditCount.setText(String.valueOf(credits.size()));
        } else {
            Credit credit = credits.get(position - 1);
            // Only the year of the release date is shown, e.g. a date in March 2015 prints as
            // "2015".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            String year = sdf.format(credit.getReleaseDate());
            holder.year.setText(year);
            String text;
            // Character wins over job, and with neither only the title is shown. For example,
            // title "Heat" with character "Neil" gives "Heat", the credits_as string and "Neil",
            // joined by single spaces.
            if (!StringUtils.isEmpty(credit.getCharacter())) {
                text = String.format("%s %s %s",
                        credit.getMediaTitle(),
                        context.getString(R.string.credits_as),
                        credit.getCharacter());
            } else if (!StringUtils.isEmpty(credit.getJob())) {
                text = String.format("%s %s %s",
                        credit.getMediaTitle(),
                        context.getString(R.string.credits_as),
                        credit.getJob());
            } else {
                text = credit.getMediaTitle();
            }

            // When the text is empty the row is cleared, so a recycled view shows nothing stale.
            if (!TextUtils.isEmpty(text)) {
                SpannableString ss = new SpannableString(text);

                TouchableSpan clickableSpan = new CreditTitleSpan(this, holder);
                // Spans cover only the leading title characters, so for a title "Heat" they cover
                // indices 0 to 4 and the role part stays plain.
                ss.setSpan(clickableSpan, 0, credit.getMediaTitle().length(), 0);
                UnderlineSpan us = new UnderlineSpan();
                ss.setSpan(us, 0, credit.getMediaTitle().length(), 0);
                ForegroundColorSpan cs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                ss.setSpan(cs, 0, credit.getMediaTitle().length(), 0);
                holder.role.setText(ss);
                // Every bound row is painted transparent, clearing any background a recycled view
                // carried.
                holder.role.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            } else {
                holder.role.setText(null);
            }
        }
    }

    public void setCredits(List<Credit> credits) {
        // Copies the argument so later changes to the caller's list don't reach the adapter.
        this.credits = new ArrayList<>(credits);
        notifyDataSetChanged();
    }

    public List<Credit> getCredits() {
        // Returns a shallow copy, or null before any setCredits.
        return credits != null ? (List<Credit>) credits.clone(): null;
    }

    public void clearCredits() {
        if (credits != null) {
            credits.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (credits != null) {
            // One extra row for the header: 3 credits give 4 rows, and an empty list still gives
            // the header alone.
            return credits.size() == 0 ? 1 : credits.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 picks the header layout in onCreateViewHolder, type 1 the item layout.
        return position == 0 ? 0 : 1;
    }

public static class ViewHolder extends RecyclerView.ViewHolder {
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


    public ViewHolder(CreditsAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        ButterKnife.bind(this, v);
        // Only the header layout has a count title, so its fixed label is set once here rather
        // than on every bind.
        if (creditCountTitle != null) creditCountTitle.setText(R.string.credits_section);
        // The movement method lets touches reach the clickable span inside the role text.
        if (role != null) role.setMovementMethod(new ClickableTextMovementMethod());
    }

    @Optional
    @OnClick(R.id.credits_role)
    public void onClick() {
        int position = getAdapterPosition();
        // Subtract one for the header row to get the credit index.
        adapter.listener.onCreditClick(adapter.credits.get(position - 1));
    }
}
}
