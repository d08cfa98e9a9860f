/*
 * Feeds a RecyclerView with credit rows, each showing a person's name, a job or character line and
 * a profile image. Credits accumulate through addCredits and are dropped by clearCredits. Every
 * image load, cancel, pause and resume goes through ImageLoader under the shared "PROFILES" tag,
 * so the whole group of profile requests can be controlled together. Row taps go from the holder's
 * onClick to the listener as a position, which callers can turn back into a credit with getCredit.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;

import java.util.ArrayList;
import java.util.List;

public class CastAndCrewAdapter extends RecyclerView.Adapter<CastAndCrewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Credit> credits;
    OnPositionClickListener listener;

    public CastAndCrewAdapter(Context context, OnPositionClickListener listener) {
        this.context = context;
        credits = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cast_and_crew_item, parent, false);
        return new ViewHolder(this, v);
    }

    public Credit getCredit(int i) {
        return credits.get(i);
    }

    public void clearCredits() {
        credits.clear();
        // Cancelling by tag stops profile loads still running for the cleared rows.
        ImageLoader.cancelRequests(context, "PROFILES");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Credit credit = credits.get(position);
        holder.name.setText(credit.getPersonName());
        // Crew credits carry a job; when it is empty the character name is shown instead, so cast
        // rows read as their role.
        if (!TextUtils.isEmpty(credit.getJob())) {
            holder.job.setText(credit.getJob());
        } else {
            holder.job.setText(credit.getCharacter());
        }

        // Tagged with "PROFILES" so that pause, resume and cancel reach this request; the same
        // placeholder is used for both loading and error.
        ImageLoader.loadImage(
                context,
                credit.getPosterPath(),
                holder.profile,
                R.drawable.image_person_placeholder,
                R.drawable.image_person_placeholder,
                "PROFILES",
                false);
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    public void addCredits(List<Credit> credits) {
        // Appends rather than replaces, so repeated calls grow the list.
        this.credits.addAll(credits);
        notifyDataSetChanged();
    }

    public void pauseImageLoading() {
        ImageLoader.pauseRequests(context, "PROFILES");
    }

    public void resumeImageLoading() {
        ImageLoader.resumeRequests(context, "PROFILES");
    }

public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.profile_image)
    ImageView profile;
    final CastAndCrewAdapter adapter;

    public ViewHolder(CastAndCrewAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.touch_layout)
    public void onClick() {
        // getAdapterPosition gives the row's current position in the adapter, not the one it was
        // bound at.
        int position = getAdapterPosition();
        adapter.listener.onPositionClick(position);
    }
}
}
