package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v7.widget.RecyclerView;

/**
 * Recomputes hasItems from the wrapped adapter before passing each change on, so the whole list,
 * headers included, empties when the wrapped list does.
 */
class HeaderDataObserver extends RecyclerView.AdapterDataObserver {
        final ItemSource header;

        HeaderDataObserver(ItemSource header) {
            this.header = header;
        }

        @Override
        public void onChanged() {
            header.hasItems = header.wrappedAdapter.getItemCount() > 0;
            header.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            header.hasItems = header.wrappedAdapter.getItemCount() > 0;
            header.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            header.hasItems = header.wrappedAdapter.getItemCount() > 0;
            header.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            header.hasItems = header.wrappedAdapter.getItemCount() > 0;

            header.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
