/*
 * Property that lets ObjectAnimator read and write DrawShadowFrameLayout's shadowAlpha. The raw
 * get and set cast their arguments to the layout and a Float. Each set also schedules a redraw on
 * the next animation frame, so the fade shows while it runs.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.support.v4.view.ViewCompat;
import android.util.Property;

final class ShadowAlphaProperty extends Property {
    ShadowAlphaProperty(Class type, String name) {
        super(type, name);
    }

    public Float getShadowAlpha(DrawShadowFrameLayout layout) {
        return Float.valueOf(layout.shadowAlpha);
    }

    public void setShadowAlpha(DrawShadowFrameLayout layout, Float alpha) {
        layout.shadowAlpha = alpha.floatValue();
        ViewCompat.postInvalidateOnAnimation(layout);
    }

    @Override
    public Object get(Object layout) {
        return getShadowAlpha(((DrawShadowFrameLayout) layout));
    }

    @Override
    public void set(Object layout, Object alpha) {
        setShadowAlpha(((DrawShadowFrameLayout) layout), ((Float) alpha));
    }
}
