/*
 * Base span for touchable text: subclasses implement onSpanTouch, which
 * ClickableTextMovementMethod calls on down and up. The text draws underlined in the paint's link
 * color.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;

public abstract class TouchableSpan extends CharacterStyle implements UpdateAppearance {

    public abstract void onSpanTouch(View view, MotionEvent event);

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(true);
    }
}
