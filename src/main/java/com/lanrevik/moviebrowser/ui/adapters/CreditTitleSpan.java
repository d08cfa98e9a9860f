/*
 * Touchable span that gives a credits row pressed feedback: on touch down it paints the row with
 * the selector colour and records the holder's position as the adapter's selectedPosition.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.controls.TouchableSpan;

class CreditTitleSpan extends TouchableSpan {

    final CreditsAdapter adapter;
    final CreditsAdapter.ViewHolder holder;

    CreditTitleSpan(CreditsAdapter adapter, CreditsAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onSpanTouch(View view, MotionEvent event) {
        // Any action other than ACTION_DOWN turns the background transparent, resets
        // selectedPosition to NO_POSITION and fires the holder's click.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.selectorColor));
            adapter.selectedPosition = holder.getAdapterPosition();
        } else {
            view.setBackgroundColor(ContextCompat.getColor(adapter.context, android.R.color.transparent));
            adapter.selectedPosition = RecyclerView.NO_POSITION;
            holder.onClick();
        }
    }
}
