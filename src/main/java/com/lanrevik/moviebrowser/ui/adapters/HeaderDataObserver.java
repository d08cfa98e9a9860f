/*
 * Relays change events from the wrapped adapter to SectionedAdapter. It refreshes hasItems before
 * each notify, so getItemCount already reflects the wrapped adapter's new size when RecyclerView
 * reacts. Range events pass their start and count through unchanged.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;

class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
        final SectionedAdapter adapter;

        HeaderDataObserver(SectionedAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            // An empty wrapped adapter sets hasItems false, which makes SectionedAdapter report
            // zero rows, headers included.
            adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
            adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;
            adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            adapter.hasItems = adapter.wrappedAdapter.getItemCount() > 0;

            adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
