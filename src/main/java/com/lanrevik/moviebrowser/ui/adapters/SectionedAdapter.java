/*
 * setHeaders works out each header's position in the combined list and stores the header in a
 * SparseArray keyed by that position. Every other method first asks isHeaderPosition. If the
 * position is not a header, it translates it with toItemPosition and delegates to wrappedAdapter.
 * HeaderDataObserver keeps hasItems in step with the wrapped adapter.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Wraps an adapter and inserts header rows. Positions here include headers; toItemPosition maps
 * them back. Headers use view type 0 and wrapped types are shifted up by one.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so HeaderDataObserver can read the wrapped count.
     */
    RecyclerView.Adapter wrappedAdapter;
    private LayoutInflater inflater;
    private SparseArray<SectionItem> headers = new SparseArray<>();
    /**
     * Starts true; HeaderDataObserver sets it from the wrapped adapter's count on each change.
     */
    boolean hasItems = true;
    private int headerTextRes;
    private int headerLayoutRes;

    public SectionedAdapter(Context context, int headerLayout, int headerTextRes, RecyclerView.Adapter adapter) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayoutRes = headerLayout;
        this.headerTextRes = headerTextRes;

        wrappedAdapter = adapter;
        wrappedAdapter.registerAdapterDataObserver(new HeaderDataObserver(this));
    }

    public int toItemPosition(int position) {
        if (isHeaderPosition(position)) return RecyclerView.NO_POSITION;

        // Each header at or before position shifts it down by one. With headers at 0 and 4,
        // position 2 maps to 1 and position 5 maps to 3. SparseArray keeps its keys sorted, so the
        // loop stops at the first later header.
        int offset = 0;

        for (int i = 0; i < headers.size(); i++) {
            if (headers.valueAt(i).sectionedPosition <= position) {
                offset--;
            } else {
                break;
            }
        }

        return position + offset;
    }

    /**
     * Drops only the headers; the wrapped adapter and its observer stay in place.
     */
    public void release() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void setHeaders(SectionItem[] splitters) {
        headers.clear();

        // The running offset below only gives correct positions when splitters are visited in
        // ascending firstPosition order.
        Arrays.sort(splitters, new ItemComparator(this));

        int offset = 0; // offset positions for the headers we're adding

        for (SectionItem splitter : splitters) {
            // Each earlier header pushes later ones down by one, so firstPositions 0 and 3 become
            // sectioned positions 0 and 4.
            splitter.sectionedPosition = (splitter.firstPosition + offset);
            headers.append(splitter.sectionedPosition, splitter);
            ++offset;
        }

        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return headers.get(position) != null;
    }

    @Override
    public int getItemCount() {
        // Returns zero when the wrapped adapter is empty, so headers never show on their own.
        return hasItems ? wrappedAdapter.getItemCount() + headers.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Headers get ids counting down from Integer.MAX_VALUE by their index: the first header
        // gets MAX_VALUE and the second MAX_VALUE - 1.
        return isHeaderPosition(position) ?
                Integer.MAX_VALUE - headers.indexOfKey(position) : wrappedAdapter.getItemId(toItemPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, so wrapped type 0 becomes 1; onCreateViewHolder
        // subtracts the one again.
        return isHeaderPosition(position) ? 0 : wrappedAdapter.getItemViewType(toItemPosition(position)) + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders at header positions are the TextViewHolder created for type 0, which makes the
        // cast hold.
        if (isHeaderPosition(position)) {
            ((TextViewHolder) viewHolder).textView.setText(headers.get(position).title);
        } else {
            wrappedAdapter.onBindViewHolder(viewHolder, toItemPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View view = inflater.inflate(headerLayoutRes, parent, false);
            return new TextViewHolder(view, headerTextRes);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
    }
}
