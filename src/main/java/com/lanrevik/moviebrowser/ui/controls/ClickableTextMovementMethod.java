/*
 * Sends taps on a TextView to the TouchableSpan under the finger; touches anywhere else fall back
 * to LinkMovementMethod.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableTextMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Only down and up are examined; moves and cancels go straight to LinkMovementMethod.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return super.onTouchEvent(widget, buffer, event);

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates into layout coordinates: padding is removed, then scroll is
        // added so scrolled text maps to the right offset.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();

        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range at off returns the spans covering that character.
        TouchableSpan[] link = buffer.getSpans(off, off, TouchableSpan.class);

        // Hand the touch to the span under the finger, if there is one
        if(link.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                link[0].onSpanTouch(widget, event);
            } else {
                link[0].onSpanTouch(widget, event);
                // On down, the span's text is also selected, which highlights it while pressed.
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            }
            return true;
        }

        // A touch outside any span clears a highlight left by an earlier down.
        Selection.removeSelection(buffer);

        return super.onTouchEvent(widget, buffer, event);
    }
}
